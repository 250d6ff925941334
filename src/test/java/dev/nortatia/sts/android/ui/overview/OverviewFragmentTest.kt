/*
 * Checks the overview of HomeActivity for a linked account. It has a card for the due answer
 * session and a card for the featured form; the tests check what their buttons and the account
 * icon start, and that a failed pull to refresh leaves both cards. openOverview builds the
 * activity and returns it together with the card list once that list holds exactly two items.
 */
package dev.nortatia.sts.android.ui.overview

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.DIARY_FORM
import dev.nortatia.sts.android.WEEKLY_FORM
import dev.nortatia.sts.android.WEEKLY_ASSIGNMENT
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.ui.account.AccountActivity
import dev.nortatia.sts.android.ui.home.HomeActivity
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class OverviewFragmentTest : AppTest() {

    /** Home on the overview of a linked account, once its two cards are shown. */
    private fun openOverview(): Pair<HomeActivity, RecyclerView> {
        linkedAccount()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val cards = home.findViewById<RecyclerView>(R.id.overviewCards)
        waitFor("cards") { cards.adapter?.itemCount == 2 }
        return home to cards
    }

    @Test
    fun dueSessionCardAndFeaturedFormOpenTheirQuestionnaireAndTheAccountIconOpensTheAccount() {
        val (home, cards) = openOverview()
        // The cards come in this order: the due session first, the featured form second.
        val (session, featured) = rows(cards)

        // The seed has two intakes due now: the earlier one (weekly review) is shown, with one more due.
        assertEquals("Wochenrückblick", session.findViewById<TextView>(R.id.questionnaire_name).text)
        // The count shown is the due intakes beyond the one on the card: two are due, so it is 1.
        assertEquals(home.getString(R.string.more_questionnaires_card_info).format(1),
                session.findViewById<TextView>(R.id.plus_more_questionnaires).text)
        session.findViewById<View>(R.id.answerNowButton).performClick()
        // The session card passes the weekly review's assignment.
        assertStarts(NewQuestionnaireDataActivity.getStartIntent(home, WEEKLY_FORM, WEEKLY_ASSIGNMENT, 0), shadowOf(home).nextStartedActivity)

        // Only the diary's assignment is featured on the home screen.
        assertEquals("Tagebuch", featured.findViewById<TextView>(R.id.featured_questionnaire_title).text)
        featured.findViewById<View>(R.id.featured_questionnaire_button).performClick()
        // The featured form starts with a null assignment, unlike the session card.
        assertStarts(NewQuestionnaireDataActivity.getStartIntent(home, DIARY_FORM, null, 0), shadowOf(home).nextStartedActivity)

        home.findViewById<View>(R.id.accountIcon).performClick()
        assertEquals(AccountActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedPullToRefreshKeepsTheCards() {
        val (home, cards) = openOverview()
        // Expired tokens make the refresh fail, and the cards built before the refresh must
        // remain.
        server().expireAuthTokens()
        val layout = home.findViewById<SwipeRefreshLayout>(R.id.dashboardSwipeToRefresh)
        pull(layout)
        waitFor("spinner stopped") { !layout.isRefreshing }
        assertEquals(2, cards.adapter!!.itemCount)
    }
}
