/*
 * Binds a card for a scheduled questionnaire. bind sets each text and hides any view whose value
 * is null or empty. The answer button shows only when the questionnaire is due now and has a form
 * id. A "more due" line appears when further questionnaires are pending. Taps send both the form
 * id and the data assignment id to the OverviewCardClickListener.
 */
package dev.nortatia.sts.android.ui.overview.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.databinding.CardScheduledQuestionnaireBinding
import timber.log.Timber

class ScheduledQuestionnaireCardViewHolder(val binding: CardScheduledQuestionnaireBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): ScheduledQuestionnaireCardViewHolder {
            return ScheduledQuestionnaireCardViewHolder(CardScheduledQuestionnaireBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }


    fun bind(context: Context?, questionnaireFormId: String?, questionnaireFormName: String?, questionnaireDataAssignmentId: String?, cardTitle: String?, cardTime: String?,
             dueNow: Boolean = false, moreDueCount: Int = 0, overviewCardClickListener: OverviewCardClickListener) {

        // A missing id is only logged; the rest of the card is still bound.
        if (questionnaireFormId.isNullOrEmpty())
            Timber.w("questionnaireFormId is null or empty!")

        // The listener is attached only for a non-null id, and the button's visibility is decided
        // separately below.
        questionnaireFormId?.let { id ->
            binding.answerNowButton.setOnClickListener {
                overviewCardClickListener.onQuestionnaireCardClicked(questionnaireFormId = id, questionnaireDataAssignmentId = questionnaireDataAssignmentId)
            }
        }
        // For example, dueNow true with an id of "" hides the button even though a listener was
        // attached above, because both conditions must hold.
        binding.answerNowButton.visibility = if (dueNow && !questionnaireFormId.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.cardTitle.text = cardTitle
        binding.cardTitle.visibility = if (cardTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.questionnaireName.text = questionnaireFormName
        binding.questionnaireName.visibility = if (questionnaireFormName.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.time.text = cardTime
        binding.time.visibility = if (cardTime.isNullOrEmpty()) View.GONE else View.VISIBLE

        // For example, moreDueCount 3 fills the resource's placeholder with 3. With a null context
        // the text becomes null, but the view is still shown.
        if (moreDueCount > 0) {
            binding.plusMoreQuestionnaires.visibility = View.VISIBLE
            binding.plusMoreQuestionnaires.text = context?.getString(R.string.more_questionnaires_card_info)?.format(moreDueCount)
        } else {
            binding.plusMoreQuestionnaires.visibility = View.GONE
            // The text is cleared as well so a reused holder shows no leftover count.
            binding.plusMoreQuestionnaires.text = null
        }
    }
}
