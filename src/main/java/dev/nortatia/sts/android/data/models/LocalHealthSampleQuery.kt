/*
 * Realm model naming a health sample type and field to query.
 */
package dev.nortatia.sts.android.data.models

import io.realm.RealmObject

open class LocalHealthSampleQuery(
    type: String = "",
    field: String = "") : RealmObject() {
    var type: String
    var field: String

    init {
        this.type = type
        this.field = field
    }
}
