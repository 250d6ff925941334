package dev.nortatia.sts.android.data.models

import io.realm.RealmObject

/**
 * Wraps one String so it can be stored in a RealmList such as questionForms.
 */
open class RealmString(
        var value: String? = null
): RealmObject() {
}
