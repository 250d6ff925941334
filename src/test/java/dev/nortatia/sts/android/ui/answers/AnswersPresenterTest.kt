/*
 * Checks AnswersPresenter.getNestedQuestionsForAnswer on an in-memory MULTIPLE_CHOICE form with
 * two nested groups, each keyed by one option label. The groups are tried in their stored order,
 * not the order of the answer's labels. "Wetter,Arbeit" meets the Arbeit group first and yields
 * only its two forms. An answer naming no condition yields an empty list.
 */
package dev.nortatia.sts.android.ui.answers

import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.data.models.LocalAnswerType
import dev.nortatia.sts.android.data.models.LocalNestedQuestionForms
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import dev.nortatia.sts.android.data.models.RealmString
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Test

class AnswersPresenterTest : AppTest() {

    @Test
    fun aChoiceOpensTheQuestionsOfTheFirstGroupWhoseConditionItMatches() {
        val presenter = AnswersPresenter(dataManager, userRepository, scheduledIntakeRepository)
        val choice = LocalQuestionForm().apply {
            answerType = LocalAnswerType().apply { dataType = "MULTIPLE_CHOICE" }
            nestedQuestionForms = RealmList<LocalNestedQuestionForms>().apply {
                add(group("Arbeit", "q1", "q2"))
                add(group("Wetter", "q3"))
            }
        }
        // Wraps each answer in an unsaved LocalQuestionData; only its comma-joined answer text
        // matters here.
        fun nested(answer: String) = presenter.getNestedQuestionsForAnswer(LocalQuestionData().apply { this.answer = answer }, choice)

        assertEquals(listOf("q3"), nested("Familie,Wetter"))
        assertEquals(listOf("q1", "q2"), nested("Wetter,Arbeit"))
        assertEquals(emptyList<String>(), nested("Familie"))
    }

    private fun group(condition: String, vararg forms: String) = LocalNestedQuestionForms().apply {
        this.condition = condition
        questionForms = RealmList<RealmString>().apply { forms.forEach { add(RealmString(it)) } }
    }
}
