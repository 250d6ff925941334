/*
 * Extends the generated QuestionnaireForm with a nullable list of embedded question forms.
 */
package dev.nortatia.sts.android.data.remote.models

import dev.nortatia.sts.android.data.remote.generated.models.QuestionnaireForm as QuestionnaireFormBase

class QuestionnaireForm: QuestionnaireFormBase() {
    var embeddedQuestionForms: List<QuestionForm>? = null
}
