/*
 * Checks NewQuestionnaireDataActivity, the intro screen shown before a questionnaire is answered:
 * its title and instructions, opening by deep link, and what Start does. For a plain form, Start
 * stores new questionnaire data and starts AnswersActivity. For the form with fitness data, Start
 * first asks for runtime permissions and then the sign-in consent, and it stores the step samples
 * in the form's range with that data. answersStartedBy reads the started AnswersActivity's extras
 * and loads the stored data they point at.
 */
package dev.nortatia.sts.android.ui.newquestionnairedata

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInConsentActivity
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import dev.nortatia.sts.android.AppTest
import dev.nortatia.sts.android.DIARY_FORM
import dev.nortatia.sts.android.DIARY_ASSIGNMENT
import dev.nortatia.sts.android.WEEKLY_FORM
import dev.nortatia.sts.android.WEEKLY_ASSIGNMENT
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.ui.answers.AnswersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

class NewQuestionnaireDataActivityTest : AppTest() {

    /**
     * Consent and data points are set on the classes, not on an instance, so they are cleared
     * before each test to keep one test's grants and samples out of the next.
     */
    @Before
    fun forgetFitData() {
        GoogleSignIn.forgetConsent()
        HistoryClient.clearDataPoints()
    }

    @Test
    fun introShowsTheFormAndStartFilesQuestionnaireDataThenOpensAnswers() {
        val person = linkedAccount().person!!.id
        val intro = Robolectric.buildActivity(NewQuestionnaireDataActivity::class.java,
            NewQuestionnaireDataActivity.getStartIntent(app, DIARY_FORM, DIARY_ASSIGNMENT, 0)).setup().get()
        assertEquals("Tagebuch", intro.findViewById<TextView>(R.id.questionnaireTitle).text.toString())
        assertEquals("Bitte beantworten Sie die Fragen zu Ihrem Tag.",
            intro.findViewById<TextView>(R.id.questionnaireInstructions).text.toString())
        // The diary form needs no fitness data, so it shows no warning.
        assertEquals(View.GONE, intro.findViewById<View>(R.id.googleFitWarning).visibility)

        intro.findViewById<Button>(R.id.startQuestionnaireButton).performClick()
        // answersStartedBy returns the stored record, so the checks below read what was saved, not
        // just what the intent carries.
        val data = answersStartedBy(intro, DIARY_FORM)
        assertEquals(DIARY_FORM, data.questionnaireForm)
        assertEquals(DIARY_ASSIGNMENT, data.questionnaireDataAssignment)
        assertEquals(person, data.createdBy)
        // The intro finishes itself once the answer screen has been started.
        assertTrue(intro.isFinishing)
    }

    @Test
    fun deepLinkWithAFormIdShowsThatForm() {
        linkedAccount()
        val intro = Robolectric.buildActivity(NewQuestionnaireDataActivity::class.java,
            Intent(app, NewQuestionnaireDataActivity::class.java).setData(Uri.parse("sts://app/questionnaires/$DIARY_FORM")))
            .setup().get()
        assertEquals("Tagebuch", intro.findViewById<TextView>(R.id.questionnaireTitle).text.toString())
    }

    @Test
    fun fitFormAsksPermissionsAndConsentThenStoresTheStepSamplesOfItsRange() {
        linkedAccount()
        val hour = TimeUnit.HOURS.toMillis(1)
        val now = System.currentTimeMillis()
        // A ten-minute bucket (600_000 ms) starting two hours back, inside the range, with 420
        // steps.
        HistoryClient.addDataPoint(DataType.TYPE_STEP_COUNT_DELTA, now - 2 * hour, now - 2 * hour + 600_000,
            TimeUnit.MILLISECONDS, Field.FIELD_STEPS, 420f)
        // Outside the form's 24 hours.
        HistoryClient.addDataPoint(DataType.TYPE_STEP_COUNT_DELTA, now - 30 * hour, now - 30 * hour + 600_000,
            TimeUnit.MILLISECONDS, Field.FIELD_STEPS, 99f)

        val intro = Robolectric.buildActivity(NewQuestionnaireDataActivity::class.java,
            NewQuestionnaireDataActivity.getStartIntent(app, WEEKLY_FORM, WEEKLY_ASSIGNMENT, 0)).setup().get()
        assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.googleFitWarning).visibility)
        intro.findViewById<Button>(R.id.startQuestionnaireButton).performClick()
        // Runs the queued main-thread work so that the permission request has been issued before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The user grants both runtime permissions.
        val asked = shadowOf(intro).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.BODY_SENSORS),
            asked.requestedPermissions.toSet())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Robolectric records the request but does not answer it, so the permissions are granted
        // and the result is delivered by hand.
        intro.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // Then allows the fitness scope on the sign-in consent screen, which answers request 141.
        val consentRequest = shadowOf(intro).nextStartedActivityForResult
        assertEquals(GoogleSignInConsentActivity::class.java.name, consentRequest.intent.component!!.className)
        assertEquals(141, consentRequest.requestCode)
        // The consent screen is built from the captured intent and its positive button is clicked,
        // so the result code comes from that screen itself.
        val consent = Robolectric.buildActivity(GoogleSignInConsentActivity::class.java, consentRequest.intent).setup().get()
        consent.findViewById<Button>(android.R.id.button1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(consent).resultCode)
        // Robolectric does not route that result back, so it is handed to the intro directly.
        shadowOf(intro).receiveResult(consentRequest.intent, Activity.RESULT_OK, Intent())

        waitFor("answers") { intro.isFinishing }
        val samples = answersStartedBy(intro, WEEKLY_FORM).healthDataRaw
        // Only the bucket two hours back falls in the 24 hours; the one 30 hours back is left out,
        // so there is exactly one sample.
        assertEquals(1, samples.size)
        assertEquals("com.google.step_count.delta", samples[0]!!.type)
        assertEquals(420f, samples[0]!!.value)
        // The stored sample keeps the bucket's start time exactly.
        assertEquals(now - 2 * hour, samples[0]!!.startDate.time)
    }

    /** The questionnaire data the AnswersActivity started by the intro is to fill, as stored. */
    private fun answersStartedBy(intro: Activity, form: String): LocalQuestionnaireData {
        val answers = shadowOf(intro).nextStartedActivity
        assertEquals(AnswersActivity::class.java.name, answers.component!!.className)
        // The token extra must carry the form id.
        assertEquals(form, answers.getStringExtra("QuestionnaireAnswerSessionActivity.QUESTIONNAIRE_TOKEN"))
        val dataId = answers.getStringExtra("QuestionnaireAnswerSessionActivity.QUESTIONNAIRE_ANSWER_SESSION_ID")
        // The !! fails the test if nothing is stored under the session id from the intent.
        return dataManager.getLocalQuestionnaireData(dataId)!!
    }
}
