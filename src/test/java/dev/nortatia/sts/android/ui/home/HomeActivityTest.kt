/*
 * Drives HomeActivity under Robolectric with a linked account. The first test checks that the
 * bottom navigation swaps the fragment in the content container and that startup launches
 * SyncService. The second keeps a reference to the presenter from before the activity is
 * destroyed, then checks that the presenter has dropped its view.
 */
package dev.nortatia.sts.android.ui.home

import com.google.android.material.bottomnavigation.BottomNavigationView
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.service.SyncService
import dev.nortatia.sts.android.ui.intakeagenda.IntakeAgendaFragment
import dev.nortatia.sts.android.ui.overview.OverviewFragment
import dev.nortatia.sts.android.ui.questionnaireforms.QuestionnaireFormsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeActivityTest : AppTest() {

    @Test
    fun bottomNavigationSwitchesTheContentAndResumeStartsTheSync() {
        linkedAccount()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor("first screen") { home.supportFragmentManager.findFragmentById(R.id.content) != null }
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.content) is OverviewFragment)
        // setup() runs the lifecycle through resume, so SyncService must already be queued as the
        // next started service.
        assertEquals(SyncService::class.java.name, shadowOf(home).nextStartedService.component!!.className)

        val navigation = home.findViewById<BottomNavigationView>(R.id.navigation)
        // The last pair goes back to the overview, so switching back to the first screen is
        // checked as well as switching away from it.
        for ((item, screen) in listOf(
                R.id.navigation_agenda to IntakeAgendaFragment::class.java,
                R.id.navigation_questionnaires to QuestionnaireFormsFragment::class.java,
                R.id.navigation_home to OverviewFragment::class.java)) {
            navigation.selectedItemId = item
            waitFor("screen of $item") { screen.isInstance(home.supportFragmentManager.findFragmentById(R.id.content)) }
        }
    }

    @Test
    fun destroyingHomeDetachesItFromItsPresenter() {
        linkedAccount()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The presenter is held before destroy so that the same instance can still be inspected
        // once the activity is gone.
        val presenter = home.get().homePresenter
        home.pause().stop().destroy()
        assertNull(presenter.mvpView)
    }
}
