/*
 * Realm model for one raw health reading: its time span, type, field and float value.
 */
package dev.nortatia.sts.android.data.models

import io.realm.RealmObject
import java.util.Date

/**
 * Every parameter has a default (now, empty strings, zero), so Realm can build instances without
 * arguments.
 */
open class LocalHealthSampleRaw(
    startDate: Date = Date(),
    endDate: Date = Date(),
    type: String = "",
    field: String = "",
    value: Float = 0f) : RealmObject() {

    var startDate: Date
    var endDate: Date
    var type: String
    var field: String
    var `value`: Float

    init {
        this.startDate = startDate
        this.endDate = endDate
        this.type = type
        this.field = field
        this.value = value
    }
}
