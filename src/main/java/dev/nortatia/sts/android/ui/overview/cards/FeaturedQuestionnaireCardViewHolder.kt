/*
 * Binds a featured questionnaire card in a RecyclerView. The companion factory inflates the card
 * layout into a new holder. bind writes the form name into the title and sends button taps to the
 * shared OverviewCardClickListener with no data assignment id.
 */
package dev.nortatia.sts.android.ui.overview.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dev.nortatia.sts.android.databinding.CardFeaturedQuestionnaireBinding
import timber.log.Timber

class FeaturedQuestionnaireCardViewHolder(val binding: CardFeaturedQuestionnaireBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun from(parent: ViewGroup): FeaturedQuestionnaireCardViewHolder {
            return FeaturedQuestionnaireCardViewHolder(CardFeaturedQuestionnaireBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }


    fun bind(context: Context?, questionnaireFormId: String?, questionnaireFormName: String?, overviewCardClickListener: OverviewCardClickListener) {

        // A null or empty id is only logged, and binding carries on so the title still shows.
        if (questionnaireFormId.isNullOrEmpty())
            Timber.w("questionnaireFormId is null or empty!")

        binding.featuredQuestionnaireTitle.text = questionnaireFormName

        // A null id attaches no click listener, but an empty id that is not null still gets one
        // and passes the empty id on.
        questionnaireFormId?.let { id ->
            binding.featuredQuestionnaireButton.setOnClickListener {
                overviewCardClickListener.onQuestionnaireCardClicked(questionnaireFormId = id, questionnaireDataAssignmentId = null)
            }

        }

    }
}
