/*
 * Realm model pairing a data type name with a list of wrapped string parameters, which can be
 * flattened into plain strings.
 */
package dev.nortatia.sts.android.data.models

import io.realm.RealmList
import io.realm.RealmObject

public open class LocalAnswerType() : RealmObject() {

    var dataType: String? = null

    var parameters: RealmList<RealmString>? = null

    //region "Getters/Setters"
    fun getParametersStringList(): List<String>? {
        // A null list returns null rather than an empty list. Any null wrapped value throws.
        parameters?.also {
            val list= mutableListOf<String>()
            for ( param in it ) {
                list.add(param.value!!)
            }
            return list
        }
        return null
    }
    //endregion
}
