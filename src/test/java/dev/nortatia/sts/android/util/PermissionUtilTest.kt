/*
 * Drives HomeActivity through two denied permission requests: after the first, with a rationale
 * allowed, the positive button of a dialog must ask again; after the second, without one, the
 * positive button of a new dialog must open the app's details settings, and no alarm may be
 * scheduled.
 */
package dev.nortatia.sts.android.util

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.ui.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

class PermissionUtilTest : AppTest() {

    @Test
    fun deniedNotificationPermissionsLeadToTheRationaleThenToTheSettingsAndScheduleNoReminder() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        deny(home, rationale = true)
        val rationale = shownDialog(null)
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()  // asks again

        deny(home, rationale = false)
        shownDialog(rationale).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("app settings") {
            // nextStartedActivity hands out each started intent once, and generateSequence stops
            // at null, so every pending start is checked.
            generateSequence { shadowOf(home).nextStartedActivity }.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        }

        assertTrue(shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms.isEmpty())
    }

    /** Answers the activity's next permission request as the system does, denying every permission. */
    private fun deny(home: HomeActivity, rationale: Boolean) {
        lateinit var request: ShadowActivity.IntentForResult
        waitFor("permission request") {
            // Each poll removes the next activity started for a result and keeps it in request, so
            // the permission request is at hand once the wait ends.
            shadowOf(home).nextStartedActivityForResult?.also { request = it }?.intent?.action == PackageManager.ACTION_REQUEST_PERMISSIONS
        }
        val permissions = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Set before the result arrives, so the rationale check the activity makes on a denial
        // sees this value.
        permissions.forEach { shadowOf(home.packageManager).setShouldShowRequestPermissionRationale(it, rationale) }
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(permissions.size) { PackageManager.PERMISSION_DENIED }))
    }

    private fun shownDialog(other: Dialog?): AlertDialog {
        // The earlier dialog stays the latest until another appears, so it is excluded by
        // identity.
        waitFor("dialog") { ShadowDialog.getLatestDialog().let { it != null && it != other && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
}
