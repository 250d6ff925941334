/*
 * Exercises IdentifyActivity, which links a logged-in local account to a person on the study
 * server from a scanned QR token. The helpers open the screen for an account, with an optional
 * person id to relink. scan feeds a token back as the scanner's activity result. nextErrorMessage
 * waits for a newer dialog, so each failure is checked on a dialog of its own. The successful link
 * goes through the camera permission prompt and the real BarcodeScannerActivity. The failing cases
 * grant the permission up front and cover tokens that are badly signed, expired, missing an
 * issuer, not tokens at all, or naming someone other than the person to relink.
 */
package dev.nortatia.sts.android.ui.authentication.identify

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.ui.home.HomeActivity
import dev.nortatia.sts.android.util.AccessTokenBuilder
import dev.nortatia.sts.android.util.BarcodeScannerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class IdentifyActivityTest : AppTest() {

    /**
     * personIdToRelink stays null for a first link.
     */
    private fun identifyActivity(accountId: String, personIdToRelink: String? = null): IdentifyActivity =
        Robolectric.buildActivity(IdentifyActivity::class.java,
            IdentifyActivity.getStartIntent(app, accountId, personIdToRelink)).setup().get()

    /** The identify button opens the scanner for a result; the scanner answers [token]. */
    private fun scan(activity: IdentifyActivity, token: String) {
        activity.findViewById<Button>(R.id.identifyButton).performClick()
        // Callers have granted the camera permission, so the click starts the scanner for a
        // result. receiveResult then answers that request with RESULT_OK and the token under
        // SCAN_RESULT.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(BarcodeScannerActivity.SCAN_RESULT, token))
    }

    /** The message of the next error dialog shown after [previous]. */
    private fun nextErrorMessage(previous: Dialog?): String {
        // previous is compared by identity, so a dialog still open from the last case does not
        // count; with null, any showing dialog does.
        waitFor("error dialog") { ShadowDialog.getLatestDialog().let { it != null && it !== previous && it.isShowing } }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun scanningTheServersQrCodeLinksTheAccountAndOpensHome() {
        val id = createAccount()
        userRepository.login(id, "1234")
        val activity = identifyActivity(id)

        activity.findViewById<Button>(R.id.identifyButton).performClick()
        // The camera permission is asked first; the user grants it.
        val permissionRequest = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), permissionRequest.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(permissionRequest.requestCode, permissionRequest.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))

        val scanRequest = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BarcodeScannerActivity::class.java.name, scanRequest.intent.component!!.className)
        // create() is enough because barcodeResult is called directly. The scanner's result code
        // and intent are then forwarded to the identify screen.
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, scanRequest.intent).create().get()
        val qrToken = server().qrToken(server().seededPersonId())
        scanner.barcodeResult(BarcodeResult(Result(qrToken, null, null, BarcodeFormat.QR_CODE), null))
        assertEquals(true, scanner.isFinishing)
        shadowOf(activity).receiveResult(scanRequest.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)

        waitFor("home", 20_000) { activity.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val account = databaseHelper.getDetachedLocalUser(id)!!
        // Linking stores on the account the server's base URL as its endpoint, an auth token, the
        // seeded person and that person's two questionnaire forms.
        assertEquals(server().baseUrl(), account.endpoint)
        assertNotNull(account.authToken)
        assertEquals(server().seededPersonId(), account.person!!.id)
        assertEquals(listOf("650000000000000000000101", "650000000000000000000102"),
            account.person!!.localQuestionnaireForms!!.map { it.id })
    }

    @Test
    fun foreignOrExpiredTokensAndAnotherPersonOnRelinkEndInAnErrorAndNoLink() {
        val id = createAccount()
        userRepository.login(id, "1234")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val person = server().seededPersonId()
        val activity = identifyActivity(id)

        // Same issuer, but signed with a secret the server does not hold: the server refuses it.
        scan(activity, AccessTokenBuilder().claim("iss", server().baseUrl()).claim("sub", person)
            .expires(days = 1).build("a secret the study server never used"))
        assertEquals(app.getString(R.string.user_not_found), nextErrorMessage(null))

        // Expired: the app refuses it before any request.
        val first = ShadowDialog.getLatestDialog()
        // minutes = -1 puts the expiry one minute in the past.
        scan(activity, AccessTokenBuilder().claim("iss", server().baseUrl()).claim("sub", person)
            .expires(minutes = -1).build("a secret the study server never used"))
        assertEquals(app.getString(R.string.user_not_found), nextErrorMessage(first))

        // Relinking expects another person than the one the valid token names.
        val second = ShadowDialog.getLatestDialog()
        // A fresh identify screen expects a person id other than the one the token names, so even
        // a valid token is refused.
        scan(identifyActivity(id, personIdToRelink = "650000000000000000000999"), server().qrToken(person))
        assertEquals(app.getString(R.string.wrong_account_relinked), nextErrorMessage(second))

        // None of the three failures stored a token or a person on the account.
        val account = databaseHelper.getDetachedLocalUser(id)!!
        assertNull(account.authToken)
        assertNull(account.person)
    }

    @Test
    fun aQrCodeWithoutAnIssuerOrWithoutATokenEndsInAnError() {
        val id = createAccount()
        userRepository.login(id, "1234")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = identifyActivity(id)
        // This token names a person but has no "iss" claim.
        scan(activity, AccessTokenBuilder().claim("sub", server().seededPersonId()).expires(days = 1)
            .build("a secret the study server never used"))
        assertEquals(app.getString(R.string.user_not_found), nextErrorMessage(null))
        val first = ShadowDialog.getLatestDialog()
        // A string that is not a token at all fails with the same message.
        scan(activity, "not a token")
        assertEquals(app.getString(R.string.user_not_found), nextErrorMessage(first))
    }

    @Test
    fun aLinkFailingWithoutAMessageEndsInAnError() {
        linkedAccount()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The sync runs for the logged-in account, but no account is stored under this id: linking the
        // synced person to it fails with a NullPointerException that has no message.
        scan(identifyActivity("no-such-account"), server().qrToken(server().seededPersonId()))
        // Only the dialog's appearance is awaited; its message is not compared.
        nextErrorMessage(null)
    }
}
