/*
 * Starts MainActivity twice, first with no account and then after createAccount. Each time it
 * checks which screen is started and that MainActivity finishes itself.
 */
package dev.nortatia.sts.android.ui.main

import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountActivity
import dev.nortatia.sts.android.ui.authentication.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTest() {

    @Test
    fun firstStartRoutesToAccountCreationThenToLogin() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("routing") { first.isFinishing }
        assertEquals(CreateAccountActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        // createAccount's return value is the id that the login screen is expected to receive.
        val id = createAccount()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("routing") { second.isFinishing }
        val login = shadowOf(second).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The extra's key is not pinned down; any extra holding the new account's id passes.
        assertTrue(login.extras!!.keySet().any { login.extras!!.get(it) == id })
    }
}
