/*
 * Drives AnswersActivity under Robolectric through whole questionnaire sessions and checks what
 * ends up stored. Each test first runs one of two starters. startFromIntro presses the start
 * button of the diary intro screen and follows the intent it launches. startWeekly saves fresh
 * weekly questionnaire data and opens the answers screen for it directly. Both set the shared
 * session and dataId, which every later helper reads. The page helpers idle the main looper before
 * reading views, so pager and list updates queued by clicks are applied first. Assertions compare
 * stored(), one compact string per answer in session order, and the intakes that list the
 * session's data.
 */
package dev.nortatia.sts.android.ui.answers

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.DIARY_FORM
import dev.nortatia.sts.android.DIARY_ASSIGNMENT
import dev.nortatia.sts.android.WEEKLY_FORM
import dev.nortatia.sts.android.WEEKLY_ASSIGNMENT
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.RealmString
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity
import dev.nortatia.sts.android.ui.nextdueintake.NextDueIntakeActivity
import org.bson.types.ObjectId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Date

class AnswersActivityTest : AppTest() {

    /**
     * Set by startWeekly or startFromIntro. page() and the finishing and started-activity checks
     * read it, so lateinit throws if a test uses them before starting a session.
     */
    private lateinit var session: ActivityController<AnswersActivity>
    /**
     * Id of the LocalQuestionnaireData the session answers. startWeekly generates it and
     * startFromIntro takes it from the launched intent; stored() and the filing checks look it up.
     */
    private lateinit var dataId: String

    @Test
    fun diarySessionStoresEachAnswerOpensTheNestedQuestionGoesBackAndFilesTheDueIntake() {
        linkedAccount()
        startFromIntro(retrospectiveIntakeId = null)

        // The first page takes typed text, and Next stays disabled while the field is empty.
        assertFalse(page().nextEnabled())
        page().type("gut")
        assertTrue(page().nextEnabled())
        page().next()

        assertEquals("Sport", page().title())
        // Row 0 is the "Ja" option, stored below as "202 Ja [0]".
        page().row(0).performClick()
        page().next()
        // "Ja" opens the nested number question right after it.
        assertEquals("Sportdauer", page().title())
        page().type("45")
        page().next()

        assertEquals("Beschwerden", page().title())
        // Each Next stores its page's answer at once: the text, the choice and the nested number
        // make three.
        assertEquals(3, stored().size)
        page().findViewById<View>(R.id.backButton).performClick()
        idle()
        // Back drops the last answer and shows it again.
        assertEquals(2, stored().size)
        assertEquals("Sportdauer", page().title())
        assertEquals("45", page().findViewById<EditText>(R.id.editText).text.toString())
        page().next()

        // Choosing rows 0 and 2 stores the chosen labels comma-joined with both positions:
        // "Kopfschmerzen,Übelkeit [0, 2]".
        page().row(0).performClick()
        page().row(2).performClick()
        page().next()
        // The slider page keeps Next disabled until the slider is touched. Dragging past the right
        // end stores 100.
        assertFalse(page().nextEnabled())
        page().dragSlider()
        assertTrue(page().nextEnabled())
        page().next()
        assertEquals("Schlaf", page().title())
        // This page takes no input; its Next stores answer 206 as empty with no positions. The
        // number typed on the following page becomes 207.
        page().next()
        page().type("7")
        page().next()

        // 203 appears once because the back step removed the first copy before Next stored it
        // again.
        assertEquals(listOf(
            "201 gut []", "202 Ja [0]", "203 45 [45]", "204 Kopfschmerzen,Übelkeit [0, 2]",
            "205 100 [100]", "206  []", "207 7 [7]"), stored())
        assertTrue(session.get().isFinishing)
        assertEquals(NextDueIntakeActivity::class.java.name,
            shadowOf(session.get()).nextStartedActivity.component!!.className)
        // Filed under the diary intake due now, and no other.
        val filed = scheduledIntakeRepository.getIntakes().filter { it.questionnaireData?.contains(dataId) == true }
        assertEquals(listOf(DIARY_FORM), filed.map { it.questionnaireForm })
        // 3_600_000 ms is one hour, so the intake found must be dated within an hour of now.
        assertTrue(Math.abs(filed[0].date.time - System.currentTimeMillis()) < 3_600_000)
    }

    @Test
    fun retrospectiveAnswerIsFiledUnderThePastIntakeItWasStartedFor() {
        linkedAccount()
        // Picks a diary intake dated more than 12 hours (12 × 3_600_000 ms) in the past, to start
        // the session retrospectively for it.
        val past = scheduledIntakeRepository.getIntakes()
            .first { it.questionnaireForm == DIARY_FORM && it.date.time < System.currentTimeMillis() - 12 * 3_600_000 }
        startFromIntro(retrospectiveIntakeId = past.id)

        page().type("müde")
        page().next()
        // Row 1 is "Nein".
        page().row(1).performClick()
        page().next()
        // "Nein" opens nothing nested.
        assertEquals("Beschwerden", page().title())
        // Skip leaves the choice page without choosing anything. idle applies the page change
        // before the slider is dragged.
        page().findViewById<View>(R.id.skipButton).performClick()
        idle()
        page().dragSlider()
        page().next()
        // The second Next passes the page that takes no input, and the typed number goes on the
        // page after it.
        page().next()
        page().type("6")
        page().next()

        assertTrue(session.get().isFinishing)
        // A retrospective session takes its target date from the past intake, not from the time it
        // was answered.
        assertEquals(past.date, dataManager.getLocalQuestionnaireData(dataId)!!.targetDate)
        val filed = scheduledIntakeRepository.getIntakes().filter { it.questionnaireData?.contains(dataId) == true }
        assertEquals(listOf(past.id), filed.map { it.id })
    }

    @Test
    fun weeklyReviewStoresChoicesWithTextItemsAsCsvAndTheOpenedLink() {
        // startWeekly links an account itself when none is logged in.
        startWeekly()

        // ORDINAL_SCALE_TEXT: typing into the last option chooses it.
        page().row(2).findViewById<EditText>(R.id.editText).setText("Markt")
        // Typing alone enables Next; the row was never clicked.
        assertTrue(page().nextEnabled())
        page().next()

        // MULTIPLE_CHOICE_TEXT
        page().row(1).performClick()
        // Clicking row 1 and typing in row 3 selects both rows. The stored answer is the labels,
        // then "::", then the typed text, as in "Familie,Sonstiges::Umzug [1, 3]".
        page().row(3).findViewById<EditText>(R.id.editText).setText("Umzug")
        page().next()

        // ITEMS: 50 characters at most, the first item prefilled.
        assertEquals("Spaziergang", page().row(0).findViewById<EditText>(R.id.editText).text.toString())
        page().findViewById<View>(R.id.addItemButton).performClick()
        page().row(1).findViewById<EditText>(R.id.editText).setText("Rad, Bahn")
        // "Rad, Bahn" has 9 characters, so 50 − 9 = 41 remain. The counter shows the number and
        // its content description spells it out.
        assertEquals("41", page().row(1).findViewById<TextView>(R.id.characterCountText).text.toString())
        assertEquals("41 characters left", page().row(1).findViewById<TextView>(R.id.characterCountText).contentDescription)
        page().findViewById<View>(R.id.addItemButton).performClick()
        page().row(2).findViewById<EditText>(R.id.editText).setText("x".repeat(51))
        val counter = page().row(2).findViewById<TextView>(R.id.characterCountText)
        // 51 characters go one over the limit. The counter turns negative and the description uses
        // the singular "character".
        assertEquals("-1", counter.text.toString())
        assertEquals("1 character too many", counter.contentDescription)
        // One over-long row is enough to disable Next.
        assertFalse(page().nextEnabled())
        page().row(2).findViewById<EditText>(R.id.editText).setText("  ")
        // A row of only spaces no longer blocks Next and is left out of the stored items.
        assertTrue(page().nextEnabled())
        page().next()

        // EXTERNAL_LINK: Next comes with the return from the opened link.
        assertFalse(page().nextEnabled())
        page().findViewById<View>(R.id.providedLinkButton).performClick()
        val link = shadowOf(session.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("https://example.org/study-notes"), link.data)
        // Pausing and resuming stands for the return from the browser, which enables Next.
        session.pause().resume()
        assertTrue(page().nextEnabled())
        page().next()

        // The items are stored as one CSV record: the item containing a comma is quoted, the
        // record ends in \r\n, and the blank row is absent. The link page stores "1 [1]".
        assertEquals(listOf(
            "208 Anderswo::Markt [2]", "209 Familie,Sonstiges::Umzug [1, 3]",
            "210 Spaziergang,\"Rad, Bahn\"\r\n []", "211 1 [1]"), stored())
    }

    @Test
    fun sliderAnswerShownAgainAfterBackIsStoredWithItsValue() {
        linkedAccount()
        startFromIntro(retrospectiveIntakeId = null)
        page().type("gut")
        page().next()
        page().row(1).performClick()
        page().next()
        // Skipping the choice page leads to the slider. page() idles before the drag, so the
        // slider is found on the new page.
        page().findViewById<View>(R.id.skipButton).performClick()
        page().dragSlider()
        page().next()
        page().findViewById<View>(R.id.backButton).performClick()
        // Next without touching the restored slider.
        page().next()
        assertEquals("205 100 [100]", stored().last())
    }

    @Test
    fun textOptionsChosenWithoutTypingStoreAnEmptyText() {
        startWeekly()
        // Clicking only the radio button of the text option selects it with no typed text, so
        // nothing follows the "::".
        page().row(2).findViewById<View>(R.id.radio_button).performClick()
        page().next()
        page().row(3).findViewById<View>(R.id.radio_button).performClick()
        page().next()
        assertEquals(listOf("208 Anderswo:: [2]", "209 Sonstiges:: [3]"), stored())
    }

    @Test
    fun typedTextShownAgainAfterBackIsStoredOnce() {
        startWeekly()
        page().row(2).findViewById<EditText>(R.id.editText).setText("Markt")
        page().next()
        // Back drops answer 208 and shows the typed text again; the second Next must not leave a
        // duplicate.
        page().findViewById<View>(R.id.backButton).performClick()
        assertEquals("Markt", page().row(2).findViewById<EditText>(R.id.editText).text.toString())
        page().next()
        assertEquals(listOf("208 Anderswo::Markt [2]"), stored())
    }

    @Test
    fun choiceStaysCheckedWhenALongListIsScrolledAway() {
        linkedAccount()
        // Inserts 20 extra options at index 3 of the second weekly question. The list then grows
        // long enough that scrolling recycles row 0's view holder.
        databaseHelper.realmDatabase.executeTransaction { realm ->
            realm.where(LocalQuestionForm::class.java).equalTo("id", "650000000000000000000209").findFirst()!!
                .answerType!!.parameters!!.addAll(3, (1..20).map { RealmString("Option $it") })
        }
        startWeekly()
        page().row(0).performClick()
        page().next()
        page().row(0).performClick()
        val list = page().findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolling 5000 px down and back rebinds row 0. The choice must survive that rebinding to
        // be stored as "209 Arbeit [0]".
        list.scrollBy(0, 5000)
        list.scrollBy(0, -5000)
        page().next()
        assertEquals("209 Arbeit [0]", stored().last())
    }

    @Test
    fun revisedAnswerWithFilesKeepsItsRecord() {
        startWeekly()
        page().row(0).performClick()
        page().next()
        page().findViewById<View>(R.id.backButton).performClick()
        // Back has dropped answer 208 from the session; this looks up whatever LocalQuestionData
        // the store still returns for that form and data.
        val form = dataManager.getLocalQuestionForm("650000000000000000000208")!!
        val existing = dataManager.getLocalQuestionDataByLocalQuestionFormAndLocalQuestionnaireData(form,
            dataManager.getLocalQuestionnaireData(dataId)!!)
        // onAnswerGiven is called directly with that record and a file name. The query below
        // expects exactly one record for the form, holding the new answer.
        session.get().onAnswerGiven("unterwegs", intArrayOf(1), form, existing, "note.m4a")
        assertEquals(listOf("unterwegs"), databaseHelper.realmDatabase.where(LocalQuestionData::class.java)
            .equalTo("questionForm", form.id).findAll().map { it.answer })
    }

    @Test
    fun requiredItemsWithEveryRowBlankCannotBeSent() {
        toItems()
        // Clearing the prefilled first item leaves every row blank.
        page().row(0).findViewById<EditText>(R.id.editText).setText("")
        assertFalse(page().nextEnabled())
    }

    @Test
    fun itemsTypedBeforeTheScreenIsRecreatedStay() {
        toItems()
        page().row(0).findViewById<EditText>(R.id.editText).setText("Lesen")
        // recreate destroys and rebuilds the activity; the typed item must be restored into row 0.
        session.recreate()
        assertEquals("Lesen", page().row(0).findViewById<EditText>(R.id.editText).text.toString())
    }

    @Test
    fun aSecondTapOnRemoveWhileTheRowGoesRemovesNothingMore() {
        toItems()
        page().findViewById<View>(R.id.addItemButton).performClick()
        val remove = page().row(1).findViewById<View>(R.id.remove_item_button)
        // The second click goes to the same view while its row is being removed; one row must
        // remain after the add and a single removal.
        remove.performClick()
        remove.performClick()
        assertEquals(1, page().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun linkWithoutSchemeOpensItsHost() {
        linkedAccount()
        // Replaces the link parameter of the last weekly question with a value that has no scheme.
        databaseHelper.realmDatabase.executeTransaction { realm ->
            realm.where(LocalQuestionForm::class.java).equalTo("id", "650000000000000000000211").findFirst()!!
                .answerType!!.parameters!![0]!!.value = "example.org/study-notes"
        }
        toItems()
        // The prefilled first item lets Next pass the items page and reach the link page.
        page().next()
        page().findViewById<View>(R.id.providedLinkButton).performClick()
        assertEquals(Uri.parse("http://example.org/study-notes"), shadowOf(session.get()).nextStartedActivity.data)
    }

    /** Opens the weekly review for new questionnaire data of the linked account (linked first if there is none). */
    private fun startWeekly() {
        // Reuses the logged-in account's person, or links one, as the creator of the new data.
        val person = (userRepository.getLoggedInAccount() ?: linkedAccount()).person!!.id
        // A fresh ObjectId hex string, so each call answers new data.
        dataId = ObjectId().toHexString()
        dataManager.saveLocalQuestionnaireData(LocalQuestionnaireData().apply {
            id = dataId; dateCreated = Date(); targetDate = Date(); questionnaireForm = WEEKLY_FORM
            questionnaireDataAssignment = WEEKLY_ASSIGNMENT; createdBy = person
        })
        // setup() takes the activity through create, start and resume.
        session = Robolectric.buildActivity(AnswersActivity::class.java,
            AnswersActivity.getStartIntent(app, WEEKLY_FORM, dataId)).setup()
    }

    /** The weekly review up to its items page: the first meal option, then the influences skipped. */
    private fun toItems() {
        startWeekly()
        // Row 0 answers the first question; the skip passes the second, leaving the items page
        // showing.
        page().row(0).performClick()
        page().next()
        page().findViewById<View>(R.id.skipButton).performClick()
    }

    /** Starts the diary from its intro, as a due or a retroactive agenda row does, and opens the answers it starts. */
    private fun startFromIntro(retrospectiveIntakeId: String?) {
        val intro = Robolectric.buildActivity(NewQuestionnaireDataActivity::class.java,
            NewQuestionnaireDataActivity.getStartIntent(app, DIARY_FORM, DIARY_ASSIGNMENT, 0, retrospectiveIntakeId)).setup().get()
        intro.findViewById<View>(R.id.startQuestionnaireButton).performClick()
        val answers = shadowOf(intro).nextStartedActivity
        // The extra name must match the one the intro screen puts on its intent; !! fails the test
        // when it is missing.
        dataId = answers.getStringExtra("QuestionnaireAnswerSessionActivity.QUESTIONNAIRE_ANSWER_SESSION_ID")!!
        session = Robolectric.buildActivity(AnswersActivity::class.java, answers).setup()
    }

    /** The answers of the session as stored, in order: question form (last 3 digits), answer, positions. */
    private fun stored(): List<String> =
        dataManager.getLocalQuestionnaireData(dataId)!!.getQuestionDataAsStringList().map { id ->
            val data = databaseHelper.realmDatabase.where(LocalQuestionData::class.java).equalTo("id", id).findFirst()!!
            "${data.questionForm!!.takeLast(3)} ${data.answer} ${data.answerPositionAsArray!!.toList()}"
        }

    /**
     * Runs the tasks queued on Robolectric's main looper, such as pager page changes and list
     * layouts triggered by clicks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The view of the page the pager shows. */
    private fun page(): View {
        idle()
        val pager = session.get().findViewById<ViewPager>(R.id.container)
        // For a position already in the pager, FragmentStatePagerAdapter.instantiateItem returns
        // the fragment it holds. requireView then throws if that fragment has no view.
        return ((pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, pager.currentItem) as Fragment).requireView()
    }

    private fun View.title() = findViewById<TextView>(R.id.questionText).text.toString()

    private fun View.nextEnabled() = findViewById<View>(R.id.nextButton).isEnabled

    private fun View.next() {
        findViewById<View>(R.id.nextButton).performClick()
        idle()
    }

    private fun View.type(text: String) = findViewById<EditText>(R.id.editText).setText(text)

    private fun View.row(position: Int): View {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        idle()
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the looper is
        // idled first and !! fails the test for rows off screen.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger drag along the slider past its right end. */
    private fun View.dragSlider() {
        val bar = findViewById<SeekBar>(R.id.seekBar)
        val time = SystemClock.uptimeMillis()
        // All three events share one timestamp. The move and the release at x 2000 carry the thumb
        // to the bar's maximum.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 2000f, MotionEvent.ACTION_UP to 2000f)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 5f, 0))
        }
        idle()
    }
}
