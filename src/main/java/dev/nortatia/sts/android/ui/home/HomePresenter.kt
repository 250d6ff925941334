/*
 * Serves HomeActivity with account lookup, auth-token refresh and daily reminder scheduling. Token
 * refresh results are observed on the main thread. Failures reach the view only through mvpView,
 * and the call is skipped while no view is attached. Reminder scheduling reads the enabled flag
 * and the time from PreferencesHelper.
 */
package dev.nortatia.sts.android.ui.home

import android.content.Context
import dagger.Module
import dagger.hilt.android.qualifiers.ApplicationContext
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.local.PreferencesHelper
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.notifications.DailyReminderNotification
import dev.nortatia.sts.android.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

@Module
class HomePresenter @Inject
constructor(@ApplicationContext private val context: Context,
            private val dataManager: DataManager,
            private val userRepository: UserRepository,
            private val preferencesHelper: PreferencesHelper) : BasePresenter<HomeMvpView>() {

    fun getLoggedInAccount(): Account? {
        return userRepository.getLoggedInAccount()
    }

    fun refreshAuthToken() {
        compositeDisposable.add(dataManager.refreshAuthToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { e ->
                    Timber.d(e)
                    // Only HTTP responses with status 400 or above show the dialog, e.g. a 401.
                    // Errors without an HTTP response, such as a lost connection, are only logged.
                    if (e is HttpException && e.code() >= 400)
                        mvpView?.showRefreshTokenError()
                }))
    }

    fun scheduleNextDailyReminder() {

        if(preferencesHelper.getDailyReminderEnabled()) {
            val dailyReminderTime: String = preferencesHelper.getDailyReminderTime()
            val calender = Calendar.getInstance()
            // The stored time is split at the colon into hour and minute, e.g. "08:30" gives 8 and
            // 30. Seconds and milliseconds stay those of the current moment.
            calender.set(Calendar.HOUR_OF_DAY, dailyReminderTime.split(":")[0].toInt())
            calender.set(Calendar.MINUTE, dailyReminderTime.split(":")[1].toInt())

            // If time is in the past then set it to tomorrow
            val now = Date()
            // Example: at 09:00 a time of "08:30" is earlier than now and moves to 08:30 tomorrow,
            // while at 07:00 it stays today.
            if(calender.time < now)
                calender.add(Calendar.DAY_OF_MONTH, 1)

            val dailyReminderNotification = DailyReminderNotification(context, calender.time)
            dailyReminderNotification.unscheduleNotification()
            dailyReminderNotification.scheduleNotification()
        }
    }
}
