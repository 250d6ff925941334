/*
 * Shows a list of scheduled questionnaire intakes, each marked with a status and, for some
 * statuses, made clickable. setData stores the full list in datasetCopy. applyFilters then
 * rebuilds a date-ordered SortedList from it and refreshes the whole RecyclerView. Each row's
 * status comes from getSyncStateForIntake, which checks the intake's timing and answer flags and
 * asks the presenter for the intake's questionnaire data. The view holder uses that status to pick
 * colours, labels and which listener callback a click sends. Colours and context are captured when
 * the first view holder is created, so they stay zero or null until then.
 */
package dev.nortatia.sts.android.ui.intakeagenda

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.util.DateUtil
import java.util.Calendar
import java.util.Date
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_intake_agenda.*
import timber.log.Timber

/**
 * The presenter supplies questionnaire data and intakes at bind and click time. The click listener
 * is nullable, and when it is null a click on a row does nothing beyond logging.
 */
class IntakeAgendaAdapter(
        private val intakeAgendaPresenter: IntakeAgendaPresenter,
        private val intakeActivityItemClickListener: IntakeActivityItemClickListener?
) : RecyclerView.Adapter<IntakeAgendaAdapter.IntakeActivityViewHolder>() {

    /**
     * Holds only the visible subset, kept in ascending date order whatever order items are added
     * in. The change callbacks are empty, so the RecyclerView learns of changes only through
     * notifyDataSetChanged in applyFilters. An added item that compares equal on date and matches
     * an existing item's id replaces that item, so it does not appear twice.
     */
    private val scheduledIntakeAndAnswers = SortedList(LocalScheduledIntakeAndAnswers::class.java, object : SortedList.Callback<LocalScheduledIntakeAndAnswers>() {
        override fun compare(o1: LocalScheduledIntakeAndAnswers, o2: LocalScheduledIntakeAndAnswers): Int = o1.date.compareTo(o2.date)
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int) {}
        override fun areContentsTheSame(oldItem: LocalScheduledIntakeAndAnswers, newItem: LocalScheduledIntakeAndAnswers): Boolean = oldItem == newItem
        override fun areItemsTheSame(item1: LocalScheduledIntakeAndAnswers, item2: LocalScheduledIntakeAndAnswers): Boolean = item1.id == item2.id
    })
    /**
     * The full, unfiltered input from the last setData call. Every filter pass starts again from
     * this list, so turning a filter off brings back items that an earlier pass removed.
     */
    private val datasetCopy = mutableListOf<LocalScheduledIntakeAndAnswers>()

    /**
     * Used only by agendaFilter, as the hours on each side of now: 84 hours before and after gives
     * a 168-hour window.
     */
    private val displayHourRange = 84L
    private val maximumPassedIntakes = 100

    private var filterAnswerRetroactive = false
    private var filterDueNow = false

    private var primaryTextColor = 0
    private var secondaryTextColor = 0
    private var dueColor = 0
    private var retroactiveMissingColor = 0

    var context: Context? = null

    /**
     * Receivers get identifiers instead of the row's item. Answered rows send a questionnaire data
     * id, due rows send form and assignment ids, and retroactive rows also send the intake id.
     */
    interface IntakeActivityItemClickListener {
        fun onAnsweredIntakeClicked(localQuestionnaireDataId: String)
        fun onDueIntakeClicked(questionnaireId: String, questionnaireDataAssignmentId: String)
        fun onRetroactiveIntakeClicked(questionnaireId: String, questionnaireDataAssignmentId: String, retrospectiveIntakeId: String)
    }

    /**
     * Context and colours are refreshed each time a holder is created. bind reads them later, so a
     * holder can never be bound before they are set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntakeActivityViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_intake_agenda, parent, false)
        populateColors(parent.context)
        return IntakeActivityViewHolder(view)
    }

    override fun getItemCount(): Int {
        return scheduledIntakeAndAnswers.size()
    }

    override fun onBindViewHolder(holder: IntakeActivityViewHolder, position: Int) {
        context?.let { holder.bind(it, scheduledIntakeAndAnswers[position], intakeAgendaPresenter) }
    }

    /**
     * Both copies are filled before applyFilters runs. applyFilters clears the sorted list at
     * once, so the addAll here is replaced by the filtered result.
     */
    fun setData(data: List<LocalScheduledIntakeAndAnswers>) {
        datasetCopy.clear()
        datasetCopy.addAll(data)
        scheduledIntakeAndAnswers.clear()
        scheduledIntakeAndAnswers.addAll(data)
        applyFilters(filterAnswerRetroactive, filterDueNow)
    }

    /**
     * The stored flag and the argument both feed applyFilters, so the other filter keeps its
     * current state.
     */
    fun setFilterAnswerRetroactive(active: Boolean) {
        filterAnswerRetroactive = active
        applyFilters(active, filterDueNow)
    }

    fun setFilterDueNow(active: Boolean) {
        filterDueNow = active
        applyFilters(filterAnswerRetroactive, active)
    }

    /**
     * With both flags false, the list shows DUE and RETROACTIVE items, up to maximumPassedIntakes
     * past items and the single earliest UPCOMING item. With either flag true, it shows only DUE
     * rows if filterDue is set, only RETROACTIVE rows if filterRetroactive is set, or both kinds
     * if both are set.
     */
    private fun applyFilters(filterRetroactive: Boolean, filterDue: Boolean) {
        scheduledIntakeAndAnswers.clear()
        if(!filterRetroactive && !filterDue){
            // Without filters: answerable intakes, a limited number of passed ones and the next upcoming one
            scheduledIntakeAndAnswers.addAll(datasetCopy.filter { isAnswerable(getSyncStateForIntake(it)) })

            // The sort is descending, so the cap of maximumPassedIntakes keeps the most recent
            // SYNCED, UNSYNCED and MISSING intakes.
            scheduledIntakeAndAnswers.addAll(
                    datasetCopy
                            .filter {
                                when(getSyncStateForIntake(it)){
                                    AgendaItemState.SYNCED -> true
                                    AgendaItemState.UNSYNCED -> true
                                    AgendaItemState.MISSING -> true
                                    else -> false
                                }
                            }
                            .sortedByDescending { it.date }
                            .take(maximumPassedIntakes))
            // minByOrNull returns null when nothing is upcoming, and then nothing is added.
            datasetCopy.filter { getSyncStateForIntake(it) == AgendaItemState.UPCOMING }.minByOrNull { it.date }?.let { scheduledIntakeAndAnswers.add(it) }
        } else {
            // Past, synced and upcoming items are never shown while a filter is active.
            for (intake in datasetCopy) {
                val syncState = getSyncStateForIntake(intake)
                when (syncState) {
                    AgendaItemState.DUE -> {
                        if (filterDue) scheduledIntakeAndAnswers.add(intake)
                    }
                    AgendaItemState.RETROACTIVE -> {
                        if (filterRetroactive) scheduledIntakeAndAnswers.add(intake)
                    }
                    else -> {
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * A missing colour resource falls back to 0, which is a fully transparent colour int.
     */
    private fun populateColors(context: Context){
        primaryTextColor = context.resources?.getColor(R.color.primary_text, null)?:0
        secondaryTextColor = context.resources?.getColor(R.color.secondary_text, null)?:0
        dueColor = context.resources?.getColor(R.color.agenda_highlight_due_now, null)?:0
        retroactiveMissingColor = context.resources?.getColor(R.color.agenda_highlight_missing_answerable, null)?:0
    }

    private fun isAnswerable(state: AgendaItemState): Boolean{
        return state == AgendaItemState.DUE || state == AgendaItemState.RETROACTIVE
    }

    /**
     * The checks run in order, so an upcoming intake is UPCOMING even if it is already answered.
     * Due and late intakes count only when not answered, and late ones split on
     * allowRetrospectiveAnswers. Everything else is treated as answered. It is SYNCED only when
     * the intake has questionnaire data and every entry from the presenter has a synced date. For
     * example, three entries with two synced dates give 2 != 3, which is UNSYNCED.
     */
    private fun getSyncStateForIntake(intake: LocalScheduledIntakeAndAnswers): AgendaItemState {
        return when {
            intake.isUpcoming() -> {
                    AgendaItemState.UPCOMING
            }
            intake.isDue() && intake.getNotAnswered() -> AgendaItemState.DUE
            intake.isLate() && intake.getNotAnswered() -> {
                if(intake.allowRetrospectiveAnswers){
                    AgendaItemState.RETROACTIVE
                } else {
                    AgendaItemState.MISSING
                }
            }
            else -> {
                val questionnaireData = intakeAgendaPresenter.getQuestionnaireDataForIntake(intake)
                val syncDate = questionnaireData.mapNotNull { it.synced }
                if(!intake.questionnaireData.isNullOrEmpty() && syncDate.size == questionnaireData.size){
                    AgendaItemState.SYNCED
                } else {
                    AgendaItemState.UNSYNCED
                }
            }
        }
    }

    /**
     * Returns the latest sync date among the intake's questionnaire data, or null when none is
     * synced.
     */
    private fun getSyncDateForIntake(intake: LocalScheduledIntakeAndAnswers): Date?{
        return intakeAgendaPresenter.getQuestionnaireDataForIntake(intake).mapNotNull { it.synced }.maxByOrNull { it.time }
    }

    /**
     * True when now lies within displayHourRange hours on either side of the intake date, or when
     * the intake can be answered now (DUE or RETROACTIVE).
     */
    private fun agendaFilter(intake: LocalScheduledIntakeAndAnswers): Boolean{
        val syncState = getSyncStateForIntake(intake)
        return isWithinHours(intake.date, displayHourRange)
                || syncState == AgendaItemState.RETROACTIVE
                || syncState == AgendaItemState.DUE
    }

    /**
     * Only DUE and RETROACTIVE count as answerable. SYNCED, UNSYNCED and MISSING are the past
     * entries limited in the unfiltered view.
     */
    enum class AgendaItemState{
        UPCOMING,
        SYNCED,
        UNSYNCED,
        MISSING,
        DUE,
        RETROACTIVE
    }

    /**
     * Inner class, so bind uses the adapter's colours, listener and state lookup directly.
     */
    inner class IntakeActivityViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer{
        fun bind(context: Context, intakeAgendaItem: LocalScheduledIntakeAndAnswers, intakeAgendaPresenter: IntakeAgendaPresenter){
            questionnaireForm.text = intakeAgendaItem.questionnaireFormName
            date.text = DateUtil.getShortNumericDateString(context, intakeAgendaItem.date)

            // The state is worked out once per bind and used by the colour, layout and click
            // branches below.
            val intakeAgendaItemState = getSyncStateForIntake(intakeAgendaItem)
            when(intakeAgendaItemState){
                AgendaItemState.MISSING -> questionnaireForm.setTextColor(secondaryTextColor)
                AgendaItemState.UPCOMING -> questionnaireForm.setTextColor(secondaryTextColor)
                else -> questionnaireForm.setTextColor(primaryTextColor)
            }

            when(intakeAgendaItemState){
                AgendaItemState.SYNCED -> {
                    synced.visibility = View.VISIBLE
                    // If no sync date or format string is found, the row shows the not-yet-synced
                    // text even though the state is SYNCED.
                    val date = getSyncDateForIntake(intakeAgendaItem)
                    val syncedAtString = context.resources?.getString(R.string.synced_at)
                    if(date != null && syncedAtString != null){
                        // The relative span is measured from the current time, for example a sync
                        // two hours ago gives text like "2 hours ago".
                        synced.text = String.format(syncedAtString, DateUtils.getRelativeTimeSpanString(date.time).toString())
                    } else {
                        synced.text = context.resources?.getString(R.string.not_yet_synced)
                    }
                    canAnswerLabel.visibility = View.GONE
                    dot.visibility = View.INVISIBLE
                    containerView.isClickable = true
                }
                AgendaItemState.UNSYNCED -> {
                    synced.visibility = View.VISIBLE
                    synced.text = context.resources?.getString(R.string.not_yet_synced)
                    // INVISIBLE, not GONE, so the label keeps its space as it does in the
                    // answerable states.
                    canAnswerLabel.visibility = View.INVISIBLE
                    dot.visibility = View.INVISIBLE
                    containerView.isClickable = true
                }
                AgendaItemState.MISSING -> {
                    synced.visibility = View.GONE
                    canAnswerLabel.visibility = View.VISIBLE
                    canAnswerLabel.text = context.resources?.getString(R.string.missing_cant_be_answered)
                    canAnswerLabel.setTextColor(secondaryTextColor)
                    dot.visibility = View.INVISIBLE
                    containerView.isClickable = false
                }
                AgendaItemState.DUE -> {
                    synced.visibility = View.GONE
                    canAnswerLabel.visibility = View.VISIBLE
                    canAnswerLabel.text = context.resources?.getString(R.string.due_now)
                    canAnswerLabel.setTextColor(dueColor)
                    dot.visibility = View.VISIBLE
                    // The tint changes the dot's background drawable. Without the tint set on each
                    // bind, a recycled row could keep a colour from an earlier state.
                    dot.background.setTint(dueColor)
                    containerView.isClickable = true
                }
                AgendaItemState.RETROACTIVE -> {
                    synced.visibility = View.GONE
                    canAnswerLabel.visibility = View.VISIBLE
                    val formattedDate = DateUtil.getShortNumericDateString(context, intakeAgendaItem.date)
                    val retroactiveString = context.resources?.getString(R.string.missing_answer_retroactively)
                    // When the string resource cannot be read, the label keeps whatever text a
                    // previous bind gave it.
                    if(retroactiveString != null){
                        canAnswerLabel.text = String.format(retroactiveString, formattedDate)
                    }
                    canAnswerLabel.setTextColor(retroactiveMissingColor)
                    dot.visibility = View.VISIBLE
                    dot.background.setTint(retroactiveMissingColor)
                    containerView.isClickable = true
                }
                AgendaItemState.UPCOMING -> {
                    synced.visibility = View.GONE
                    canAnswerLabel.visibility = View.VISIBLE
                    val upcomingString = context.resources?.getString(R.string.label_upcoming)
                    if(upcomingString != null)
                        // Uses minute resolution against the current time, so an intake 90 minutes
                        // away reads like "in 1 hour", not in seconds.
                        canAnswerLabel.text = String.format(upcomingString, DateUtils.getRelativeTimeSpanString(intakeAgendaItem.date.time, Date().time, DateUtils.MINUTE_IN_MILLIS))
                    canAnswerLabel.setTextColor(secondaryTextColor)
                    dot.visibility = View.INVISIBLE
                    containerView.isClickable = false
                }
            }

            // Listeners are attached only for the four states that can be opened. The state is
            // captured here, so a click uses the state from bind time, not the current one.
            when(intakeAgendaItemState){
                AgendaItemState.SYNCED,
                AgendaItemState.UNSYNCED,
                AgendaItemState.DUE,
                AgendaItemState.RETROACTIVE ->
                    containerView.setOnClickListener {
                        Timber.i(intakeAgendaItem.questionnaireDataAssignment)
                        val intakesWithSameForm = intakeAgendaPresenter.getIntakes().filter { it.questionnaireForm == intakeAgendaItem.questionnaireForm }

                        when {
                            intakeAgendaItemState == AgendaItemState.SYNCED || intakeAgendaItemState == AgendaItemState.UNSYNCED -> {
                                // Picks the questionnaire data with the latest creation time. An
                                // entry with no creation date counts as Long.MAX_VALUE and so
                                // wins. If there is no data or the chosen id is null, the lambda
                                // returns without calling the listener.
                                intakeActivityItemClickListener?.onAnsweredIntakeClicked(intakeAgendaPresenter.getQuestionnaireDataForIntake(intakeAgendaItem).maxByOrNull { it.dateCreated?.time?:Long.MAX_VALUE }?.id?:return@setOnClickListener)
                            }
                            intakeAgendaItemState == AgendaItemState.DUE -> {
                                intakeActivityItemClickListener?.onDueIntakeClicked(intakeAgendaItem.questionnaireForm, intakeAgendaItem.questionnaireDataAssignment)
                            }
                            intakeAgendaItemState == AgendaItemState.RETROACTIVE -> {
                                intakeActivityItemClickListener?.onRetroactiveIntakeClicked(
                                        intakeAgendaItem.questionnaireForm,
                                        intakeAgendaItem.questionnaireDataAssignment,
                                        intakeAgendaItem.id)
                            }
                            else -> {
                                Timber.w("Can't be clicked on")
                            }
                        }
                    }
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * 3,600,000 ms per hour and 86,400,000 ms per day. They are Long, so products with Int day
         * counts do not overflow.
         */
        private const val MILLISECONDS_IN_HOUR = 1000L * 60 * 60
        private const val MILLISECONDS_IN_DAY = MILLISECONDS_IN_HOUR * 24

        /**
         * Checks if date is in current week of the year
         */
        private fun isInCurrentWeek(intakeDate: Date): Boolean {
            val intakeCalendar = Calendar.getInstance()
            intakeCalendar.time = intakeDate
            val todayCalendar = Calendar.getInstance()
            // Week and year come from default-locale Calendars. A late-December date whose week is
            // counted as week 1 of the next year is compared on its calendar year, so it does not
            // match a date in the following January.
            return (todayCalendar.get(Calendar.WEEK_OF_YEAR) == intakeCalendar.get(Calendar.WEEK_OF_YEAR)
                    && todayCalendar.get(Calendar.YEAR) == intakeCalendar.get(Calendar.YEAR))
        }

        /**
         * Checks if intakeDate is later than the minimum specified and before or equal to the maximum specified
         * @param intakeDate intake to check
         * @param daysBefore minimum range of intake in days
         * @param daysAfter maximum range of intake in days
         * @return true if [intakeDate] is within range
         */
        private fun isWithinDays(intakeDate: Date, daysBefore: Int, daysAfter: Int): Boolean {
            val intakeTime = intakeDate.time
            val currentTime = Date().time
            // The window is inclusive at both ends. With an intake at noon and days = 1, the check
            // is true from noon the day before to noon the day after.
            val maxTime = intakeTime+ daysAfter*MILLISECONDS_IN_DAY
            val minTime = intakeTime- daysBefore*MILLISECONDS_IN_DAY
            return (currentTime <= maxTime) && (minTime <= currentTime)
        }

        /**
         * Checks if intakeDate is later than the minimum specified and before or equal to the maximum specified
         * @param intakeDate intake to check
         * @param days number of days before and after
         * @return true if [intakeDate] is within range
         */
        private fun isWithinDays(intakeDate: Date, days: Int): Boolean = isWithinDays(intakeDate, days, days)

        /**
         * Checks if intakeDate is later than the minimum specified and before or equal to the maximum specified
         * @param intakeDate intake to check
         * @param hoursBefore minimum range of intake in hours
         * @param hoursAfter maximum range of intake in hours
         * @return true if [intakeDate] is within range
         */
        private fun isWithinHours(intakeDate: Date, hoursBefore: Long, hoursAfter: Long): Boolean{
            val intakeTime = intakeDate.time
            val currentTime = Date().time
            // With hoursBefore = hoursAfter = 84, the check is true from 84 hours before the
            // intake date to 84 hours after it.
            val maxTime = intakeTime+ hoursAfter*MILLISECONDS_IN_HOUR
            val minTime = intakeTime- hoursBefore*MILLISECONDS_IN_HOUR
            return (currentTime <= maxTime) && (minTime <= currentTime)
        }

        /**
         * Checks if intakeDate is later than the minimum specified and before or equal to the maximum specified
         * @param intakeDate intake to check
         * @param hours number of hours before and after
         * @return true if [intakeDate] is within range
         */
        private fun isWithinHours(intakeDate: Date, hours: Long): Boolean = isWithinHours(intakeDate, hours, hours)

        private fun logIntakeAgendaItem(agendaItem: LocalScheduledIntakeAndAnswers, syncState: AgendaItemState){
            val intakeTime = agendaItem.date.time
            // gracePeriod is multiplied by 1000, so it is taken as seconds, and the window is the
            // due time plus or minus that period.
            val minTime = intakeTime - agendaItem.gracePeriod*1000
            val maxTime = intakeTime + agendaItem.gracePeriod*1000
            // The range is twice gracePeriod in seconds. For example, a gracePeriod of 1800 gives
            // 3600 seconds, which formatElapsedTime prints as "1:00:00".
            Timber.v("[${syncState.name}][${agendaItem.questionnaireFormName}] due ${agendaItem.date} min ${Date(minTime)} max ${Date(maxTime)} range ${DateUtils.formatElapsedTime((maxTime-minTime)/1000)}")
        }
    }
}
