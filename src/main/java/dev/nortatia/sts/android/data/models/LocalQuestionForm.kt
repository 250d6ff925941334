/*
 * Realm-persisted definition of a question, keyed by a string id, holding its answer type, texts,
 * required flag, string tags and nested forms.
 */
package dev.nortatia.sts.android.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class LocalQuestionForm : RealmObject() {

    @PrimaryKey var id: String? = null
    var answerType: LocalAnswerType? = null
    var displayText: String? = null

    // question instructions
    var questionText: String? = null
    var instructions: String? = null
    var required: Boolean = false
    @Deprecated("Now part of answerType")
    var possibleAnswers: RealmList<RealmString>? = null
    var tags: RealmList<RealmString>? = null
    var nestedQuestionForms: RealmList<LocalNestedQuestionForms>? = null


}
