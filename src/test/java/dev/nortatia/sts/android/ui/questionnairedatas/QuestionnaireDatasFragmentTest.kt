/*
 * Checks the submissions list fragment inside HomeActivity. Only the linked person's questionnaire
 * data is listed, newest first, an unsynced entry says so, and a tap opens its answers. save
 * stores a submission with a given id, author, form, creation time and sync time, and no answers.
 */
package dev.nortatia.sts.android.ui.questionnairedatas

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.DIARY_FORM
import dev.nortatia.sts.android.WEEKLY_FORM
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.ui.home.HomeActivity
import dev.nortatia.sts.android.ui.questionnairedata.QuestionnaireDataActivity
import io.realm.RealmList
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class QuestionnaireDatasFragmentTest : AppTest() {

    @Test
    fun listsThePersonsSubmissionsNewestFirstAndOpensOne() {
        val person = linkedAccount().person!!.id!!
        val now = System.currentTimeMillis()
        save("older", person, DIARY_FORM, Date(now - 7_200_000), synced = Date(now - 3_600_000))
        save("newer", person, WEEKLY_FORM, Date(now - 60_000), synced = null)
        // This one is made by another person and must not appear, which is why two rows are
        // expected out of three stored.
        save("not-mine", "someone-else", DIARY_FORM, Date(now), synced = null)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // commitNow puts the fragment in place at once, so its list can be looked up on the next
        // line.
        home.supportFragmentManager.beginTransaction().replace(R.id.content, QuestionnaireDatasFragment.newInstance()).commitNow()
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("submissions") { list.adapter?.itemCount == 2 }
        val rows = rows(list)
        // Newest first: "newer" was created a minute back (60_000 ms), "older" two hours back
        // (7_200_000 ms).
        assertEquals(listOf("Wochenrückblick", "Tagebuch"), rows.map { it.findViewById<TextView>(R.id.questionnaireForm).text })
        assertEquals(home.getString(R.string.not_yet_synced), rows[0].findViewById<TextView>(R.id.synced).text)

        rows[0].performClick()
        assertStarts(QuestionnaireDataActivity.getStartIntent(home, "newer"), shadowOf(home).nextStartedActivity)
    }

    private fun save(id: String, createdBy: String, form: String, created: Date, synced: Date?) =
            databaseHelper.saveLocalQuestionnaireData(LocalQuestionnaireData().also {
                it.id = id
                it.createdBy = createdBy
                it.questionnaireForm = form
                it.dateCreated = created
                it.synced = synced
                it.questionData = RealmList()
            })
}
