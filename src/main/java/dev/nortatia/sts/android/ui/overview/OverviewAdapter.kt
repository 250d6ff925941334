/*
 * Keeps the overview screen's cards grouped by card type and shows them to a RecyclerView as one
 * flat list. Each bucket in overviewCardData holds the cards of the type whose CardType ordinal is
 * its index. overviewCardDataFlat joins the buckets in that order, so a type's cards sit after
 * those of every lower-ordinal type. The public show, hide and set methods build OverviewCardData
 * and pass it to setCardDataForType or clearCardDataForType. Those replace one bucket, rebuild the
 * flat list and then send the narrowest change notification that fits. Each row's view type is its
 * CardType ordinal, which onCreateViewHolder maps back to a holder class.
 */
package dev.nortatia.sts.android.ui.overview

import android.content.Context
import android.text.format.DateUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.ui.overview.OverviewCardData.CardType
import dev.nortatia.sts.android.ui.overview.cards.FeaturedQuestionnaireCardViewHolder
import dev.nortatia.sts.android.ui.overview.cards.OverviewCardClickListener
import dev.nortatia.sts.android.ui.overview.cards.ScanQRCodeCardViewHolder
import dev.nortatia.sts.android.ui.overview.cards.ScheduledQuestionnaireCardViewHolder
import timber.log.Timber
import java.util.Locale

/**
 * RecyclerView only ever reads overviewCardDataFlat, and the bucket lists are the source it is
 * built from. Every change must re-flatten before notifying, or the positions reported would not
 * match what getItemCount and onBindViewHolder see.
 */
class OverviewAdapter(
    private val overviewPresenter: OverviewPresenter,
    private val overviewCardClickListener: OverviewCardClickListener,
    private val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A bucket's index equals a CardType ordinal, so the order of the buckets fixes the on-screen
     * order of the card types.
     */
    private val overviewCardData: List<MutableList<OverviewCardData>> = listOf(
            mutableListOf(), mutableListOf(),
            mutableListOf(), mutableListOf(),
            mutableListOf(), mutableListOf())

    /**
     * Cached concatenation of all buckets; each mutation in this class replaces it as a whole
     * instead of editing it.
     */
    var overviewCardDataFlat: List<OverviewCardData> = emptyList()

    /**
     * viewType is the CardType ordinal returned by getItemViewType; only the scheduled, scan and
     * featured ordinals have holders, and any other value throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CardType.SCHEDULED_QUESTIONNAIRE_CARD.ordinal -> ScheduledQuestionnaireCardViewHolder.from(parent)
            CardType.SCAN_NEW_QR_CODE_CARD.ordinal -> ScanQRCodeCardViewHolder.from(parent)
            CardType.FEATURED_CARD.ordinal -> FeaturedQuestionnaireCardViewHolder.from(parent)
            else -> error("Invalid viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return overviewCardDataFlat[position].type.ordinal
    }

    /**
     * Only scheduled and featured holders receive data here; the scan card's OverviewCardData
     * carries nothing but its type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val overviewCardData = overviewCardDataFlat[position]

        when (holder) {
            is ScheduledQuestionnaireCardViewHolder -> {
                holder.bind(
                        context = context,
                        questionnaireFormId = overviewCardData.questionnaireFormId,
                        questionnaireFormName = overviewCardData.questionnaireFormName,
                        questionnaireDataAssignmentId = overviewCardData.questionnaireDataAssignmentId,
                        cardTitle = overviewCardData.cardTitle,
                        cardTime = overviewCardData.cardTime,
                        dueNow = overviewCardData.dueNow,
                        moreDueCount = overviewCardData.moreDueCount,
                        overviewCardClickListener = overviewCardClickListener
                )
            }
            is FeaturedQuestionnaireCardViewHolder -> {
                holder.bind(context,
                        overviewCardData.questionnaireFormId,
                        overviewCardData.questionnaireFormName,
                        overviewCardClickListener
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return overviewCardDataFlat.size
    }

    /**
     * Formats nextIntakeTime, epoch millis compared with the current clock, as relative text and
     * puts it on the single scheduled card, replacing whatever that card held.
     */
    fun showNextQuestionnaireAnswerSessionTime(
        localQuestionnaireForm: LocalQuestionnaireForm,
        nextIntakeTime: Long,
    ) {
        // SECOND_IN_MILLIS is the smallest unit allowed, so times within a minute are shown in
        // seconds.
        val nextQuestionnaireAnswerSessionFriendlyTime: CharSequence =
                DateUtils.getRelativeTimeSpanString(
                        nextIntakeTime,
                        System.currentTimeMillis(),
                        DateUtils.SECOND_IN_MILLIS
                )

        // Lowercasing uses the first locale of the current configuration, falling back to the JVM
        // default.
        val locale = context.resources
                ?.configuration
                ?.locales?.get(0) ?: Locale.getDefault()

        // Lowercases only the first character, e.g. "In 5 minutes" becomes "in 5 minutes"; the
        // rest of the text is kept as formatted.
        val lowercasedFriendlyTime =
                nextQuestionnaireAnswerSessionFriendlyTime.toString()
                        .substring(0, 1)
                        .lowercase(locale) +
                        nextQuestionnaireAnswerSessionFriendlyTime.toString().substring(1)

        setCardDataForType(
                CardType.SCHEDULED_QUESTIONNAIRE_CARD,
                OverviewCardData(
                        type = CardType.SCHEDULED_QUESTIONNAIRE_CARD,
                        questionnaireFormName = localQuestionnaireForm.name,
                        questionnaireFormId = localQuestionnaireForm.id,
                        cardTitle = context.getString(R.string.next_answer_session_in),
                        cardTime = lowercasedFriendlyTime
                )
        )
    }

    /**
     * Marks the scheduled card as due now and stores the assignment id; additionalAnswerable is
     * passed through unchanged as moreDueCount, default 0.
     */
    fun showQuestionnaireNeedsAnsweringNow(
        localQuestionnaireForm: LocalQuestionnaireForm,
        questionnaireDataAssignmentId: String,
        additionalAnswerable: Int = 0,
    ) {
        setCardDataForType(
                CardType.SCHEDULED_QUESTIONNAIRE_CARD,
                OverviewCardData(
                        type = CardType.SCHEDULED_QUESTIONNAIRE_CARD,
                        questionnaireFormName = localQuestionnaireForm.name,
                        questionnaireFormId = localQuestionnaireForm.id,
                        cardTitle = context.getString(R.string.next_answer_session_in),
                        dueNow = true,
                        questionnaireDataAssignmentId = questionnaireDataAssignmentId,
                        moreDueCount = additionalAnswerable,
                )
        )
    }

    /**
     * An error removes the scheduled card entirely; other card types are left as they are.
     */
    fun showError() {
        clearCardDataForType(CardType.SCHEDULED_QUESTIONNAIRE_CARD)
    }

    /**
     * The scheduled card keeps its slot but carries only a title, with no form, time or due flag.
     */
    fun showNoQuestionnaireScheduled() {
        setCardDataForType(
                CardType.SCHEDULED_QUESTIONNAIRE_CARD,
                OverviewCardData(
                        type = CardType.SCHEDULED_QUESTIONNAIRE_CARD,
                        cardTitle = context.getString(R.string.no_answer_session_scheduled),
                )
        )
    }

    /**
     * A non-empty list replaces the whole featured bucket, one card per form in input order; an
     * empty list removes every featured card.
     */
    fun setFeaturedQuestionnaires(questionnaireForms: List<LocalQuestionnaireForm>) {
        if (questionnaireForms.isNotEmpty()) {
            setCardDataForType(
                    CardType.FEATURED_CARD,
                    questionnaireForms.map {
                        OverviewCardData(
                                type = CardType.FEATURED_CARD,
                                questionnaireFormId = it.id,
                                questionnaireFormName = it.name,
                        )
                    }
            )
        } else {
            clearCardDataForType(CardType.FEATURED_CARD)
        }
    }

    /**
     * Inserts the prompt only when the bucket is empty, so repeated calls send no further
     * notifications.
     */
    fun showScanQRCodePrompt() {
        if (overviewCardData[CardType.SCAN_NEW_QR_CODE_CARD.ordinal].isEmpty()) {
            setCardDataForType(
                    CardType.SCAN_NEW_QR_CODE_CARD,
                    OverviewCardData(
                            type = CardType.SCAN_NEW_QR_CODE_CARD,
                    )
            )
        }
    }

    fun hideScanQrCodePrompt() {
        if (overviewCardData[CardType.SCAN_NEW_QR_CODE_CARD.ordinal].isNotEmpty()) {
            clearCardDataForType(CardType.SCAN_NEW_QR_CODE_CARD)
        }
    }

    /**
     * Replaces a type's bucket with a list and picks the notification by comparing sizes: an empty
     * bucket gives a range insert, equal sizes a range change in place, and any other size change
     * a full data-set change. Example: one featured card replaced by three falls to the last
     * branch.
     */
    private fun setCardDataForType(
        cardType: CardType,
        data: List<OverviewCardData>,
    ) {
        val dataTypeIndex = cardType.ordinal
        if (dataTypeIndex !in 0 until overviewCardData.size) {
            Timber.e("data type index $cardType is outside of the bounds of overviewCardData list")
            return
        }
        if (data.isEmpty()) {
            // shortcut for clearing this card type data
            clearCardDataForType(cardType)
            return
        }

        val newDataSize = data.size
        // The start depends only on lower-ordinal buckets, so it stays valid after this bucket is
        // rewritten.
        val startPosition = getFlattenedStartPosition(dataTypeIndex)
        val existingDataSize = overviewCardData[dataTypeIndex].size

        when {
            existingDataSize == 0 -> {
                // no existing data.  just add the new data
                overviewCardData[dataTypeIndex].addAll(data)

                // Flattening comes before the notification so the adapter already reports the new
                // size when RecyclerView queries it.
                overviewCardDataFlat = overviewCardData.flatten()
                notifyItemRangeInserted(startPosition, newDataSize)
            }
            existingDataSize == newDataSize -> {
                // we can safely assume that any old data and new data are at the same positions
                overviewCardData[dataTypeIndex].clear()
                overviewCardData[dataTypeIndex].addAll(data)

                overviewCardDataFlat = overviewCardData.flatten()
                notifyItemRangeChanged(startPosition, newDataSize)
            }
            else -> {
                overviewCardData[dataTypeIndex].clear()
                overviewCardData[dataTypeIndex].addAll(data)

                overviewCardDataFlat = overviewCardData.flatten()
                // A change in card count is reported as a full data-set change, not as a partial
                // range.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Single-card variant. If the bucket already holds one card equal to the new one, nothing
     * changes and no notification is sent.
     */
    private fun setCardDataForType(
        cardType: CardType,
        data: OverviewCardData,
    ) {
        val dataTypeIndex = cardType.ordinal
        if (dataTypeIndex !in 0 until overviewCardData.size) {
            Timber.e("data type index $cardType is outside of the bounds of overviewCardData list")
        }

        val singleDataTypeStartPosition = getFlattenedStartPosition(dataTypeIndex)
        val existingDataSize = overviewCardData[dataTypeIndex].size

        when {
            existingDataSize == 0 -> {
                // new card, means new data!
                overviewCardData[dataTypeIndex].add(data)

                overviewCardDataFlat = overviewCardData.flatten()
                notifyItemInserted(singleDataTypeStartPosition)
            }
            existingDataSize == 1 -> {
                // old data and new data will be at same position
                if (overviewCardData[dataTypeIndex][0] != data) {
                    overviewCardData[dataTypeIndex].clear()
                    overviewCardData[dataTypeIndex].add(data)

                    overviewCardDataFlat = overviewCardData.flatten()
                    notifyItemChanged(singleDataTypeStartPosition)
                }
            }
            else -> {
                overviewCardData[dataTypeIndex].clear()
                overviewCardData[dataTypeIndex].add(data)

                overviewCardDataFlat = overviewCardData.flatten()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes every card of one type. Start and count are read before clearing because the removal
     * range refers to the old layout. Example: with one scheduled card, one scan card and three
     * featured cards, clearing the featured bucket removes positions 2 to 4.
     */
    private fun clearCardDataForType(dataType: CardType) {
        val dataTypeIndex = dataType.ordinal
        if (dataTypeIndex !in 0 until overviewCardData.size) {
            Timber.e("data type index $dataType is outside of the bounds of overviewCardData list")
            return
        }

        val start = getFlattenedStartPosition(dataTypeIndex)
        val count = overviewCardData[dataTypeIndex].size

        when {
            count == 0 -> {
                // nothing to do
            }
            count == 1 -> {
                overviewCardData[dataTypeIndex].clear()
                overviewCardDataFlat = overviewCardData.flatten()
                notifyItemRemoved(start)
            }
            else -> {
                overviewCardData[dataTypeIndex].clear()
                overviewCardDataFlat = overviewCardData.flatten()
                notifyItemRangeRemoved(start, count)
            }
        }
    }

    /**
     * Goes through the internal [overviewCardData] in order of the data types.
     * Tabulates the sizes so that the function can return the absolute position of the start of
     * the given [cardTypeIndex].
     *
     * @param cardTypeIndex the position of the given card type in the [CardType] enum list
     */
    private fun getFlattenedStartPosition(cardTypeIndex: Int): Int {
        var count = 0
        try {
            // Sums the sizes of all earlier buckets. Example: one scheduled card and no scan card
            // puts the first featured card at position 1.
            for (i in 0 until cardTypeIndex) {
                count += overviewCardData[i].size
            }
        } catch (e: IndexOutOfBoundsException) {
            // Logged and rethrown, so an index past the last bucket still fails the caller.
            Timber.e(e, "Tried to get a range for an invalid data type int")
            throw e
        }
        return count
    }

    /**
     * Debug dump of the flat list with one Timber line per card, listing only non-null fields;
     * moreDueCount appears for scheduled cards only.
     */
    private fun printOverviewCardDataFlat(caption: String?) {
        Timber.d("${overviewCardDataFlat.size} items in overviewCardDataFlat ${caption ?: ""}")
        overviewCardDataFlat.forEachIndexed { i, it ->
            val builder = StringBuilder()
            builder.append("    [$i] ")
            builder.append("Type:${it.type} ")

            it.questionnaireFormName?.let {
                builder.append("qFormName:\"$it\" ")
            }
            it.questionnaireFormId?.let {
                builder.append("qFormId:$it ")
            }
            it.questionnaireDataAssignmentId?.let {
                builder.append("qDataAssignmentId:$it ")
            }

            it.cardTitle?.let {
                builder.append("cardTitle:$it ")
            }

            it.cardTime?.let {
                builder.append("cardTime:$it ")
            }

            if (it.dueNow) {
                builder.append("[dueNow] ")
            }
            if (it.type == CardType.SCHEDULED_QUESTIONNAIRE_CARD) {
                builder.append("moreDueCount: ${it.moreDueCount}")
            }
            Timber.d(builder.toString())
        }
    }
}
