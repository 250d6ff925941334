/*
 * Realm-persisted assignment of a questionnaire form to an interviewee and to interviewers or
 * interviewer groups, with timestamps for creation, the assignment time, acceptance and ignoring.
 */
package dev.nortatia.sts.android.data.models

import dev.nortatia.sts.android.data.enums.FeatureOnHomeScreen
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class LocalQuestionnaireDataAssignment :  RealmObject() {

    @PrimaryKey var id: String? = null
    var dateCreated: Date? = null
    var createdBy: String? = null
    var questionnaireForm: String? = null
    var assignAt: Date? = null
    var accepted: Date? = null
    var ignored: Date? = null
    var interviewers: RealmList<String>? = null
    var interviewee: String? = null
    var interviewerGroups: RealmList<String>? = null
    /**
     * Kept as the FeatureOnHomeScreen state string rather than the enum itself, and a new
     * assignment starts at the FALSE state.
     */
    var featureOnHomeScreen: String = FeatureOnHomeScreen.FALSE.state

}
