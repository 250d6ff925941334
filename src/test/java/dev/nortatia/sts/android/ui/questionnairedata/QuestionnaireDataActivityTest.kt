package dev.nortatia.sts.android.ui.questionnairedata

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import org.bson.types.ObjectId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import java.util.Date

class QuestionnaireDataActivityTest : AppTest() {

    @Test
    fun showsTheFormNameAndOneRowPerAnswer() {
        linkedAccount()
        val submission = LocalQuestionnaireData().apply {
            id = ObjectId().toHexString(); dateCreated = Date(); questionnaireForm = "650000000000000000000102"
        }
        dataManager.saveLocalQuestionnaireData(submission)
        for ((form, answer) in listOf("650000000000000000000210" to "Spaziergang", "650000000000000000000211" to "1")) {
            val question = dataManager.getLocalQuestionForm(form)!!
            val data = dataManager.saveLocalQuestionData(LocalQuestionData().apply {
                id = ObjectId().toHexString(); questionForm = form; questionnaireData = submission.id
                displayText = question.displayText; answerType = question.answerType; this.answer = answer
            })
            dataManager.addQuestionDataToLocalQuestionnaireData(data, dataManager.getLocalQuestionnaireData(submission.id))
        }

        val activity = Robolectric.buildActivity(QuestionnaireDataActivity::class.java,
            QuestionnaireDataActivity.getStartIntent(app, submission.id!!)).setup().get()
        assertEquals("Wochenrückblick", activity.findViewById<TextView>(R.id.questionnaireForm).text.toString())
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("rows") { rows.childCount == 2 }
        fun row(position: Int, view: Int) =
            rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(view).text.toString()
        assertEquals("Aktivitäten", row(0, R.id.question))
        assertEquals("Spaziergang", row(0, R.id.answer))
        assertEquals("Hinweise", row(1, R.id.question))
        assertEquals("Link opened", row(1, R.id.answer))
    }
}
