/*
 * Checks the daily reminder: HomeActivity schedules an exact alarm for
 * DailyReminderNotificationBroadcastReceiver, firing it posts notification 2 only while an intake
 * is open, and a new alarm for the next day is set only while the reminder is enabled.
 * reminderAlarm picks out the alarm aimed at that receiver, so the checks hold with intake alarms
 * scheduled alongside.
 */
package dev.nortatia.sts.android.notifications

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.notifications.broadcastreciever.DailyReminderNotificationBroadcastReceiver
import dev.nortatia.sts.android.ui.home.HomeActivity
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

class DailyReminderTest : AppTest() {

    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun homeSchedulesTheReminderWhichIsPostedWhileAnIntakeIsOpenAndComesBackTheNextDay() {
        linkedAccount()  // the seed has intakes due now
        // Granted before home starts, so posting notifications and setting exact alarms are
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.SET_ALARM,
                Manifest.permission.USE_EXACT_ALARM, Manifest.permission.SCHEDULE_EXACT_ALARM)
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        // The default time, 10:00, at its next occurrence, as an exact alarm that also fires when idle.
        val first = reminderAlarm()!!
        assertTrue(first.isAllowWhileIdle && first.type == AlarmManager.RTC_WAKEUP)
        // The next occurrence: strictly after now and no more than one day ahead.
        assertTrue(first.triggerAtTime > System.currentTimeMillis() && first.triggerAtTime <= System.currentTimeMillis() + DAY)
        assertEquals(10 to 0, hourAndMinute(first.triggerAtTime))

        alarms.fireAlarm(first)
        waitFor("reminder") { notifications.getNotification(2) != null }
        val next = reminderAlarm()!!
        assertEquals(10 to 0, hourAndMinute(next.triggerAtTime))
        // After firing, the new alarm is 10:00 on tomorrow's calendar day.
        assertEquals(dayOf(System.currentTimeMillis() + DAY), dayOf(next.triggerAtTime))
    }

    @Test
    fun theReminderIsPostedOnlyWhileAnIntakeIsOpenAndRescheduledOnlyWhileEnabled() {
        // No account is linked here and no intake is stored, so firing reschedules but posts
        // nothing.
        DailyReminderNotification(app, Date()).scheduleNotification()
        alarms.fireAlarm(reminderAlarm()!!)
        waitFor("rescheduled") { reminderAlarm() != null }
        assertNull(notifications.getNotification(2))

        // An intake dated now with a grace period counts as open; with the reminder then disabled,
        // firing posts the notification but sets no new alarm.
        databaseHelper.saveIntake(LocalScheduledIntakeAndAnswers(date = Date(), questionnaireForm = "form", gracePeriod = 600))
        preferencesHelper.setDailyReminderEnabled(false)
        alarms.fireAlarm(reminderAlarm()!!)
        waitFor("reminder") { notifications.getNotification(2) != null }
        assertNull(reminderAlarm())
    }

    /**
     * singleOrNull gives null both when no alarm targets the receiver and when more than one does.
     */
    private fun reminderAlarm(): ShadowAlarmManager.ScheduledAlarm? = alarms.scheduledAlarms.singleOrNull {
        shadowOf(it.operation).savedIntent.component!!.className == DailyReminderNotificationBroadcastReceiver::class.java.name
    }

    /**
     * Read in the default time zone, as Calendar.getInstance uses it.
     */
    private fun hourAndMinute(time: Long) = Calendar.getInstance().apply { timeInMillis = time }.let { it.get(Calendar.HOUR_OF_DAY) to it.get(Calendar.MINUTE) }

    private fun dayOf(time: Long) = Calendar.getInstance().apply { timeInMillis = time }.let { it.get(Calendar.YEAR) to it.get(Calendar.DAY_OF_YEAR) }

    private companion object {
        /**
         * One day in milliseconds, 86,400,000.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
