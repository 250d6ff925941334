package dev.nortatia.sts.android.util

import androidx.lifecycle.LiveData
import io.reactivex.disposables.Disposable
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Posts the results once the query has loaded, even when empty, and again after each change.
 */
class LiveRealmResults<T : RealmModel>(private val results: RealmResults<T>) : LiveData<List<T>>() {

    private var subscription: Disposable? = null

    override fun onActive() {
        super.onActive()
        subscription = results.asFlowable().filter { it.isLoaded }.subscribe { value = it }
    }

    override fun onInactive() {
        super.onInactive()
        subscription?.dispose()
    }
}
