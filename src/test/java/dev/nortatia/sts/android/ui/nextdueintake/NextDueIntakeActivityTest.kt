/*
 * Checks NextDueIntakeActivity, which syncs and then offers the next open intake or says none are
 * left. fileAnswers stores unsynced questionnaire data for a form, targeted at now. The test files
 * the diary's answers and expects the first screen to upload them and offer the weekly review. It
 * then files and uploads the weekly review's answers and expects the second screen to offer
 * nothing.
 */
package dev.nortatia.sts.android.ui.nextdueintake

import android.view.View
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.DIARY_FORM
import dev.nortatia.sts.android.DIARY_ASSIGNMENT
import dev.nortatia.sts.android.WEEKLY_FORM
import dev.nortatia.sts.android.WEEKLY_ASSIGNMENT
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity
import io.realm.RealmList
import org.bson.types.ObjectId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

class NextDueIntakeActivityTest : AppTest() {

    @Test
    fun afterSyncingShowsTheOpenUnansweredIntakeOrNoMore() {
        val person = linkedAccount().person!!.id
        // The diary due now was answered on this device and is not uploaded yet.
        val diary = fileAnswers(DIARY_FORM, DIARY_ASSIGNMENT, person)

        val first = Robolectric.buildActivity(NextDueIntakeActivity::class.java).setup().get()
        waitFor("next intake") { first.findViewById<View>(R.id.loadingLayout).visibility == View.GONE }
        // The diary data, stored only on the device before the screen opened, is on the server
        // once loading ends.
        assertTrue(server().questionnaireData().containsKey(diary))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.nextQuestionnaireLayout).visibility)
        first.findViewById<View>(R.id.nextQuestionnaireBtn).performClick()
        val next = shadowOf(first).nextStartedActivity
        assertEquals(NewQuestionnaireDataActivity::class.java.name, next.component!!.className)
        // The weekly review is offered because the diary's due intake now has answers.
        assertEquals(WEEKLY_FORM, next.getStringExtra("QuestionnaireAnswerSessionActivity.QUESTIONNAIRE_ID"))
        assertEquals(WEEKLY_ASSIGNMENT, next.getStringExtra("QuestionnaireAnswerSessionActivity.QUESTIONNAIRE_DATA_ASSIGNMENT"))
        assertTrue(first.isFinishing)

        // The weekly review answered and uploaded too: nothing is left open.
        val weekly = fileAnswers(WEEKLY_FORM, WEEKLY_ASSIGNMENT, person)
        // subscribe() starts the upload outside any activity; the test then waits until the server
        // holds the weekly data.
        dataManager.syncLocalQuestionnaireData().subscribe()
        waitFor("upload") { server().questionnaireData().containsKey(weekly) }
        val second = Robolectric.buildActivity(NextDueIntakeActivity::class.java).setup().get()
        waitFor("next intake") { second.findViewById<View>(R.id.loadingLayout).visibility == View.GONE }
        assertEquals(View.GONE, second.findViewById<View>(R.id.nextQuestionnaireLayout).visibility)
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.noMoreQuestionnairesLayout).visibility)
        second.findViewById<View>(R.id.noMoreQuestionnairesBtn).performClick()
        assertTrue(second.isFinishing)
    }

    /** Questionnaire data for the form's intake due now, stored as the answering session leaves it; returns its id. */
    private fun fileAnswers(form: String, assignment: String, person: String?): String {
        val data = LocalQuestionnaireData().apply {
            // A fresh ObjectId hex string on each call keeps the two records apart. synced is left
            // unset, so the data has not been uploaded yet.
            id = ObjectId().toHexString(); dateCreated = Date(); targetDate = Date(); questionnaireForm = form
            questionnaireDataAssignment = assignment; createdBy = person; questionData = RealmList()
        }
        dataManager.saveLocalQuestionnaireData(data)
        return data.id!!
    }
}
