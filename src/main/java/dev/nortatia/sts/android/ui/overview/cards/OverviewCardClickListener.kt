/*
 * Callback through which the overview cards report questionnaire taps and QR-scan taps.
 */
package dev.nortatia.sts.android.ui.overview.cards

interface OverviewCardClickListener {
    fun onQuestionnaireCardClicked(questionnaireFormId: String, questionnaireDataAssignmentId: String?)
    fun onScanQRCodeCardClicked()
}
