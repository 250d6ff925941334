/*
 * Handles the daily reminder alarm. It posts the notification carried in the extras only while an
 * unanswered intake is open. Then, if the reminder is enabled, it schedules tomorrow's reminder at
 * the stored time. Hilt injects the fields during super.onReceive, so they are used only after
 * that call.
 */
package dev.nortatia.sts.android.notifications.broadcastreciever

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.data.local.PreferencesHelper
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository
import dev.nortatia.sts.android.notifications.DailyReminderNotification
import dev.nortatia.sts.android.notifications.support.AbstractNotification
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class DailyReminderNotificationBroadcastReceiver : Hilt_DailyReminderNotificationBroadcastReceiver() {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var scheduledIntakeRepository: ScheduledIntakeRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val notificationManager = NotificationManagerCompat.from(context)
        // API 33 added the typed getParcelableExtra. Older versions use the deprecated untyped
        // form.
        val dataNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                AbstractNotification.NOTIFICATION,
                Notification::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Notification>(AbstractNotification.NOTIFICATION)
        } ?: return
        // If the notification extra is missing, the method has already returned, so nothing is
        // rescheduled. A missing id extra defaults to 0.
        val notificationId = intent.getIntExtra(AbstractNotification.NOTIFICATION_ID, 0)
        if (getNextIntake() != null) {
            notificationManager.notify(notificationId, dataNotification)
        }
        // The reminder is rescheduled whenever it is enabled, even if nothing was shown this time.
        if (preferencesHelper.getDailyReminderEnabled()) {
            val timeString = preferencesHelper.getDailyReminderTime()
            val date = Calendar.getInstance()
            date.add(Calendar.DAY_OF_MONTH, 1)
            // The time string is expected as "HH:mm". For example, "08:30" yields 8:30 tomorrow,
            // with seconds and milliseconds kept from now.
            date.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeString.split(":")[0]))
            date.set(Calendar.MINUTE, Integer.parseInt(timeString.split(":")[1]))
            DailyReminderNotification(context, date.time).scheduleNotification()
        }
    }

    private fun getNextIntake(): LocalScheduledIntakeAndAnswers? {
        val now = Date()

        // An intake at 12:00 with gracePeriod 1800 seconds matches strictly between 11:30 and
        // 12:30, but only if it has no questionnaire data. find returns the first match in
        // repository order.
        return scheduledIntakeRepository.getIntakes().find { scheduledIntake ->
            scheduledIntake.date.time - (scheduledIntake.gracePeriod * 1000) < now.time && (scheduledIntake.date.time + (scheduledIntake.gracePeriod * 1000)) > now.time && scheduledIntake.questionnaireData.isNullOrEmpty()
        }
    }
}
