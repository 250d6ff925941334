/*
 * Checks QuestionnaireDataActivity, which shows a stored submission's answers, one row each.
 * showSubmission stores a submission and then, for each question form id, builds question data
 * that copies the form's text and answer type. It stores each one, attaches it to the submission,
 * and opens the activity on the submission id. The second test binds one holder to two rows in
 * turn, then edits the first answer in the database to check that the holder does not follow it.
 */
package dev.nortatia.sts.android.ui.questionnairedata

import android.os.Looper
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import org.bson.types.ObjectId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

class QuestionnaireDataActivityTest : AppTest() {

    /** A submission of the weekly review with two answers, shown; returns the screen and the answers. */
    private fun showSubmission(): Pair<QuestionnaireDataActivity, List<LocalQuestionData>> {
        linkedAccount()
        val submission = LocalQuestionnaireData().apply {
            id = ObjectId().toHexString(); dateCreated = Date(); questionnaireForm = "650000000000000000000102"
        }
        dataManager.saveLocalQuestionnaireData(submission)
        // The !! fails the test if no question form is stored under that id.
        val answers = listOf("650000000000000000000210" to "Spaziergang", "650000000000000000000211" to "1").map { (form, answer) ->
            val question = dataManager.getLocalQuestionForm(form)!!
            val data = dataManager.saveLocalQuestionData(LocalQuestionData().apply {
                id = ObjectId().toHexString(); questionForm = form; questionnaireData = submission.id
                displayText = question.displayText; answerType = question.answerType; this.answer = answer
            })
            // The submission is looked up again by id for each attach rather than using the local
            // object.
            dataManager.addQuestionDataToLocalQuestionnaireData(data, dataManager.getLocalQuestionnaireData(submission.id))
            data
        }
        return Robolectric.buildActivity(QuestionnaireDataActivity::class.java,
            QuestionnaireDataActivity.getStartIntent(app, submission.id!!)).setup().get() to answers
    }

    @Test
    fun showsTheFormNameAndOneRowPerAnswer() {
        val activity = showSubmission().first
        assertEquals("Wochenrückblick", activity.findViewById<TextView>(R.id.questionnaireForm).text.toString())
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("rows") { rows.childCount == 2 }
        fun row(position: Int, view: Int) =
            rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(view).text.toString()
        assertEquals("Aktivitäten", row(0, R.id.question))
        assertEquals("Spaziergang", row(0, R.id.answer))
        assertEquals("Hinweise", row(1, R.id.question))
        // The stored answer "1" is shown as this text, so the row does not simply echo the stored
        // value.
        assertEquals("Link opened", row(1, R.id.answer))
    }

    @Test
    fun aRowBoundToAnotherAnswerNoLongerShowsTheFirst() {
        val (activity, answers) = showSubmission()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("rows") { rows.childCount == 2 }
        val adapter = rows.adapter as QuestionnaireDataAdapter
        // This holder is made apart from the list's own holders, so only the binds below touch it.
        val holder = adapter.onCreateViewHolder(rows, 0)
        val answer = holder.itemView.findViewById<TextView>(R.id.answer)
        adapter.onBindViewHolder(holder, 0)
        waitFor("first answer") { answer.text.toString() == "Spaziergang" }
        adapter.onBindViewHolder(holder, 1)  // the holder recycled for the second row
        waitFor("second answer") { answer.text.toString() == "Link opened" }
        val written = mutableListOf<String>()
        // Listening starts after the second bind, so only writes made after that are caught.
        answer.doAfterTextChanged { written += it.toString() }
        // Changes the answer the holder showed before it was rebound to the second row.
        databaseHelper.realmDatabase.executeTransaction { answers[0].answer = "Radfahren" }
        // Lets any update posted for the change run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("Radfahren" in written)
    }
}
