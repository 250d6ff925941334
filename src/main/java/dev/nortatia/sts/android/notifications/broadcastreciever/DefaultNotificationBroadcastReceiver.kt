/*
 * Handles intake alarms. It posts the notification carried in the intent extras under the carried
 * id, but only while some scheduled intake is inside its grace window and has no questionnaire
 * data.
 */
package dev.nortatia.sts.android.notifications.broadcastreciever

import android.app.Notification
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.data.repositories.ScheduledIntakeRepository
import dev.nortatia.sts.android.notifications.support.AbstractNotification
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class DefaultNotificationBroadcastReceiver : Hilt_DefaultNotificationBroadcastReceiver() {

    @Inject
    lateinit var scheduledIntakeRepository: ScheduledIntakeRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val notificationManager = NotificationManagerCompat.from(context)
        // The notification is read with the untyped getParcelableExtra on every API level.
        val dataNotification = intent.getParcelableExtra<Notification>(
            AbstractNotification.NOTIFICATION
        )
        val notificationId = intent.getIntExtra(AbstractNotification.NOTIFICATION_ID, 0)
        if (getNextIntake() != null) {
            notificationManager.notify(notificationId, dataNotification!!)
        }
    }

    /**
     * This uses the same test as the daily reminder receiver. Now must lie strictly within
     * gracePeriod seconds, multiplied by 1000 for milliseconds, of the intake time, and the intake
     * must have no questionnaire data.
     */
    private fun getNextIntake(): LocalScheduledIntakeAndAnswers? {
        val now = Date()

        return scheduledIntakeRepository.getIntakes().find { scheduledIntake ->
            scheduledIntake.date.time - (scheduledIntake.gracePeriod * 1000) < now.time && (scheduledIntake.date.time + (scheduledIntake.gracePeriod * 1000)) > now.time && scheduledIntake.questionnaireData.isNullOrEmpty()
        }
    }
}
