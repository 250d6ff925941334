/*
 * Links an account, refreshes its auth token through DataManager and checks that the new token
 * replaced the old one in storage. Then the local study server stops accepting tokens, and
 * HomeActivity must show the authorization-expired dialog, whose positive button starts
 * IdentifyActivity with extras naming the account and the person to relink.
 */
package dev.nortatia.sts.android.data.remote

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyActivity
import dev.nortatia.sts.android.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AuthTokenRefreshTest : AppTest() {

    @Test
    fun refreshStoresTheNewTokenAndAnExpiredLinkOffersRelinkingOnHome() {
        val account = linkedAccount()
        var refreshed: String? = null
        dataManager.refreshAuthToken().subscribe({ refreshed = it }, { throw AssertionError(it) })
        waitFor("refresh") { refreshed != null }
        val stored = databaseHelper.getDetachedLocalUser(account.id)!!.authToken
        assertEquals(refreshed, stored)
        // The stored token differs from the one set at linking, so the refresh wrote a new value.
        assertNotEquals(account.authToken, stored)

        // The server no longer accepts the link: home's refresh fails and asks to scan a new QR code.
        server().expireAuthTokens()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The dialog appears only after home's background refresh fails, hence the wait.
        waitFor("authorization expired dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.authorization_expired_description),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("relink") { shadowOf(home).peekNextStartedActivity() != null }
        val relink = shadowOf(home).nextStartedActivity
        assertEquals(IdentifyActivity::class.java.name, relink.component!!.className)
        // The account id travels under "local-user-email" and the person id under
        // "person-id-to-relink".
        assertEquals(account.id, relink.getStringExtra("local-user-email"))
        assertEquals(account.person!!.id, relink.getStringExtra("person-id-to-relink"))
    }
}
