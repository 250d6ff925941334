/*
 * Runs a background sync of the logged-in user's data whenever the service is started with a
 * network connection. Each start resolves the local user's person id, runs four sync streams
 * together, and stops itself with that start's id when they finish or fail. Without a network it
 * stops at once. Subscriptions are held in a CompositeDisposable that is recreated on create and
 * disposed on destroy, so pending syncs end with the service.
 */
package dev.nortatia.sts.android.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import dagger.hilt.android.AndroidEntryPoint

import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.util.AndroidComponentUtil
import dev.nortatia.sts.android.util.NetworkUtil

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class SyncService : Hilt_SyncService() {

    @Inject
    internal lateinit var dataManager: DataManager
    @Inject
    internal lateinit var userRepository: UserRepository

    /**
     * Recreated in onCreate because a disposed CompositeDisposable immediately disposes anything
     * added to it afterwards.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Null when no account is logged in; the null is passed on to getLocalUserById unchanged.
     */
    private val loggedInUser: String?
        get() = userRepository.getLoggedInAccount()?.id

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        compositeDisposable = CompositeDisposable()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.i("Starting sync...")
        if (!NetworkUtil.isNetworkConnected(this)) {
            Timber.i("Sync canceled, connection not available")
            // stopSelf with a start id stops the service only if no newer start has arrived.
            stopSelf(startId)
            return START_NOT_STICKY
        }

        // If the user, its person or the person's id is null, the chain yields null and no sync is
        // started.
        dataManager
            .getLocalUserById(loggedInUser)
            ?.person
            ?.id?.let {
                // mergeDelayError runs all four syncs together, and one failing does not stop the
                // others; errors come after all finish, and either end stops the service unless a
                // newer start came in.
                compositeDisposable.add(
                    Observable
                        .mergeDelayError(
                            dataManager.syncLocalQuestionData(),
                            dataManager.syncLocalQuestionnaireData(),
                            dataManager.syncCompletePersonById(it),
                            dataManager.syncFiles()
                        )
                        .subscribe(
                            { _ -> },
                            { error ->
                                Timber.d("Error syncing")
                                Timber.d(error)
                                stopSelf(startId)
                            },
                            { stopSelf(startId) }
                        )
                )
            }
        // START_STICKY asks the system to recreate the service after it is killed, and then it may
        // pass a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        // Disposing cancels any syncs still running when the service is destroyed.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    companion object {
        fun getStartIntent(context: Context): Intent = Intent(context, SyncService::class.java)

        fun isRunning(context: Context): Boolean =
            AndroidComponentUtil.isServiceRunning(context, SyncService::class.java)
    }
}
