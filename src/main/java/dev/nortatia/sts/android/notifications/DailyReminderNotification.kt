/*
 * Describes the daily reminder for the base notification class: its channel, fixed id, texts,
 * maximum importance, receiver class and the date passed in. getPendingIntent builds the tap
 * action that opens the next-due-intake screen. The receiver named here decides on delivery
 * whether to show the reminder and schedules the next one.
 */
package dev.nortatia.sts.android.notifications

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.notifications.broadcastreciever.DailyReminderNotificationBroadcastReceiver
import dev.nortatia.sts.android.notifications.support.AbstractNotification
import dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeActivity
import java.util.Date

class DailyReminderNotification(
    private val context: Context,
    override val date: Date,
) : AbstractNotification(context) {

    override val channelId: String = "status_channel_02"

    override val channelName: String = context.getString(R.string.status_channel_02)

    override val channelDescription: String =
        context.getString(R.string.status_channel_02_description)

    override val broadcastReceiver: Class<*>
        get() = DailyReminderNotificationBroadcastReceiver::class.java

    /**
     * The id is constant, so every daily reminder uses the same notification slot and the same
     * pending-intent request code.
     */
    override val notificationId: Int
        get() = 2

    override val notificationTitle: String =
        context.getString(R.string.daily_reminder_title)

    override val notificationText: String =
        context.getString(R.string.daily_reminder_description)

    init {
        importance = NotificationManagerCompat.IMPORTANCE_MAX
    }

    override fun getPendingIntent(): PendingIntent {
        val resultIntent = NextDueIntakeActivity.getStartIntent(context)
        // PendingIntent matching ignores extras, so the action keeps this intent distinct by id.
        // On API 29+ the identifier does the same.
        resultIntent.action = notificationId.toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resultIntent.identifier = notificationId.toString()
        }
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(resultIntent)
        // The id doubles as the request code. FLAG_IMMUTABLE stops whoever holds the pending
        // intent from changing its contents.
        return stackBuilder.getPendingIntent(
            notificationId,
            PendingIntent.FLAG_IMMUTABLE
        )
    }
}
