/*
 * Realm-stored questionnaire settings keyed by localId. String and int values are held in
 * RealmString and RealmInt wrapper lists, and question forms are embedded as LocalQuestionForm
 * objects. The two helpers unwrap these lists into plain Kotlin collections.
 */
package dev.nortatia.sts.android.data.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class LocalQuestionnaireForm: RealmObject() {
  @PrimaryKey
  var localId: Int = 0
  var id: String? = null
  var userName: String? = null
  var name: String? = null
  var instructions: String? = null
  var noDisturb: RealmList<RealmString>? = null
  var active: Boolean = true
  var ambient: Boolean = false
  var anonymous: Boolean = false
  var interval: Double = 0.0

  var manualAnsweringAllowed: Boolean = false
  var changingTimesAllowed: Boolean = false
  var questionForms: RealmList<RealmString>? = null
  var embeddedQuestionForms: RealmList<LocalQuestionForm>? = null
  var answerDirectly = false
  var healthDataConfig: RealmList<LocalHealthSampleQuery> = RealmList()
  var healthDataRangePast: Int = 1
  var questionnaireTime: String? = null
  var start: Date? = null
  var end: Date? = null
  var questionnaireDays: RealmList<RealmInt>? = null

  /**
   * Returns null when noDisturb is unset, otherwise an array of the same size in which a null
   * wrapped value stays null.
   */
  fun getNoDisturbAsStringArray(): Array<String?>? {
    if(noDisturb == null)
      return null

    // copy the plain string values out of the wrapped list
    val result = arrayOfNulls<String>(noDisturb!!.size)
    noDisturb!!.forEachIndexed { index, item -> result[index] = item.value }
    return result
  }

  /**
   * Unlike the no-disturb helper, this throws NullPointerException if questionForms or any wrapped
   * value is null.
   */
  fun getQuestionFormsAsStringList(): List<String> {
    return questionForms!!.map { it.value!! }
  }
}
