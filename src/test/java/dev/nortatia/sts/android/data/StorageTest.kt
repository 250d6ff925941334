/*
 * Checks what the app's storage layer gives back after an account is linked to the local study
 * server's seed: the person's forms, questions and intakes, answers appended to questionnaire
 * data, a person write that fails, and live updates through LiveData and a Flowable. Every test
 * except the mapping failure starts from AppTest's linkedAccount; that one writes straight through
 * DatabaseHelper. Each check reads back through the same DatabaseHelper, DataManager and
 * repository singletons the app uses, so it sees what screens and jobs would see.
 */
package dev.nortatia.sts.android.data

import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionForm
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.data.remote.models.Person
import dev.nortatia.sts.android.data.remote.models.QuestionnaireDataAssignment
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** The storage rules the jobs rest on, through the app's DatabaseHelper, DataManager and repositories. */
class StorageTest : AppTest() {

    /**
     * Seed ids, the first two the same as DIARY_FORM and WEEKLY_FORM; sport is the id of a
     * question form that carries one nested follow-up question form, checked in the first test.
     */
    private val diary = "650000000000000000000101"
    private val weekly = "650000000000000000000102"
    private val sport = "650000000000000000000202"

    @Test
    fun linkedPersonWithFormsAndIntakesIsReadBack() {
        val account = linkedAccount()
        assertEquals(server().seededPersonId(), account.person!!.id)
        // The person's forms come back in seed order, diary before weekly.
        assertEquals(listOf(diary, weekly), account.person!!.localQuestionnaireForms!!.map { it.id })

        val form = databaseHelper.getLocalQuestionnaire(diary)!!
        assertEquals("Tagebuch", form.name)
        // getQuestionFormsAsStringList gives the form's question ids; the diary is seeded with
        // six.
        assertEquals(6, form.getQuestionFormsAsStringList().size)
        // The two forms have opposite manualAnsweringAllowed flags, so swapping them would fail
        // here.
        assertEquals(listOf(true, false), listOf(diary, weekly).map { databaseHelper.getLocalQuestionnaire(it)!!.manualAnsweringAllowed })

        val question = databaseHelper.getLocalQuestionForm(sport)!!
        assertEquals("Haben Sie heute Sport gemacht?", question.questionText)
        assertEquals("ORDINAL_SCALE", question.answerType!!.dataType)
        assertEquals(listOf("Ja", "Nein"), question.answerType!!.getParametersStringList())
        val nested = question.nestedQuestionForms!!.single()
        // The nested form applies on the answer "Ja" and holds exactly one question, compared by
        // its stored string value.
        assertEquals("Ja" to listOf("650000000000000000000203"), nested.condition to nested.questionForms!!.map { it.value })

        val intakes = scheduledIntakeRepository.getIntakes()
        // Seven intakes, four diary and three weekly, returned in ascending date order; every
        // diary intake carries the same grace period, 3600.
        assertEquals(7, intakes.size)
        assertEquals(intakes.map { it.date }.sorted(), intakes.map { it.date })
        assertEquals(mapOf(diary to 4, weekly to 3), intakes.groupingBy { it.questionnaireForm }.eachCount())
        assertEquals(setOf(3600L), intakes.filter { it.questionnaireForm == diary }.map { it.gracePeriod }.toSet())
    }

    @Test
    fun answersAreStoredAndListedInTheirQuestionnaireData() {
        val person = linkedAccount().person!!
        val feeling = dataManager.getLocalQuestionForm("650000000000000000000201")!!
        val question = dataManager.getLocalQuestionForm(sport)!!
        // The questionnaire data starts with an empty questionData list, which the answers below
        // fill.
        dataManager.saveLocalQuestionnaireData(LocalQuestionnaireData().apply {
            id = "data1"; createdBy = person.id; questionnaireForm = diary; dateCreated = Date(); questionData = RealmList()
        })
        // Read back so the calls below work on the stored copy.
        val data = dataManager.getLocalQuestionnaireData("data1")!!

        // As AnswersActivity.onAnswerGiven and AnswersPresenter.saveAnswer store an answer.
        fun answer(id: String, question: LocalQuestionForm, text: String, position: Int, existing: LocalQuestionData? = null) {
            // When an existing answer is passed it is reused, so answering the same page again
            // keeps its id instead of making a new row.
            val answer = (existing ?: LocalQuestionData().apply { this.id = id }).apply {
                questionnaireForm = diary; questionForm = question.id; this.answer = text
                answerPositionAsArray = intArrayOf(position); createdBy = person.id; dateCreated = Date()
                questionnaireData = data.id; answerType = question.answerType
            }
            // saveLocalQuestionData returns the stored answer, which is then appended to the
            // data's list of question ids.
            dataManager.addQuestionDataToLocalQuestionnaireData(dataManager.saveLocalQuestionData(answer), data)
        }
        answer("a1", feeling, "gut", 0)
        // "Nein" is position 1 of the sport question's parameters ["Ja", "Nein"].
        answer("a2", question, "Nein", 1)
        // The list keeps the order in which answers were appended.
        assertEquals(listOf("a1", "a2"), dataManager.getLocalQuestionnaireData("data1")!!.getQuestionDataAsStringList())

        // Back drops the last answer id; answering that page again updates the same answer.
        dataManager.removeLastLocalQuestionDataFromLocalQuestionnaireData(data)
        // Dropping the id from the list leaves the answer row itself, so it can still be found by
        // question form and questionnaire data.
        val last = dataManager.getLocalQuestionDataByLocalQuestionFormAndLocalQuestionnaireData(question, data)!!
        assertEquals("a2", last.id)
        // Re-answering appends a2 again, so the list returns to a1, a2 with no duplicate and no
        // third row.
        answer("a2", question, "Ja", 0, existing = last)
        assertEquals(listOf("a1", "a2"), dataManager.getLocalQuestionnaireData("data1")!!.getQuestionDataAsStringList())
        // Neither answer has been uploaded, so both appear among the unsynced rows, keyed by id.
        val stored = databaseHelper.getUnsyncedLocalQuestionData().associateBy { it.id }
        assertEquals(setOf("a1", "a2"), stored.keys)
        assertEquals("Ja" to listOf(0), stored["a2"]!!.answer to stored["a2"]!!.answerPositionAsArray!!.toList())
        // The stored answer keeps the question's answer type with its parameter list.
        assertEquals(listOf("Ja", "Nein"), stored["a2"]!!.answerType!!.getParametersStringList())
    }

    @Test
    fun aPersonThatFailsToMapIsReportedAndLaterWritesStillWork() {
        // A person whose only assignment has nothing set but an id.
        val person = Person().apply {
            id = "p1"
            allQuestionnaireDataAssignments = listOf(QuestionnaireDataAssignment().apply { id = "a1" })
        }
        var error: Throwable? = null
        // The failure reaches the error callback; the check runs right after subscribe, so the
        // test relies on it arriving before subscribe returns.
        databaseHelper.setPerson(person).subscribe({}, { error = it })
        assertTrue(error is NullPointerException)

        // A later save still lands and reads back, so the failed person write does not block later
        // writes.
        databaseHelper.saveIntake(LocalScheduledIntakeAndAnswers(questionnaireForm = diary, questionnaireFormName = "Tagebuch"))
        assertEquals(listOf(diary), databaseHelper.getIntakes().map { it.questionnaireForm })
    }

    @Test
    fun loggedInAccountLiveDataGivesTheStoredAccountAndItsChanges() {
        val account = linkedAccount()
        val endpoints = mutableListOf<String?>()
        // Records the endpoint of each account the LiveData emits, the first being the one already
        // stored.
        userRepository.getLoggedInUserObservable().observeForever { endpoints.add(it?.endpoint) }
        // blockingGet waits for the write; the LiveData update then comes through the main looper,
        // which waitFor runs.
        userRepository.setEndpoint(account.id, "http://127.0.0.1:1/").blockingGet()
        waitFor("changed account") { endpoints.lastOrNull() == "http://127.0.0.1:1/" }
        assertEquals(account.endpoint, endpoints.first())
    }

    @Test
    fun intakeFlowableSeesALaterCommitFromAnotherThread() {
        linkedAccount()
        val seen = mutableListOf<List<Int>>()
        val subscription = scheduledIntakeRepository.getLocalScheduledIntakesAndAnswersAsFlowable()
            .subscribe { list -> seen.add(list.map { it.questionnaireData?.size ?: 0 }) }
        waitFor("intakes") { seen.lastOrNull()?.size == 7 }
        // All seven intakes start unanswered.
        assertEquals(0, seen.last().sum())

        // The oldest intake in getIntakes' ascending order, given one questionnaire data id.
        val intake = scheduledIntakeRepository.getIntakes().first().apply { questionnaireData = RealmList<String>().apply { add("data1") } }
        // Saving on an io thread checks that the Flowable picks up a commit made on a thread other
        // than the test's.
        Schedulers.io().scheduleDirect { scheduledIntakeRepository.saveIntake(intake) }
        waitFor("answered intake") { seen.last().sum() == 1 }
        // Newest first: the oldest intake, now answered, is the last row.
        assertEquals(1, seen.last().last())
        // The stored intake holds exactly the one id.
        assertEquals(1, scheduledIntakeRepository.getIntake(intake.id)!!.questionnaireData!!.size)
        // Disposing ends the subscription so it does not keep emitting after the test.
        subscription.dispose()
    }
}
