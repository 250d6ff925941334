package dev.nortatia.sts.android.ui.account

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.local.PreferencesHelper
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.notifications.DailyReminderNotification
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Gives the account screen access to the logged-in account, data deletion, auth token refresh and
 * the daily reminder preferences. The token refresh reports through refreshAuthTokenLiveResult.
 * Both reminder setters write to PreferencesHelper first and then call scheduleDailyReminder,
 * which reads the "HH:mm" time back from preferences to build the next notification time.
 */
class AccountViewModel @Inject constructor(
        private val userRepository: UserRepository,
        private val dataManager: DataManager,
        private val preferencesHelper: PreferencesHelper) : ViewModel() {

    /**
     * Holds 0 after a successful refresh or a non-HTTP error, and holds the HTTP status code after
     * an HttpException.
     */
    val refreshAuthTokenLiveResult: MutableLiveData<RefreshAuthTokenResult> = MutableLiveData()

    fun getLoggedInAccount(): Account? = userRepository.getLoggedInAccount()

    fun deleteAllData() {
        dataManager.deleteAllData()
    }

    @SuppressLint("CheckResult")
    fun refreshAuthToken() {
        // The subscription is not kept, and results are posted on the main thread because
        // LiveData.value must be set there.
        dataManager.refreshAuthToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { refreshAuthTokenLiveResult.value = RefreshAuthTokenResult(0)},
                        {
                            Timber.d(it)
                            if (it is HttpException) refreshAuthTokenLiveResult.value = RefreshAuthTokenResult(it.code())
                            else {
                                refreshAuthTokenLiveResult.value = RefreshAuthTokenResult(0)}
                        })
    }

    fun getDailyReminderTime(): String {
        return preferencesHelper.getDailyReminderTime()
    }

    /**
     * The preference is written before scheduling because scheduleDailyReminder reads the time
     * from preferences, not from this argument.
     */
    fun setDailyReminderTime(context: Context, dailyReminderTime: String) {
        preferencesHelper.setDailyReminderTime(dailyReminderTime)
        scheduleDailyReminder(context)
    }

    fun setDailyReminderEnabled(context: Context, dailyReminderEnabled: Boolean) {
        preferencesHelper.setDailyReminderEnabled(dailyReminderEnabled)
        scheduleDailyReminder(context)
    }

    fun getDailyReminderEnabled(): Boolean {
        return preferencesHelper.getDailyReminderEnabled()
    }

    /**
     * Today's date at the stored hour and minute is used, moved one day ahead if that moment has
     * already passed. At 20:00 with "07:30", it becomes 07:30 tomorrow. Seconds and milliseconds
     * keep the current clock values.
     */
    private fun scheduleDailyReminder(context: Context) {
        val time = preferencesHelper.getDailyReminderTime()
        val timeValue = Calendar.getInstance()
        timeValue.set(Calendar.HOUR_OF_DAY, time.split(":")[0].toInt())
        timeValue.set(Calendar.MINUTE, time.split(":")[1].toInt())

        if (timeValue.time < Date()) timeValue.add(Calendar.DATE, 1)

        val dailyReminderNotification = DailyReminderNotification(context, timeValue.time)
        // The existing notification is unscheduled before the new time is scheduled.
        dailyReminderNotification.unscheduleNotification()
        dailyReminderNotification.scheduleNotification()
    }
}
