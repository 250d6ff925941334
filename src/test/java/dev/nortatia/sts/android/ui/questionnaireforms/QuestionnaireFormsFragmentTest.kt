/*
 * Checks the questionnaire forms tab. Forms with scheduled intakes are listed with their next due
 * window and a start button; the rest sit on the second tab without one. A second test calls
 * getNextQuestionnaireIntakeScheduled directly to show that late intakes and answered ones are
 * skipped. A third checks that a failed refresh stops the spinner and that leaving the tab
 * detaches the presenter.
 */
package dev.nortatia.sts.android.ui.questionnaireforms

import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.DIARY_FORM
import dev.nortatia.sts.android.DIARY_ASSIGNMENT
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.ui.home.HomeActivity
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class QuestionnaireFormsFragmentTest : AppTest() {

    @Test
    fun formsWithIntakesShowTheirNextDueTimeAndStartTheOthersAreOnTheSecondTab() {
        linkedAccount()
        // The diary keeps its intakes (-2d, -1d, now, +1d); the weekly review no longer has any.
        val diary = databaseHelper.getIntakes().filter { it.questionnaireForm == DIARY_FORM }
        // The diary intakes were read before this delete and are saved back after it, so only
        // diary intakes remain.
        databaseHelper.realmDatabase.apply { beginTransaction(); delete(LocalScheduledIntakeAndAnswers::class.java); commitTransaction() }
        diary.forEach(databaseHelper::saveIntake)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_questionnaires
        // Exactly one form with intakes is expected on the first tab.
        waitFor("forms") { home.findViewById<RecyclerView>(R.id.questionnaire_recycler_view)?.adapter?.itemCount == 1 }
        val list = home.findViewById<RecyclerView>(R.id.questionnaire_recycler_view)
        val row = rows(list).single()
        assertEquals("Tagebuch", row.findViewById<TextView>(R.id.questionnaireTitle).text)
        // Next due is the intake due now, the closest one not yet late, not a later one.
        val next = diary[2]
        // The window is the intake's date minus and plus its grace period, which is in seconds and
        // turned into milliseconds: a grace period of 600 gives ten minutes either side.
        val range = DateUtils.formatDateRange(home, next.date.time - next.gracePeriod * 1000, next.date.time + next.gracePeriod * 1000,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or
                        DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT or DateUtils.FORMAT_NUMERIC_DATE)
        assertEquals(home.getString(R.string.next_due, range), row.findViewById<TextView>(R.id.nextAnswerSessionTextView).text)
        row.findViewById<View>(R.id.startButton).performClick()
        // The start button passes null as the intake id argument.
        assertStarts(NewQuestionnaireDataActivity.getStartIntent(home, DIARY_FORM, DIARY_ASSIGNMENT, 0, null), shadowOf(home).nextStartedActivity)

        // The same RecyclerView is reused; selecting the second tab refills it.
        home.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val other = rows(list).single()
        assertEquals("Wochenrückblick", other.findViewById<TextView>(R.id.questionnaireTitle).text)
        // Forms without intakes cannot be started from this tab.
        assertEquals(View.GONE, other.findViewById<View>(R.id.startButton).visibility)
    }

    @Test
    fun nextDueIsTheClosestUnansweredIntakeNotYetLate() {
        linkedAccount()
        val diary = databaseHelper.getIntakes().filter { it.questionnaireForm == DIARY_FORM }  // -2d, -1d, now, +1d
        // The two intakes before now are late and skipped, so the one due now comes next.
        assertEquals(diary[2].id, databaseHelper.getNextQuestionnaireIntakeScheduled(DIARY_FORM)!!.id)

        // Any id in the answer list marks the intake as answered; the value itself is not looked
        // up here.
        diary[2].questionnaireData = RealmList<String>().apply { add("answer") }
        databaseHelper.saveIntake(diary[2])
        // With the due intake answered, the next one is a day ahead.
        assertEquals(diary[3].id, databaseHelper.getNextQuestionnaireIntakeScheduled(DIARY_FORM)!!.id)
    }

    @Test
    fun aFailedPullToRefreshStopsTheSpinnerAndLeavingTheListDetachesIt() {
        linkedAccount()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_questionnaires
        // A null list or adapter counts as zero, since the elvis binds before the comparison.
        waitFor("forms") { home.findViewById<RecyclerView>(R.id.questionnaire_recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        // The reference is kept so that the presenter can be checked after the tab is replaced.
        val forms = home.supportFragmentManager.findFragmentById(R.id.content) as QuestionnaireFormsFragment
        server().expireAuthTokens()
        val layout = home.findViewById<SwipeRefreshLayout>(R.id.questionnaire_swipe_to_refresh)
        pull(layout)
        waitFor("spinner stopped") { !layout.isRefreshing }

        home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_home
        waitFor("overview") { home.supportFragmentManager.findFragmentById(R.id.content) !is QuestionnaireFormsFragment }
        assertNull(forms.questionnaireFormsPresenter.mvpView)
    }
}
