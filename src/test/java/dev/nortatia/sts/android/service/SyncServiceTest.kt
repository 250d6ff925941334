/*
 * Runs SyncService against the local study server and checks what goes up and what comes back.
 * Only unsynced answers and their questionnaire data are uploaded; the next person sync returns
 * the intake answered and alarms the future ones; a recording whose file is missing does not stop
 * the others; a person sync replaces local intakes and forms unless the server answers none; and
 * sync steps and errors are tracked as Matomo hits. Since the service works on background threads
 * and ends by stopping itself, progress is judged by the rows' synced marks, the records the
 * server received and counts of tracked events.
 */
package dev.nortatia.sts.android.service

import android.app.AlarmManager
import com.sun.net.httpserver.HttpServer
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.data.models.LocalQuestionData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.notifications.IntakeNotification
import org.bson.types.ObjectId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.matomo.sdk.Matomo
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.util.Date

class SyncServiceTest : AppTest() {

    /**
     * Seed ids; feelingQuestion is the question that storeAnswer answers.
     */
    private val diary = "650000000000000000000101"
    private val weekly = "650000000000000000000102"
    private val feelingQuestion = "650000000000000000000201"

    /**
     * A TEXT answer to the diary's first question, stored as the questionnaire intro and the answer pager
     * store one (questionnaire data with targetDate now, then the answer appended to it); returns the ids
     * of the questionnaire data and of the answer.
     */
    private fun storeAnswer(account: Account, answer: String, synced: Date? = null): Pair<String, String> {
        val person = account.person!!
        // A fresh ObjectId hex string, so repeated calls never collide.
        val dataId = ObjectId().toHexString()
        dataManager.saveLocalQuestionnaireData(LocalQuestionnaireData().apply {
            id = dataId
            dateCreated = Date()
            targetDate = Date()
            questionnaireDataAssignment = "650000000000000000000301"
            questionnaireForm = diary
            createdBy = person.id
            // A given synced date marks the rows as already uploaded; null leaves them pending.
            this.synced = synced
        })
        val form = dataManager.getLocalQuestionForm(feelingQuestion)!!
        val saved = dataManager.saveLocalQuestionData(LocalQuestionData().apply {
            id = ObjectId().toHexString()
            questionnaireForm = diary
            questionForm = form.id
            this.answer = answer
            // A TEXT answer has no scale position, hence the empty array.
            answerPositionAsArray = intArrayOf()
            createdBy = person.id
            dateCreated = Date()
            questionnaireData = dataId
            answerType = form.answerType
            questionText = form.questionText
            displayText = form.displayText
            alias = person.alias
            this.synced = synced
        })
        // The data is read back so the answer is appended to the stored copy.
        dataManager.addQuestionDataToLocalQuestionnaireData(saved, dataManager.getLocalQuestionnaireData(dataId))
        return dataId to saved.id!!
    }

    /**
     * Queried from Realm on each call, so the latest synced marks are seen.
     */
    private fun questionData(id: String) =
        databaseHelper.realmDatabase.where(LocalQuestionData::class.java).equalTo("id", id).findFirst()!!

    /**
     * The hits of the first tracker of the app's Matomo instance.
     */
    private fun hits() = Matomo.getInstance(app).trackers[0].hits

    /** Person syncs finished so far (each ends with this event, after the intakes were stored). */
    private fun personSyncs() = hits().count { it["category"] == "sync" && it["action"] == "syncCompletePersonById" }

    @Test
    fun syncUploadsUnsyncedAnswersAndTheNextPersonSyncShowsTheIntakeAnsweredAndAlarmsTheFutureOnes() {
        val account = linkedAccount()
        val (dataId, answerId) = storeAnswer(account, "gut")
        // Stored as already synced, to show that the upload skips it.
        val (earlierDataId, earlierAnswerId) = storeAnswer(account, "sent before", synced = Date())

        val service = Robolectric.buildService(SyncService::class.java).create()
        // One start runs one sync: the uploads, then a person sync.
        service.startCommand(0, 1)
        waitFor("upload and person sync", 20_000) {
            // Two person syncs: linking ran one, and this service run adds the second.
            personSyncs() == 2 && questionData(answerId).synced != null &&
                dataManager.getLocalQuestionnaireData(dataId)!!.synced != null
        }
        waitFor("service stopped") { shadowOf(service.get()).isStoppedBySelf }
        // Only the unsynced rows went up.
        assertEquals(setOf(answerId), server().questionData().keys)
        assertEquals("gut", server().questionData()[answerId]!!["answer"].asString)
        assertEquals(dataId, server().questionData()[answerId]!!["questionnaireData"].asString)
        assertEquals(setOf(dataId), server().questionnaireData().keys)
        // The uploaded questionnaire data lists exactly the answer's id.
        assertEquals(answerId, server().questionnaireData()[dataId]!!["questionData"].asJsonArray.single().asString)
        assertTrue(earlierDataId !in server().questionnaireData() && earlierAnswerId !in server().questionData())

        // The next person sync brings the intake of now back answered by the uploaded data.
        service.startCommand(0, 2)
        // A third person sync, from the second start.
        waitFor("second person sync", 20_000) { personSyncs() == 3 }
        val now = System.currentTimeMillis()
        val intakes = scheduledIntakeRepository.getIntakes()
        // single requires that exactly one intake, the diary one due now, carries questionnaire
        // data.
        val answered = intakes.single { it.questionnaireData?.isNotEmpty() == true }
        assertEquals(diary, answered.questionnaireForm)
        // Now lies inside that intake's grace window.
        assertTrue(answered.getGracePeriodStartTime() <= now && now <= answered.getGracePeriodEndTime())
        assertEquals(listOf(dataId), answered.questionnaireData!!.toList())

        // One alarm per future unanswered intake, at its time.
        val future = intakes.filter { it.date.time > now }.map { it.date.time }.sorted()
        // The seed has two intakes after now.
        assertEquals(2, future.size)
        val alarmManager = app.getSystemService(AlarmManager::class.java)
        // One alarm per future intake at its date; both sides are sorted so order does not matter.
        assertEquals(future, shadowOf(alarmManager).scheduledAlarms.map { it.triggerAtTime }.sorted())
    }

    @Test
    fun aRecordingWhoseFileIsGoneFailsTheSyncButTheOtherRecordingsGoUp() {
        val account = linkedAccount()
        val (_, goneId) = storeAnswer(account, "gone")
        val (_, keptId) = storeAnswer(account, "kept")
        // Only the kept recording has a file in filesDir; gone.m4a is never written.
        File(app.filesDir, "kept.m4a").writeText("audio")
        // The file names are set inside a transaction, since managed Realm rows change only within
        // one.
        databaseHelper.realmDatabase.executeTransaction {
            questionData(goneId).files = "gone.m4a"
            questionData(keptId).files = "kept.m4a"
        }

        val service = Robolectric.buildService(SyncService::class.java).create()
        service.startCommand(0, 1)
        // syncedFiles is set once the recording went up.
        waitFor("upload", 20_000) { questionData(keptId).syncedFiles != null }
        assertEquals(setOf(keptId), server().recordings().keys)
        // The missing file's answer stays without syncedFiles.
        assertEquals(null, questionData(goneId).syncedFiles)
        // The sync ends with the missing file's error, and the service stops.
        waitFor("service stopped") { shadowOf(service.get()).isStoppedBySelf }
    }

    @Test
    fun personSyncReplacesLocalIntakesAndFormsButAnEmptyIntakesReplyKeepsThem() {
        val account = linkedAccount()
        val personId = account.person!!.id!!
        // A local intake and form under the id "gone", which the server does not know, so their
        // removal shows the replacement.
        scheduledIntakeRepository.saveIntake(LocalScheduledIntakeAndAnswers(questionnaireForm = "gone", questionnaireFormName = "gone"))
        databaseHelper.realmDatabase.executeTransaction {
            it.copyToRealmOrUpdate(LocalQuestionnaireForm().apply { localId = 99; id = "gone" })
        }
        // Runs the complete person sync and waits for it to complete; an error fails the test.
        fun personSync() {
            var done = false
            dataManager.syncCompletePersonById(personId)!!.subscribe({}, { throw AssertionError(it) }, { done = true })
            waitFor("person sync", 20_000) { done }
        }

        personSync()
        val serverIntakes = scheduledIntakeRepository.getIntakes()
        // The "gone" intake is dropped and the seven seed intakes remain.
        assertEquals(7, serverIntakes.size)
        assertEquals(setOf(diary, weekly), serverIntakes.map { it.questionnaireForm }.toSet())
        // Only the seed forms remain, in seed order.
        assertEquals(listOf(diary, weekly),
            databaseHelper.realmDatabase.where(LocalQuestionnaireForm::class.java).findAll().map { it.id })

        // A server that answers no intakes (intakes are read from the account's endpoint).
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path answers an empty JSON list.
        empty.createContext("/") { exchange ->
            val body = "[]".toByteArray()
            exchange.responseHeaders.set("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        empty.start()
        try {
            // Pointing the account's endpoint here makes the intake read return no intakes.
            userRepository.setEndpoint(account.id, "http://127.0.0.1:${empty.address.port}/").blockingGet()
            personSync()
        } finally {
            empty.stop(0)
        }
        // Same ids in the same order: an empty reply keeps the local intakes.
        assertEquals(serverIntakes.map { it.id }, scheduledIntakeRepository.getIntakes().map { it.id })
    }

    @Test
    fun intakesOfTwoFormsAtTheSameTimeGetAnAlarmEach() {
        // One hour from now.
        val time = Date(System.currentTimeMillis() + 3_600_000)
        for (form in listOf(diary, weekly)) {
            IntakeNotification(app, LocalScheduledIntakeAndAnswers(date = time, questionnaireForm = form)).scheduleNotification()
        }
        // Same time but different forms: the second alarm does not replace the first.
        assertEquals(2, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)
    }

    @Test
    fun syncStepsAreTrackedAndASyncBeforeTheApiIsSetUpReportsASyncError() {
        // The answer below must stay unsynced while the API is not set up.
        val account = linkedAccount()
        val (_, answerId) = storeAnswer(account, "gut")
        // As in a process where no login ran initApi yet (a restarted sticky service, a notification start).
        DataManager::class.java.getDeclaredField("pasitLabsService").apply { isAccessible = true }.set(dataManager, null)

        val service = Robolectric.buildService(SyncService::class.java).create()
        // With the service field cleared, the first step, syncLocalQuestionData, fails.
        service.startCommand(0, 1)
        waitFor("sync error") { hits().any { it["category"] == "sync_error" } }
        val error = hits().single { it["category"] == "sync_error" }
        // The error hit names the step that failed.
        assertEquals("syncLocalQuestionData", error["action"])
        assertEquals(null, questionData(answerId).synced)

        // After login sets the API up, the same row goes up and every sync step is tracked.
        dataManager.initApi(account.endpoint)
        // After initApi, a second start uploads the same row.
        service.startCommand(0, 2)
        // The three steps every sync tracks on success.
        val steps = setOf("syncLocalQuestionData", "syncLocalQuestionnaireData", "syncCompletePersonById")
        val events = { hits().filter { it["category"] == "sync" } }
        waitFor("tracked sync", 20_000) {
            questionData(answerId).synced != null && events().map { it["action"] }.containsAll(steps)
        }
        assertEquals(steps, events().map { it["action"] }.toSet())
        // Every sync event carries "2.3.0" as dimension1, the same version the account screen
        // shows.
        assertTrue(events().all { it["dimension1"] == "2.3.0" })
        assertNotNull(server().questionData()[answerId])
    }
}
