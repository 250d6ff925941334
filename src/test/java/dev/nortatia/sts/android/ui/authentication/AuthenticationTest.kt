/*
 * Runs the local account screens under Robolectric: creating an account, confirming its rescue
 * PIN, logging in, and resetting a forgotten PIN. start launches a screen, type and click act on
 * it, and next waits for the screen to finish and asserts which activity it launched. The intent
 * next returns is handed to the following start, chaining the screens as the app does. Accounts
 * are read back through databaseHelper and userRepository to check what was stored and which PIN
 * logs in.
 */
package dev.nortatia.sts.android.ui.authentication

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountActivity
import dev.nortatia.sts.android.ui.authentication.createnewpin.CreateNewPinActivity
import dev.nortatia.sts.android.ui.authentication.enterrescuepin.EnterRescuePinActivity
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyActivity
import dev.nortatia.sts.android.ui.authentication.login.LoginActivity
import dev.nortatia.sts.android.ui.authentication.rescuepin.RescuePinActivity
import dev.nortatia.sts.android.ui.home.HomeActivity
import dev.nortatia.sts.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs 2-5: creating an account, noting the rescue PIN, logging in, and resetting a forgotten PIN. */
class AuthenticationTest : AppTest() {

    /**
     * Without an intent the activity gets a plain explicit one; setup() takes it through create,
     * start and resume.
     */
    private fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The activity this one started, once it has finished; asserts its class. */
    private fun Activity.next(cls: Class<*>): Intent {
        // isFinishing is handed over as a lambda, so it is checked again while waiting rather than
        // read once.
        waitFor("${javaClass.simpleName} to move on") { isFinishing }
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    private fun accounts() = databaseHelper.getLocalUsers()

    @Test
    fun createAccountStoresThePinAndShowsTheRescuePin() {
        val screen = start(CreateAccountActivity::class.java)
        screen.type(R.id.pinTextField, "1234")
        // Mismatched PINs show the error and store no account.
        screen.type(R.id.repeatPinTextField, "1235")
        screen.click(R.id.createAccountButton)
        val error = screen.findViewById<TextView>(R.id.errorView)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(screen.getString(R.string.pins_not_matching_error), error.text.toString())
        assertTrue(accounts().isEmpty())

        screen.type(R.id.repeatPinTextField, "1234")
        screen.click(R.id.createAccountButton)
        val rescue = screen.next(RescuePinActivity::class.java)
        val account = accounts().single()
        // The rescue PIN has 16 characters. It is stored with the account and passed to
        // RescuePinActivity under RESCUE_PIN, and the chosen PIN logs in.
        assertEquals(16, account.rescuePin!!.length)
        assertEquals(account.rescuePin, rescue.getStringExtra("RESCUE_PIN"))
        assertEquals(account.id, userRepository.login(account.id, "1234")?.id)
    }

    @Test
    fun rescuePinIsShownAndMustBeNotedBeforeContinuing() {
        val screen = start(RescuePinActivity::class.java, RescuePinActivity.getStartIntent(app, "abcDEF123456789x"))
        assertEquals("abcDEF123456789x", screen.findViewById<TextView>(R.id.rescuePinTextView).text.toString())
        val button = screen.findViewById<View>(R.id.rescuePinButton)
        // The continue button stays disabled until the noted checkbox is ticked.
        assertFalse(button.isEnabled)
        screen.findViewById<CheckBox>(R.id.notedPIN).performClick()
        assertTrue(button.isEnabled)
        button.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginRefusesAWrongPinAndSendsAnUnlinkedAccountToIdentify() {
        val id = createAccount(pin = "1234")
        val screen = start(LoginActivity::class.java, LoginActivity.getStartIntent(app, id))
        screen.type(R.id.pin, "4321")
        screen.click(R.id.button)
        // A wrong PIN shows the error, keeps the screen open and logs nobody in.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.errorView).visibility)
        assertFalse(screen.isFinishing)
        assertNull(userRepository.getLoggedInAccount())

        screen.type(R.id.pin, "1234")
        screen.click(R.id.button)
        // The account id is passed on under the "local-user-email" extra.
        assertEquals(id, screen.next(IdentifyActivity::class.java).getStringExtra("local-user-email"))
        assertEquals(id, userRepository.getLoggedInAccount()?.id)
    }

    @Test
    fun loginSendsALinkedAccountHome() {
        val account = linkedAccount()
        val screen = start(LoginActivity::class.java, LoginActivity.getStartIntent(app, account.id))
        // The linked account logs in with 1234, and a linked account goes to HomeActivity instead
        // of IdentifyActivity.
        screen.type(R.id.pin, "1234")
        screen.click(R.id.button)
        screen.next(HomeActivity::class.java)
    }

    @Test
    fun forgottenPinIsResetWithTheRescuePin() {
        val id = createAccount(pin = "1234", rescuePin = "RESCUE0123456789")
        val login = start(LoginActivity::class.java, LoginActivity.getStartIntent(app, id))
        login.click(R.id.forgotPinTextView)
        // The forgot-PIN link launches EnterRescuePinActivity, which is started here from that
        // intent.
        val enterRescue = start(EnterRescuePinActivity::class.java, shadowOf(login).nextStartedActivity)

        // This differs from the stored rescue PIN only in its last character, yet it is refused.
        enterRescue.type(R.id.rescuePin, "RESCUE012345678X")
        enterRescue.click(R.id.submitButton)
        assertEquals(View.VISIBLE, enterRescue.findViewById<View>(R.id.rescuePinErrorView).visibility)
        assertFalse(enterRescue.isFinishing)

        enterRescue.type(R.id.rescuePin, "RESCUE0123456789")
        enterRescue.click(R.id.submitButton)
        val newPin = start(CreateNewPinActivity::class.java, enterRescue.next(CreateNewPinActivity::class.java))
        newPin.type(R.id.pinTextField, "5678")
        newPin.type(R.id.repeatPinTextField, "5678")
        newPin.click(R.id.resetPinButton)
        val relogin = newPin.next(LoginActivity::class.java)
        // Storing the new PIN is awaited on its own, apart from the screen change.
        waitFor("new PIN stored") { databaseHelper.getDetachedLocalUser(id)!!.pin == "5678" }

        val again = start(LoginActivity::class.java, relogin)
        again.type(R.id.pin, "5678")
        again.click(R.id.button)
        assertEquals(id, again.next(IdentifyActivity::class.java).getStringExtra("local-user-email"))
        // The old PIN no longer logs in after the reset.
        assertNull(userRepository.login(id, "1234"))
    }
}
