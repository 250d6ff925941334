/*
 * Drives AccountActivity on a linked account: the link status text, the version label, the daily
 * reminder switch, the feedback and support entries, deleting all data, and, when the server
 * rejects the token, a link status that starts IdentifyActivity to relink the same person. The
 * link status is filled in after a background check, so both tests wait for its text before
 * acting.
 */
package dev.nortatia.sts.android.ui.account

import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.notifications.broadcastreciever.DailyReminderNotificationBroadcastReceiver
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyActivity
import dev.nortatia.sts.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AccountActivityTest : AppTest() {

    @Test
    fun showsTheLinkSavesTheReminderSwitchOpensFeedbackAndSupportAndDeletesAllData() {
        linkedAccount()
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val linkedTo = screen.findViewById<TextView>(R.id.linked_to)
        // The resource holds HTML, so both sides are compared as plain text after parsing, with
        // "participant-01" filled in.
        val linked = HtmlCompat.fromHtml(screen.getString(R.string.linked_with_account, "participant-01"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        waitFor("link status") { linkedTo.text.toString() == linked.toString() }
        // The version label joins the app name with "2.3.0".
        assertEquals("Status Android 2.3.0", screen.findViewById<TextView>(R.id.version).text.toString())

        screen.findViewById<View>(R.id.daily_reminder_switch).performClick()
        // One click turns the switch off, so the reminder starts out enabled.
        assertFalse(preferencesHelper.getDailyReminderEnabled())
        // The view model schedules the reminder alarm again for the stored time.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // An alarm aimed at the reminder receiver is among the scheduled alarms.
        assertTrue(alarms.any { shadowOf(it.operation).savedIntent.component!!.className == DailyReminderNotificationBroadcastReceiver::class.java.name })

        screen.findViewById<View>(R.id.feedback).performClick()
        // Each click starts one activity, read off in turn with nextStartedActivity.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.support).performClick()
        assertEquals(SupportActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        screen.findViewById<View>(R.id.delete_all_data).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen finishes once the deletion has completed.
        waitFor("deletion") { screen.isFinishing }
        // No account row is left, and the app restarts at MainActivity.
        assertEquals(0, databaseHelper.realmDatabase.where(Account::class.java).findAll().size)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun anExpiredLinkOffersToLinkTheSamePersonAgain() {
        val account = linkedAccount()
        // Tokens expire before the screen opens, so its status check sees the rejection.
        server().expireAuthTokens()
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val linkedTo = screen.findViewById<TextView>(R.id.linked_to)
        val relink = HtmlCompat.fromHtml(screen.getString(R.string.relink_account, "participant-01"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // The status now offers relinking rather than showing the link.
        waitFor("link status") { linkedTo.text.toString() == relink.toString() }

        linkedTo.performClick()
        // assertStarts compares the component and every extra with the intent
        // IdentifyActivity.getStartIntent builds for this account and person.
        assertStarts(IdentifyActivity.getStartIntent(screen, account.id, account.person!!.id), shadowOf(screen).nextStartedActivity)
    }
}
