/*
 * Checks the intake agenda tab of HomeActivity against the seeded intakes of a linked account. It
 * covers the due and missing filter toggles, the state each row shows, and which rows start a
 * session or open stored answers. It also covers the cap on passed intakes, and how the fragment
 * behaves on a failed refresh and after it is left. openAgenda builds the activity and switches to
 * the tab. answer stores answers for an intake and links them back to it. describe turns a row
 * into "form state" text so that assertions compare plain strings.
 */
package dev.nortatia.sts.android.ui.intakeagenda

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.DIARY_FORM
import dev.nortatia.sts.android.DIARY_ASSIGNMENT
import dev.nortatia.sts.android.WEEKLY_FORM
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.ui.home.HomeActivity
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity
import dev.nortatia.sts.android.ui.questionnairedata.QuestionnaireDataActivity
import io.realm.RealmList
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class IntakeAgendaFragmentTest : AppTest() {

    @Test
    fun filtersShowDueAndRetroactiveIntakesWhichOpenANewAnswerSession() {
        linkedAccount()
        val home = openAgenda()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Index 0 is expected to be the oldest diary intake, the one two days back.
        val diary = databaseHelper.getIntakes().filter { it.questionnaireForm == DIARY_FORM }

        home.findViewById<View>(R.id.filter_due_toggle_btn).performClick()
        assertEquals(listOf("Wochenrückblick DUE", "Tagebuch DUE"), rows(list).map(::describe))
        rows(list)[1].performClick()
        // A due intake starts a session without an intake id, unlike the retroactive case further
        // down.
        assertStarts(NewQuestionnaireDataActivity.getStartIntent(home, DIARY_FORM, DIARY_ASSIGNMENT, 0), shadowOf(home).nextStartedActivity)

        home.findViewById<View>(R.id.filter_missing_toggle_btn).performClick()
        // With both toggles on, the list holds the two due rows and the two retroactive ones,
        // since turning due off leaves just the latter.
        assertEquals(4, rows(list).size)
        home.findViewById<View>(R.id.filter_due_toggle_btn).performClick()
        // The diary's two passed intakes may still be answered afterwards; the weekly review's may not.
        assertEquals(listOf("Tagebuch RETROACTIVE", "Tagebuch RETROACTIVE"), rows(list).map(::describe))
        rows(list)[0].performClick()
        // The retroactive session also carries the id of the oldest diary intake, which the due
        // case leaves out.
        assertStarts(NewQuestionnaireDataActivity.getStartIntent(home, DIARY_FORM, DIARY_ASSIGNMENT, 0, diary[0].id),
                shadowOf(home).nextStartedActivity)
    }

    @Test
    fun eachIntakeShowsItsStateAndAnAnsweredOneOpensItsAnswers() {
        linkedAccount()
        // Seed intakes, from the earliest: diary -2d, diary -1d, weekly -1d, weekly -10min, diary now,
        // weekly +2h, diary +1d. Answer diary -1d (synced) and weekly -10min (not synced yet).
        val intakes = databaseHelper.getIntakes()
        val synced = answer(intakes.filter { it.questionnaireForm == DIARY_FORM }[1], Date())
        answer(intakes.filter { it.questionnaireForm == WEEKLY_FORM }[1], null)

        val home = openAgenda()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // Of the upcoming intakes only the next one is listed.
        assertEquals(listOf("Tagebuch RETROACTIVE", "Tagebuch SYNCED", "Wochenrückblick MISSING", "Wochenrückblick UNSYNCED",
                "Tagebuch DUE", "Wochenrückblick UPCOMING").sorted(), rows(list).map(::describe).sorted())

        val missing = rows(list).first { describe(it).endsWith(" MISSING") }
        val upcoming = rows(list).first { describe(it).endsWith(" UPCOMING") }
        // Rows that can neither be answered nor opened must not react to taps.
        assertFalse(missing.isClickable || upcoming.isClickable)
        rows(list).first { describe(it).endsWith(" SYNCED") }.performClick()
        // An answered row opens the stored answers by the id that answer returned, not a new
        // session.
        assertStarts(QuestionnaireDataActivity.getStartIntent(home, synced), shadowOf(home).nextStartedActivity)
    }

    @Test
    fun theDefaultViewKeepsTheNewestHundredPassedIntakes() {
        linkedAccount()
        // A hundred missed intakes before the seed's, whose newest passed one is the weekly review of -1d.
        for (hours in 1..100) databaseHelper.saveIntake(LocalScheduledIntakeAndAnswers(questionnaireForm = "old",
                questionnaireFormName = "Alt", date = Date(System.currentTimeMillis() - (72L + hours) * 3_600_000)))
        // The hundred intakes just saved lie 73 to 172 hours back ((72 + 1) to (72 + 100) hours),
        // all older than the seed's earliest at 48 hours. Adding the seed's four passed ones gives
        // 104 passed intakes.
        val list = openAgenda().findViewById<RecyclerView>(R.id.recyclerView)
        // The seed's weekly review a day back is newer than every added intake, so it stays in the
        // list only if the cut drops the oldest ones.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue("Wochenrückblick MISSING" in rows(list).map(::describe))
    }

    @Test
    fun aFailedPullToRefreshStopsTheSpinnerAndLeavingTheAgendaStopsItsUpdates() {
        linkedAccount()
        val home = openAgenda()
        // The reference is kept so that its adapter and presenter can still be read after the
        // navigation replaces the fragment.
        val agenda = home.supportFragmentManager.findFragmentById(R.id.content) as IntakeAgendaFragment
        // With the tokens expired the refresh fails, and what is checked is that the spinner stops
        // anyway.
        server().expireAuthTokens()
        val layout = home.findViewById<SwipeRefreshLayout>(R.id.agenda_swipe_to_refresh)
        pull(layout)
        waitFor("spinner stopped") { !layout.isRefreshing }

        val shown = agenda.intakeAgendaAdapter!!.itemCount
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_home
        waitFor("overview") { home.supportFragmentManager.findFragmentById(R.id.content) !is IntakeAgendaFragment }
        // This intake is stored after the agenda was left, so the left fragment must not pick it
        // up.
        databaseHelper.saveIntake(LocalScheduledIntakeAndAnswers(questionnaireForm = DIARY_FORM, gracePeriod = 600))
        // Runs the main looper's queued work, so any update posted for the new intake has run
        // before the count is compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, agenda.intakeAgendaAdapter!!.itemCount)
        assertNull(agenda.intakeAgendaPresenter.mvpView)
    }

    /**
     * Returns once the list has at least one row. A missing list or adapter counts as zero,
     * because the elvis binds before the comparison: (count ?: 0) > 0.
     */
    private fun openAgenda(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_agenda
        waitFor("agenda rows") { home.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        return home
    }

    /** Stores questionnaire data answering the intake, as the answering session does; returns its id. */
    private fun answer(intake: LocalScheduledIntakeAndAnswers, syncedAt: Date?): String {
        val data = LocalQuestionnaireData().apply {
            id = "data-${intake.id}"
            // The !! calls need a logged-in account with a person, so callers link an account
            // first.
            createdBy = userRepository.getLoggedInAccount()!!.person!!.id
            dateCreated = Date()
            targetDate = intake.date
            synced = syncedAt
            questionnaireForm = intake.questionnaireForm
            questionnaireDataAssignment = intake.questionnaireDataAssignment
            questionData = RealmList()
        }
        databaseHelper.saveLocalQuestionnaireData(data)
        // The intake's answer ids are replaced with this one id, and the intake is saved again
        // only after the data itself is stored.
        intake.questionnaireData = RealmList<String>().apply { add(data.id!!) }
        databaseHelper.saveIntake(intake)
        return data.id!!
    }

    /** "<form name> <state>", the state read off the row as the user sees it. */
    private fun describe(row: View): String {
        val label = row.findViewById<TextView>(R.id.canAnswerLabel)
        val synced = row.findViewById<TextView>(R.id.synced)
        // Format strings are cut at their first '%', so a label filled in with a time or count
        // still matches by its fixed prefix.
        fun labelIs(text: Int) = label.visibility == View.VISIBLE &&
                label.text.startsWith(row.context.getString(text).substringBefore("%"))
        // The sync line is tested first, so an answered row is classed SYNCED or UNSYNCED whatever
        // its label shows. A row that matches nothing yields "?", which makes the list comparisons
        // fail with a readable value.
        val state = when {
            // The not-yet-synced text is compared whole, while the synced-at text carries a
            // formatted time and is matched by prefix.
            synced.visibility == View.VISIBLE && synced.text == row.context.getString(R.string.not_yet_synced) -> "UNSYNCED"
            synced.visibility == View.VISIBLE && synced.text.startsWith(row.context.getString(R.string.synced_at).substringBefore("%")) -> "SYNCED"
            labelIs(R.string.due_now) -> "DUE"
            labelIs(R.string.missing_answer_retroactively) -> "RETROACTIVE"
            labelIs(R.string.missing_cant_be_answered) -> "MISSING"
            labelIs(R.string.label_upcoming) -> "UPCOMING"
            else -> "?"
        }
        return "${row.findViewById<TextView>(R.id.questionnaireForm).text} $state"
    }
}
