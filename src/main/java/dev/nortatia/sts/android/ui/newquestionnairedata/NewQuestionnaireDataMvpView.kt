/*
 * Declares the callbacks a presenter uses to drive the questionnaire intro screen: show the form,
 * warn about a retrospective date, report an error and start answering.
 */
package dev.nortatia.sts.android.ui.newquestionnairedata

import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.ui.base.MvpView
import java.util.Date

interface NewQuestionnaireDataMvpView: MvpView {
    fun startAnsweringQuestionnaire(localQuestionnaireData: LocalQuestionnaireData)
    fun showQuestionnaire(questionnaire: LocalQuestionnaireForm)
    fun showRetrospectiveWarning(date: Date)
    fun showError()
}
