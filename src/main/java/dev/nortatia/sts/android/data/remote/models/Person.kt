/*
 * Extends the generated Person with nullable lists of questionnaire forms, question forms and data
 * assignments, all defaulting to null.
 */
package dev.nortatia.sts.android.data.remote.models

import dev.nortatia.sts.android.data.remote.generated.models.Person as PersonBase

class Person: PersonBase() {
    var embeddedQuestionnaireForms: List<QuestionnaireForm>? = null
    var allQuestionnaireForms: List<QuestionnaireForm>? = null
    var allQuestionForms: List<QuestionForm>? = null
    var allQuestionnaireDataAssignments: List<QuestionnaireDataAssignment>? = null
}
