/*
 * Realm model for a person keyed by id, holding an alias and lists of questionnaire forms and data
 * assignments. The constructor copies its nullable, defaulted arguments into the fields.
 */
package dev.nortatia.sts.android.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

public open class LocalPerson(
    id : String? = null,
    alias : String? = null,
    localQuestionnaireForms: RealmList<LocalQuestionnaireForm>? = null,
    localQuestionnaireDataAssignments: RealmList<LocalQuestionnaireDataAssignment>? = null
) : RealmObject() {

    /**
     * This is a nullable primary key, so Realm allows at most one stored person whose id is null.
     */
    @PrimaryKey
    var id: String?
    var alias: String?

    var localQuestionnaireForms: RealmList<LocalQuestionnaireForm>?

    var localQuestionnaireDataAssignments: RealmList<LocalQuestionnaireDataAssignment>?

    init {
        this.id = id
        // Account.pack sends this alias right after the account id.
        this.alias = alias
        this.localQuestionnaireForms = localQuestionnaireForms
        this.localQuestionnaireDataAssignments = localQuestionnaireDataAssignments
    }
}
