/*
 * Realm model grouping question forms under a condition string, kept both as wrapped strings and
 * as embedded form objects.
 */
package dev.nortatia.sts.android.data.models

import io.realm.RealmList
import io.realm.RealmObject

public open class LocalNestedQuestionForms() : RealmObject() {

    var condition: String? = null

    var questionForms: RealmList<RealmString>? = null
    var embeddedQuestionForms: RealmList<LocalQuestionForm>? = null
}
