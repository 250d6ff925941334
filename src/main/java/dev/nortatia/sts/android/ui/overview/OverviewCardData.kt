/*
 * Value describing one overview card. Equality over all its fields lets the adapter skip redundant
 * updates, and the CardType ordinal fixes each card's bucket and display order.
 */
package dev.nortatia.sts.android.ui.overview

data class OverviewCardData(
    val type: CardType,
    val questionnaireFormName: String? = null,
    val questionnaireFormId: String? = null,
    val questionnaireDataAssignmentId: String? = null,
    val cardTitle: String? = null,
    val cardTime: String? = null,
    val dueNow: Boolean = false,
    val moreDueCount: Int = 0,
) {
    enum class SpanType {
        FULL_SPAN,
        NORMAL_SPAN,
    }

    /**
     * Reordering these entries changes their ordinals, which the adapter uses as bucket indices
     * and view types.
     */
    enum class CardType(val spanType: SpanType) {
        SCHEDULED_QUESTIONNAIRE_CARD(SpanType.FULL_SPAN),
        SCAN_NEW_QR_CODE_CARD(SpanType.FULL_SPAN),
        FEATURED_CARD(SpanType.NORMAL_SPAN),
        RETROSPECTIVE_QUESTIONNAIRES_CARD(SpanType.NORMAL_SPAN),
        MISSING_DATA_GRAPH_CARD(SpanType.NORMAL_SPAN)
    }
}
