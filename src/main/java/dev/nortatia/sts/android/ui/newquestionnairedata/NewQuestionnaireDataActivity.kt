/*
 * Shows the introduction to a questionnaire opened from a notification or a deep link, then hands
 * off to the answer screen. onCreate reads the ids from the intent extras or the data path, passes
 * them to the injected presenter and clears the notification. The presenter calls back through the
 * view methods to fill in the title, the instructions, the health-data warning and the
 * retrospective warning. The start button and a successful Google Fit OAuth result both go to the
 * presenter with the shared permission helper. startAnsweringQuestionnaire opens the answers
 * screen and closes this one.
 */
package dev.nortatia.sts.android.ui.newquestionnairedata

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.LocalQuestionnaireData
import dev.nortatia.sts.android.data.models.LocalQuestionnaireForm
import dev.nortatia.sts.android.data.repositories.GoogleFitRepository
import dev.nortatia.sts.android.ui.answers.AnswersActivity
import dev.nortatia.sts.android.util.DateUtil
import dev.nortatia.sts.android.util.PermissionUtil
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class NewQuestionnaireDataActivity : Hilt_NewQuestionnaireDataActivity(), NewQuestionnaireDataMvpView {

    /**
     * Injected as a field, and every use goes through ?. so that calls quietly do nothing if it
     * was not set.
     */
    @Inject
    @JvmField
    var newQuestionnaireDataPresenter: NewQuestionnaireDataPresenter? = null
    // onCreate variables
    private var questionnaireId: String? = null
    /**
     * Read only from the extras. It decides which answers-screen intent is built and triggers a
     * retrospective date load.
     */
    private var retrospectiveIntakeId: String? = null
    private lateinit var permissionRequester: PermissionUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate, so it is ready before the click listener or
        // onActivityResult can pass it on.
        permissionRequester = PermissionUtil(this, getString(R.string.google_fit_access_explanation))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_questionnaire_data)
        newQuestionnaireDataPresenter?.attachView(this)

        val dataIntent = intent.data
        val extras = intent.extras

        val startAnswering = findViewById<Button>(R.id.startQuestionnaireButton)
        startAnswering.setOnClickListener {
            newQuestionnaireDataPresenter?.startAnswering(this@NewQuestionnaireDataActivity, permissionRequester)
        }
        try {
            if (extras != null) {
                questionnaireId = extras.getString(QUESTIONNAIRE_ID)
                // Without a presenter the deep link data is not processed either
                val presenter = newQuestionnaireDataPresenter ?: return
                presenter.questionnaireDataAssignmentId = (
                    extras.getString(
                        QUESTIONNAIRE_DATA_ASSIGNMENT
                    )
                )
                retrospectiveIntakeId =
                    extras.getString(RETROSPECTIVE_INTAKE_ID, null)
                // A missing QUESTIONNAIRE_ID extra makes !! throw NullPointerException, which the
                // catch below logs instead of crashing.
                presenter.loadQuestionnaireByToken(questionnaireId!!)
                // The id from the extras and the presenter's own retroactiveIntakeId each trigger
                // loadRetrospectiveDate on their own, so both being set means two loads.
                retrospectiveIntakeId?.let {
                    presenter.loadRetrospectiveDate(it)
                }
                presenter.retroactiveIntakeId?.let {
                    presenter.loadRetrospectiveDate(it)
                }
            }
        } catch (ex: NullPointerException) {
            Timber.w("Failed getting questionnaire for notification. questionnaireId was questionnaireId $questionnaireId")
            Timber.w(ex)
        } finally {
            // Runs even after the early return or a caught exception. A missing NOTIFICATION_ID
            // reads as 0 from getInt.
            extras?.let {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(it.getInt(NOTIFICATION_ID))
            }
        }
        // Reached only when there were no extras or the presenter exists, because the early return
        // inside the try leaves onCreate.
        if (dataIntent != null) {
            // For example, a 20-character path yields its last 4 characters as the id, and a path
            // of 16 characters or fewer yields an empty id.
            val dataString = dataIntent.path
            // Takes at most the 188 characters from index 16 of the path and replaces any id read
            // from the extras; a shorter path gives what it has.
            questionnaireId = dataString?.drop(16)?.take(188)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume. A deep-link id, which onCreate never loads, is first loaded
        // here, and an id from the extras is loaded again right after onCreate.
        questionnaireId?.let { newQuestionnaireDataPresenter?.loadQuestionnaireByToken(it) }
        newQuestionnaireDataPresenter?.refreshAuthToken()
    }

    override fun showQuestionnaire(questionnaire: LocalQuestionnaireForm) {
        val nameTextView = findViewById<TextView>(R.id.questionnaireTitle)
        nameTextView.text = questionnaire.name
        // Lookup view for data population
        val descriptionTextView = findViewById<TextView>(R.id.questionnaireInstructions)
        // Populate the data into the template view using the data object
        descriptionTextView.text = questionnaire.instructions
        // The Google Fit warning shows only for forms that have health data configured.
        if (questionnaire.healthDataConfig.isEmpty()) {
            val healthDataLayout = findViewById<ConstraintLayout>(R.id.googleFitWarning)
            healthDataLayout.visibility = View.GONE
        } else {
            val healthDataLayout = findViewById<ConstraintLayout>(R.id.googleFitWarning)
            healthDataLayout.visibility = View.VISIBLE
        }
    }

    override fun showRetrospectiveWarning(date: Date) {
        var retrospectiveLayout = findViewById<ConstraintLayout>(R.id.retrospectiveWarning)
        retrospectiveLayout?.visibility = View.VISIBLE
        // One formatted date fills both the title and instructions templates, and the start button
        // is relabeled for retroactive answering.
        val formattedDate = DateUtil.getShortNumericDateString(this, date)

        var retrospectiveHeader = findViewById<TextView>(R.id.retrospectiveTitle)
        retrospectiveHeader?.text = String.format(
            resources.getString(R.string.answer_retrospective_warning_title),
            formattedDate
        )

        var retrospectiveInstructions = findViewById<TextView>(R.id.retrospectiveInstructions)
        retrospectiveInstructions?.text = String.format(
            resources.getString(R.string.answer_retrospective_warning_description),
            formattedDate
        )

        var startQuestionaireButton = findViewById<Button>(R.id.startQuestionnaireButton)
        startQuestionaireButton?.text = resources.getString(R.string.start_questionnaire_retroactive)
    }

    override fun showError() {

    }

    override fun startAnsweringQuestionnaire(localQuestionnaireData: LocalQuestionnaireData) {
        // Only the id from the extras counts here. Null or empty opens the answers screen without
        // a retrospective intake.
        if (retrospectiveIntakeId.isNullOrEmpty()) {
            startActivity(
                AnswersActivity.getStartIntent(
                    this@NewQuestionnaireDataActivity,
                    questionnaireId,
                    localQuestionnaireData.id
                )
            )
        } else {
            startActivity(
                AnswersActivity.getStartIntent(
                    this@NewQuestionnaireDataActivity,
                    questionnaireId,
                    localQuestionnaireData.id,
                    retrospectiveIntakeId
                )
            )
        }
        // Finishing removes this screen, so going back from the answers screen does not return
        // here.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for the Google Fit OAuth request resumes the data request.
        // Anything else is just logged.
        if (requestCode == GoogleFitRepository.REQUEST_OAUTH_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                newQuestionnaireDataPresenter?.requestGoogleFitData(this@NewQuestionnaireDataActivity, permissionRequester)
            } else {
                Timber.w("Unhandled Result Code: requestCode: $requestCode, resultCode: $resultCode")
            }
        } else {
            Timber.w("Unhandled Request Code: requestCode: $requestCode, resultCode: $resultCode")
        }
    }

    companion object {

        /**
         * These keys are shared by getStartIntent and onCreate, so both must use the same strings.
         */
        private const val QUESTIONNAIRE_ID = "QuestionnaireAnswerSessionActivity.QUESTIONNAIRE_ID"
        private const val QUESTIONNAIRE_DATA_ASSIGNMENT =
            "QuestionnaireAnswerSessionActivity.QUESTIONNAIRE_DATA_ASSIGNMENT"
        private const val NOTIFICATION_ID = "QuestionnaireAnswerSessionActivity.NOTIFICATION_ID"
        private const val RETROSPECTIVE_INTAKE_ID =
            "QuestionnaireAnswerSessionActivity.RETROSPECTIVE_INTAKE_ID"

        @JvmStatic
        fun getStartIntent(
            context: Context,
            questionnaireId: String,
            questionnaireDataAssignmentId: String?,
            notificationId: Int,
            retrospectiveIntakeId: String? = null
        ): Intent {
            // Empty optional ids are left out, so onCreate reads them as null. The questionnaire
            // and notification ids are always stored.
            val intent = Intent(context, NewQuestionnaireDataActivity::class.java)
            intent.putExtra(QUESTIONNAIRE_ID, questionnaireId)
            intent.putExtra(NOTIFICATION_ID, notificationId)
            if (!questionnaireDataAssignmentId.isNullOrEmpty()) {
                intent.putExtra(QUESTIONNAIRE_DATA_ASSIGNMENT, questionnaireDataAssignmentId)
            }
            if (!retrospectiveIntakeId.isNullOrEmpty()) {
                intent.putExtra(RETROSPECTIVE_INTAKE_ID, retrospectiveIntakeId)
            }
            return intent
        }
    }
}
