package dev.nortatia.sts.android.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class LocalQuestionnaireData : RealmObject() {

    // basic
    @PrimaryKey var id: String? = null
    var createdBy: String? = null
    var dateCreated: Date? = null
    var targetDate: Date? = null
    var anonymous: Boolean = false
    var synced: Date? = null
    var questionnaireForm: String? = null
    var questionData: RealmList<RealmString>? = null
    var healthDataRaw: RealmList<LocalHealthSampleRaw> = RealmList()
    var questionnaireDataAssignment: String? = null


    /**
     * Throws if questionData is null or holds an entry with a null value. An empty list gives an
     * empty result.
     */
    fun getQuestionDataAsStringList(): List<String> {
        var stringList : MutableList<String> = mutableListOf<String>()
        for( realString in questionData!!) {
            stringList.add(realString.value!!)
        }
        return stringList

    }

}
