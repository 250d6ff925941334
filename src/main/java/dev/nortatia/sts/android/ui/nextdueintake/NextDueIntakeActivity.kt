/*
 * Shows the next questionnaire the user is due to answer, or a message that none remain. Each time
 * the screen resumes, it cancels the daily reminder notification, starts observing the view
 * model's result, and then asks the view model to sync and work out the next intake. The observer
 * replaces the loading layout with one of two layouts. On pause the view model's subscriptions are
 * cleared, so a sync still running when the screen leaves is dropped and starts again on the next
 * resume.
 */
package dev.nortatia.sts.android.ui.nextdueintake

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.data.models.LocalScheduledIntakeAndAnswers
import dev.nortatia.sts.android.databinding.ActivityNextDueIntakeBinding
import dev.nortatia.sts.android.notifications.DailyReminderNotification
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity
import java.util.Date

@AndroidEntryPoint
class NextDueIntakeActivity : Hilt_NextDueIntakeActivity() {

    companion object {
        fun getStartIntent(
            context: Context,
        ): Intent {
            return Intent(context, NextDueIntakeActivity::class.java)
        }
    }

    private val viewModel: NextDueIntakeViewModel by viewModels()

    private lateinit var binding: ActivityNextDueIntakeBinding

    /**
     * Only builds the layout here; loading and syncing happen in onResume so they repeat every
     * time the screen returns to the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNextDueIntakeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // The reminder is cancelled as soon as the screen is visible, because the user has now
        // opened the place the reminder points to.
        DailyReminderNotification(this, Date()).cancelNotification()

        // The observer is attached before the sync starts, so the value posted when the sync
        // finishes is delivered to it.
        viewModel.nextIntakeResult.observe(this,
            { answers: LocalScheduledIntakeAndAnswers? ->
                binding.loadingLayout.visibility = View.GONE
                // A null result means no unanswered intake lies inside its grace window at this
                // moment.
                if (answers == null) {
                    binding.nextQuestionnaireLayout.visibility = View.GONE
                    binding.noMoreQuestionnairesLayout.visibility = View.VISIBLE
                    binding.noMoreQuestionnairesBtn.setOnClickListener {
                        finish()
                    }
                } else {
                    binding.nextQuestionnaireLayout.visibility = View.VISIBLE
                    binding.noMoreQuestionnairesLayout.visibility = View.GONE
                    // Tapping opens the questionnaire for the found intake and passes the intake's
                    // form and assignment to the next screen.
                    binding.nextQuestionnaireBtn.setOnClickListener {
                        startActivity(
                            NewQuestionnaireDataActivity.getStartIntent(
                                this,
                                answers.questionnaireForm,
                                answers.questionnaireDataAssignment,
                                0
                            )
                        )
                        // Finishing here means pressing back from the questionnaire does not
                        // return to this screen.
                        finish()
                    }
                }
            }
        )

        // Triggers the sync, whose completion or failure posts to the observer above.
        viewModel.syncAnswersAndGetNextIntake()
    }

    override fun onPause() {
        super.onPause()
        // Disposes the running sync so it cannot post a result while the screen is paused.
        viewModel.detach()
    }
}
