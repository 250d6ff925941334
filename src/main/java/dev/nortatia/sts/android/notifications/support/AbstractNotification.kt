/*
 * Schedules a notification to be posted at a set time through an exact alarm whose broadcast
 * carries the built notification. Subclasses supply the channel details, texts, id, trigger date
 * and tap intent. scheduleNotification creates the channel, builds the notification and registers
 * the alarm. unscheduleNotification rebuilds the same broadcast PendingIntent so AlarmManager can
 * match and cancel it, while cancelNotification removes an already shown notification by id.
 * notificationId is also the PendingIntent request code, so two instances with the same id and
 * receiver share one alarm slot.
 */
package dev.nortatia.sts.android.notifications.support

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.notifications.broadcastreciever.DefaultNotificationBroadcastReceiver

import java.util.Date

abstract class AbstractNotification(private val context: Context) {
    var importance = NotificationManagerCompat.IMPORTANCE_DEFAULT
    /**
     * Alternating off and on vibration durations in milliseconds, applied only through the channel
     * on Android O and later.
     */
    private var notificationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

    abstract val channelName: String
    abstract val channelDescription: String
    abstract val channelId: String
    abstract val notificationText: String
    abstract val notificationTitle: String
    abstract val notificationId: Int
    abstract fun getPendingIntent(): PendingIntent
    abstract val date: Date


    fun scheduleNotification() {
        //Create notification channel (for Android >= O)
        createNotificationChannel()

        //Create alarm for the notification and set it
        val notification = createNotificationAndAlarm()
        setAlarmForNotification(notification)
    }

    /**
     * Matching uses the receiver class and request code, not extras, so the rebuilt intent finds
     * the alarm set by scheduleNotification. Cancelling the PendingIntent itself also drops it
     * from the system.
     */
    fun unscheduleNotification() {
        //Recreates the alarm to cancel it
        val notification = createNotificationAndAlarm()
        val alarmIntent = getSetAlarmIntent(notification)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(alarmIntent)
        alarmIntent.cancel()
    }

    fun cancelNotification() {
        val mNotificationManager = NotificationManagerCompat.from(context)
        mNotificationManager.cancel(notificationId)
    }


    //Build the notification for the alarm
    private fun createNotificationAndAlarm(): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setContentTitle(notificationTitle)
        builder.setContentText(notificationText)
        // An ongoing notification cannot be swiped away by the user, so cancelNotification is how
        // it gets removed.
        builder.setOngoing(true)
        // Falls back from alarm tone to ringtone to notification sound; if all three are null,
        // setSound receives null and no sound is set. On O and later the channel's settings govern
        // sound instead.
        var alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        if (alarmSound == null) {
            alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            if (alarmSound == null) {
                alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
        }
        builder.setSound(alarmSound)
        builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        builder.setSmallIcon(R.drawable.ic_questionnaire_assignment)
        builder.setContentIntent(getPendingIntent())
        return builder.build()
    }

    //Register the alarm with android
    private fun setAlarmForNotification(notification: Notification) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Fires at the wall-clock millisecond of date, waking the device even in Doze; a date
        // already past fires almost at once.
        alarmManager.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            date.time,
            getSetAlarmIntent(notification))
    }

    private fun createNotificationChannel() {
        // Channels exist only from O. Creating a channel whose id already exists does not change
        // its importance, lights or vibration, so later edits to importance or the pattern do not
        // apply to an existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(channelId, channelName, importance)
            mChannel.description = channelDescription
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = notificationPattern
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    //Create the pending intent with the notification as extra
    private fun getSetAlarmIntent(notification: Notification): PendingIntent {
        val notificationIntent = Intent(context, broadcastReceiver)
        notificationIntent.putExtra(NOTIFICATION_ID, notificationId)
        notificationIntent.putExtra(NOTIFICATION, notification)
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so
        // rescheduling the same id swaps in the new notification. FLAG_IMMUTABLE stops the holder
        // from changing the intent.
        return PendingIntent.getBroadcast(
            context,
            notificationId,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Overriding this routes the alarm to another receiver; since it is part of intent matching,
     * scheduling and unscheduling must see the same value.
     */
    open val broadcastReceiver: Class<*>
        get() = DefaultNotificationBroadcastReceiver::class.java

    /**
     * Keys under which the alarm intent stores the notification id and the notification.
     */
    companion object {
        var NOTIFICATION_ID = "NOTIFICATION_ID"
        var NOTIFICATION = "NOTIFICATION"
        var NOTIFICATION_NO_DISTURB = "NOTIFICATION_NO_DISTURB"
    }
}
