/*
 * A Realm wrapper holding one Int in value, so integers can be stored in a RealmList.
 */
package dev.nortatia.sts.android.data.models

import io.realm.RealmObject

open class RealmInt(
        var value: Int = 0
): RealmObject() {
}
