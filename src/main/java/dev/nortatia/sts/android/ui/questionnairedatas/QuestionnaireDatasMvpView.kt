/*
 * Contract the presenter calls with each freshly emitted list of questionnaire data.
 */
package dev.nortatia.sts.android.ui.questionnairedatas

import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.ui.base.MvpView

interface QuestionnaireDatasMvpView : MvpView {
    fun showQuestionnaireDatas(questionnaireDatas: List<LocalQuestionnaireData>)
}
