/*
 * Realm-persisted record of one answered question, with sync timestamps, string links to
 * questionnaire data and forms, and the answer itself. Answer positions live in a RealmList of
 * RealmInt, which answerPositionAsArray turns into a plain IntArray and back.
 */
package dev.nortatia.sts.android.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class LocalQuestionData : RealmObject() {

    // basic
    @PrimaryKey var id: String? = null
    var description: String? = null
    var dateCreated: Date? = null
    var createdBy: String? = null
    var synced: Date? = null
    var syncedFiles: Date? = null
    var questionnaireData: String? = null
    var questionnaireForm: String? = null
    var questionForm: String? = null

    // answer
    var alias: String? = null
    var displayText: String? = null
    var answerType: LocalAnswerType? = null
    var anonymous: Boolean = false
    var questionText: String? = null
    var answer: String? = null
    var answerPosition: RealmList<RealmInt>? = null
    var files: String? = null

    // answerPosition as plain ints; assigning null leaves the stored list unchanged
    var answerPositionAsArray : IntArray?
        get() {
            // Throws if answerPosition is null or holds a null entry; a list holding RealmInt(2)
            // and RealmInt(5) reads back as [2, 5].
            return IntArray(answerPosition!!.size){ index -> answerPosition!!.get(index)!!.value }
        }
        set (value) {
            if (value == null) {
                return
            }
            // A fresh list replaces the old one, so earlier positions are dropped rather than
            // appended to.
            answerPosition = RealmList<RealmInt>()
            for(int in value) {
                answerPosition!!.add(RealmInt(int))
            }
        }
}
