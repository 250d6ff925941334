/*
 * View contract through which a loaded questionnaire submission is handed to the screen.
 */
package dev.nortatia.sts.android.ui.questionnairedata

import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.ui.base.MvpView

interface QuestionnaireDataMvpView : MvpView {
    fun showQuestionnaireData(questionnaireData: LocalQuestionnaireData)
}
