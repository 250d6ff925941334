/*
 * Lists questionnaire forms in a RecyclerView ordered by next scheduled intake and lets the user
 * start one from its row. setDataset fills both an unfiltered backup and a SortedList, and
 * onlyShowActive rebuilds the SortedList from the backup and redraws. Ordering, row state and the
 * start target come from QuestionnaireFormsPresenter lookups made per comparison and per bind.
 * Binding uses a Context captured in onCreateViewHolder.
 */
package dev.nortatia.sts.android.ui.questionnaireforms

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList

import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm

import java.util.Locale

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_questionnaire.view.*

class QuestionnaireFormsAdapter(
    private val questionnaireItemClickListener: QuestionnaireItemClickListener?,
    private val questionnaireFormsPresenter: QuestionnaireFormsPresenter
) : RecyclerView.Adapter<QuestionnaireFormsAdapter.QuestionnaireFormsViewHolder>() {

    // Captured from the parent in onCreateViewHolder and passed to each bind; it is null until the
    // first holder exists.
    private var context: Context? = null

    // Set by onlyShowActive; each bind uses it for the start button's visibility and for the
    // disabled look.
    private var showingActive = false
    // Unfiltered forms from the last setDataset call, which onlyShowActive filters afresh each
    // time.
    private val datasetCopy = mutableListOf<LocalQuestionnaireForm>()

    private var questionnaireForms = SortedList(
        LocalQuestionnaireForm::class.java,
        object : SortedList.Callback<LocalQuestionnaireForm>() {
            // Earliest next scheduled intake first; forms without one go last
            override fun compare(o1: LocalQuestionnaireForm, o2: LocalQuestionnaireForm): Int {
                // The earlier date sorts first: (9:00, 10:00) gives -1.
                val o2NextIntake = questionnaireFormsPresenter.getNextQuestionnaireIntakeScheduled(o2.id!!)
                val o1NextIntake = questionnaireFormsPresenter.getNextQuestionnaireIntakeScheduled(o1.id!!)

                val o2Due = if (o2NextIntake != null && o2NextIntake.date != null) o2NextIntake.date.time else Long.MAX_VALUE
                val o1Due = if (o1NextIntake != null && o1NextIntake.date != null) o1NextIntake.date.time else Long.MAX_VALUE
                return when {
                    o1Due < o2Due -> -1
                    o1Due > o2Due -> 1
                    else -> 0
                }
            }

            override fun onChanged(position: Int, count: Int) {}

            // For an item with an existing id, only a change in answerDirectly counts as changed
            // content.
            override fun areContentsTheSame(oldItem: LocalQuestionnaireForm, newItem: LocalQuestionnaireForm): Boolean {
                return oldItem.id == newItem.id && oldItem.answerDirectly == newItem.answerDirectly
            }

            // Identity is the id alone, so re-adding a form with the same id replaces it instead
            // of duplicating it.
            override fun areItemsTheSame(item1: LocalQuestionnaireForm, item2: LocalQuestionnaireForm): Boolean {
                return item1.id == item2.id
            }

            override fun onInserted(position: Int, count: Int) {}

            override fun onMoved(fromPosition: Int, toPosition: Int) {}

            override fun onRemoved(position: Int, count: Int) {}
        })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionnaireFormsViewHolder {
        context = parent.context

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_questionnaire, parent, false)

        return QuestionnaireFormsViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuestionnaireFormsViewHolder, position: Int) {
        holder.bind(context, questionnaireForms[position], questionnaireFormsPresenter, questionnaireItemClickListener, showingActive)
    }

    fun onlyShowActive(active: Boolean) {
        showingActive = active
        questionnaireForms.clear()

        // Active keeps the forms that some intake points at, and inactive keeps the rest. With
        // intakes for A and B and a backup of A, B and C, true shows A and B, and false shows C.
        datasetCopy.forEach { item ->
            val questionnaireFormIds = questionnaireFormsPresenter.getIntakes().map { it.questionnaireForm }

            if (active && questionnaireFormIds.contains(item.id)) {
                questionnaireForms.add(item)
            } else if (!active && !questionnaireFormIds.contains(item.id)) {
                questionnaireForms.add(item)
            }
        }

        // The SortedList callbacks above notify nothing, so this full refresh is what redraws the
        // rows.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return questionnaireForms.size()
    }

    // The shown list is refilled unfiltered, ignoring showingActive until onlyShowActive runs
    // again.
    fun setDataset(dataset: List<LocalQuestionnaireForm>) {
        datasetCopy.clear()
        datasetCopy.addAll(dataset)

        questionnaireForms.clear()
        questionnaireForms.addAll(dataset)
    }

    // Receives the form id and the questionnaireDataAssignment of the first intake pointing at
    // that form.
    interface QuestionnaireItemClickListener {
        fun onStartQuestionnaireSelected(questionnaireFormId: String, questionnaireDataAssignmentId: String)
    }

    class QuestionnaireFormsViewHolder(override val containerView: View)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(context: Context?, item: LocalQuestionnaireForm,
                 questionnaireFormsPresenter: QuestionnaireFormsPresenter,
                 questionnaireItemClickListener: QuestionnaireItemClickListener?,
                 showingActive: Boolean) {

            // A row counts as disabled only when the form has no answers yet, the active list is
            // shown and answerDirectly is set.
            val disabled = questionnaireFormsPresenter.getQuestionnaireDataCount(item.id!!) == 0L &&
                    showingActive && item.answerDirectly

            // Disabled rows get light gray text on green, and other rows get primary text on
            // white.
            val title = if (disabled) context!!.resources.getColor(R.color.light_gray)
            else context!!.resources.getColor(R.color.primary_text)

            val background = if (disabled) context!!.resources.getColor(R.color.green)
            else context!!.resources.getColor(R.color.white)

            containerView.questionnaireTitle.setTextColor(title)
            containerView.questionnaireTitle.text = item.name
            containerView.questionnaireInstructions.text = item.instructions
            containerView.questionnaireInstructions.setTextColor(title)

            containerView.startButton.setTextColor(title)
            containerView.startButton.visibility = if (showingActive) View.VISIBLE else View.GONE

            // A disabled row keeps the button enabled even if manualAnsweringAllowed is false, and
            // a button that is not enabled is drawn at half opacity.
            containerView.startButton.isEnabled = item.manualAnsweringAllowed || disabled
            containerView.startButton.alpha = if (containerView.startButton.isEnabled) 1.0f else 0.5f

            containerView.startButton.setOnClickListener {
                // When no intake points at this form, the click does nothing.
                val intake = questionnaireFormsPresenter.getIntakes()
                        .filter { it.questionnaireForm == item.id }
                        .getOrNull(0)

                intake?.let {
                    questionnaireItemClickListener?.onStartQuestionnaireSelected(item.id!!, it.questionnaireDataAssignment)
                }
            }

            val lastTimeFilled = questionnaireFormsPresenter.getLastQuestionnaireDataDate(item.id!!)

            if (lastTimeFilled != null) {
                containerView.lastAnswered.visibility = View.VISIBLE
                // The relative span is lowercased with Locale.ROOT before it fills the last_answer
                // format.
                containerView.lastAnswered.text = String.format(context!!.getString(R.string.last_answer),
                        DateUtils.getRelativeTimeSpanString(lastTimeFilled.time).toString().lowercase(Locale.ROOT))
            } else {
                containerView.lastAnswered.visibility = View.GONE
            }

            val intake = questionnaireFormsPresenter.getNextQuestionnaireIntakeScheduled(item.id!!)

            intake?.let {
                // gracePeriod times 1000 is added to a millisecond time, so it is in seconds. A
                // 9:00 intake with gracePeriod 900 gives 8:45 to 9:15.
                val dueFrom = intake.date.time - intake.gracePeriod * 1000
                val dueTo = intake.date.time + intake.gracePeriod * 1000

                val dueRange = String.format(context.getString(R.string.next_due),
                        DateUtils.formatDateRange(context, dueFrom, dueTo, DateUtils.FORMAT_SHOW_TIME or
                                DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or
                                DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT or
                                DateUtils.FORMAT_NUMERIC_DATE))

                containerView.nextAnswerSessionTextView.text = dueRange
            } ?: run {
                containerView.nextAnswerSessionTextView.text = context!!.getString(R.string.no_alarm)
            }

            containerView.wrapper.setBackgroundColor(background)
        }
    }
}
