/*
 * A LiveData that holds one Realm object and passes its changes to observers. A change listener is
 * attached when the first observer becomes active and removed when the last one leaves, and only
 * while the object is still valid. If the object is deleted, observers receive null.
 */
package dev.nortatia.sts.android.util

import androidx.lifecycle.MutableLiveData
import io.realm.ObjectChangeSet
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmObjectChangeListener

class LiveRealmObject<T : RealmModel>(obj: T) : MutableLiveData<T>(obj) {

    /**
     * Kept in step by setValue, so onInactive removes the listener from the same object that
     * onActive attached it to.
     */
    private var value: T? = obj

    val currentValue: T?
        get() = value

    private val listener: RealmObjectChangeListener<T> = RealmObjectChangeListener { t, objectChangeSet: ObjectChangeSet? ->
        if (!objectChangeSet!!.isDeleted) {
            setValue(t)
        } else {
            setValue(null)
        }
    }

    override fun onActive() {
        super.onActive()
        value?.let {
            if (RealmObject.isValid(it)) {
                RealmObject.addChangeListener(it, listener)
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        value?.let {
            if (RealmObject.isValid(it)) {
                RealmObject.removeChangeListener(it, listener)
            }
        }
    }

    /**
     * LiveData requires this to run on the main thread.
     */
    override fun setValue(value: T?) {
        this.value = value
        super.setValue(value)
    }
}
