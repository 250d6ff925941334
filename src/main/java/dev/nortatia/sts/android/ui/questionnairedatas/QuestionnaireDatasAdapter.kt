/*
 * RecyclerView adapter that lists saved questionnaire data entries. setData swaps the list
 * contents, and the caller must then notify the adapter. Each row shows the form name, resolved
 * through the presenter, along with the relative creation time and sync status. Tapping a row
 * opens QuestionnaireDataActivity for that entry. The context captured when holders are created
 * serves both the string lookups and the activity start.
 */
package dev.nortatia.sts.android.ui.questionnairedatas

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.ui.questionnairedata.QuestionnaireDataActivity

import kotlinx.android.extensions.LayoutContainer

class QuestionnaireDatasAdapter(private val questionnaireDatasPresenter: QuestionnaireDatasPresenter) :
    RecyclerView.Adapter<QuestionnaireDatasAdapter.QuestionnaireDatasViewHolder>() {
    /**
     * Null until the first onCreateViewHolder call. While it is null, bind uses the literal
     * "Synced %s" format, the not-yet-synced text stays null, and clicks do nothing.
     */
    var context: Context? = null
    val questionnaireDatas: MutableList<LocalQuestionnaireData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireDatasViewHolder {
        context = parent.context
        return QuestionnaireDatasViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_questionnairedatas, parent, false))
    }

    override fun getItemCount(): Int {
        return questionnaireDatas.size
    }

    override fun onBindViewHolder(holder: QuestionnaireDatasViewHolder, position: Int) {
        holder.bind(questionnaireDatas[position])
    }

    /**
     * Copies the elements into the adapter's own list but does not notify RecyclerView, so the
     * caller has to call a notify method afterwards.
     */
    fun setData(data: List<LocalQuestionnaireData>) {
        this.questionnaireDatas.apply {
            clear()
            addAll(data)
        }
    }

    inner class QuestionnaireDatasViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        fun bind(questionnaireData: LocalQuestionnaireData) {
            // Throws if questionnaireForm is null. If no form matches, the name is null and the
            // text is left empty.
            containerView.findViewById<TextView>(R.id.questionnaireForm).text =
                questionnaireDatasPresenter.getQuestionnaire(questionnaireData.questionnaireForm!!)?.name

            // Throws if dateCreated is null. The creation time is shown relative to now, such as
            // "5 minutes ago".
            containerView.findViewById<TextView>(R.id.timeAgo).text = DateUtils.getRelativeTimeSpanString(questionnaireData.dateCreated!!.time).toString()

            // A null synced date selects the not-yet-synced message in the run branch.
            questionnaireData.synced?.time?.let {
                containerView.findViewById<TextView>(R.id.synced).text = String.format(
                    context?.resources?.getString(R.string.synced_at) ?: "Synced %s",
                    DateUtils.getRelativeTimeSpanString(it).toString()
                )
            } ?: run {
                containerView.findViewById<TextView>(R.id.synced).text = context?.resources?.getString(R.string.not_yet_synced)
            }

            // The listener is set again on every bind, so a recycled row always opens the entry it
            // currently shows.
            containerView?.setOnClickListener {
                context?.let { ctx ->
                    ctx.startActivity(QuestionnaireDataActivity.getStartIntent(ctx, questionnaireData.id!!))
                }
            }
        }
    }
}
