/*
 * Shows a PIN login screen for the account id passed in the launching Intent. If both
 * questionnaire ids arrive, it forwards straight to the questionnaire screen and finishes. The
 * button sends the account id and the typed PIN to the view model. The view model's LiveData
 * result either reveals the error view or moves on to the home or identify screen.
 */
package dev.nortatia.sts.android.ui.authentication.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.databinding.ActivityLoginBinding
import dev.nortatia.sts.android.ui.authentication.enterrescuepin.EnterRescuePinActivity
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyActivity
import dev.nortatia.sts.android.ui.home.HomeActivity
import dev.nortatia.sts.android.ui.newquestionnairedata.NewQuestionnaireDataActivity
import timber.log.Timber

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    private lateinit var binding: ActivityLoginBinding

    private val viewModel: LoginViewModel by viewModels()

    private lateinit var userId: String
    private var questionnaireFormId: String? = null
    private var questionnaireDataAssignmentId: String? = null
    private var notificationId: Int = 0

    companion object {
        private const val USER_ID = "USER_ID"
        private const val QUESTIONNAIRE_ID = "QUESTIONNAIRE_ID"
        private const val QUESTIONNAIRE_DATA_ASSIGNMENT_ID = "QUESTIONNAIRE_DATA_ASSIGNMENT_ID"
        private const val NOTIFICATION_ID = "NOTIFICATION_ID"

        /**
         * The questionnaire ids default to null and notificationId to 0, so a caller that passes
         * only an account gets the ordinary PIN screen.
         */
        fun getStartIntent(context: Context, accountId: String, questionnaireFormId: String? = null, questionnaireDataAssignmentId: String? = null, notificationId: Int = 0): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(USER_ID, accountId)
            intent.putExtra(QUESTIONNAIRE_ID, questionnaireFormId)
            intent.putExtra(QUESTIONNAIRE_DATA_ASSIGNMENT_ID, questionnaireDataAssignmentId)
            intent.putExtra(NOTIFICATION_ID, notificationId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing user id becomes an empty string, missing questionnaire ids stay null, and a
        // missing notification id reads as 0.
        intent.extras?.let {
            userId = it.getString(USER_ID, "")

            questionnaireFormId = it.getString(QUESTIONNAIRE_ID, null)
            questionnaireDataAssignmentId = it.getString(QUESTIONNAIRE_DATA_ASSIGNMENT_ID, null)
            notificationId = it.getInt(NOTIFICATION_ID)
        }

        // Login is skipped only when both ids are present; with just one of them the PIN screen
        // shows as usual.
        if (questionnaireFormId != null && questionnaireDataAssignmentId != null) {
            startActivity(NewQuestionnaireDataActivity.getStartIntent(this, questionnaireFormId!!, questionnaireDataAssignmentId!!, notificationId))
            finish()
        }

        binding.button.setOnClickListener {
            viewModel.login(userId, binding.pin.text.toString())
        }

        binding.forgotPinTextView.setOnClickListener {
            startActivity(EnterRescuePinActivity.getStartIntent(this, userId))
        }

        // The error view stays hidden until the view model posts a result that carries an error.
        binding.errorView.visibility = View.GONE

        // An error takes precedence, so success is only checked when error is null. An account
        // with an auth token goes to home; otherwise identification starts with the account's id.
        // Both paths finish this activity, so going back does not return to the PIN screen.
        viewModel.loginResult.observe(this, {
            it?.error?.let {
                binding.errorView.visibility = View.VISIBLE
            } ?: it?.success?.let {
                Timber.d("LoginActivity $it")

                if (it.authToken != null) {
                    startActivity(HomeActivity.getStartIntent(this@LoginActivity))
                    finish()
                } else {
                    startActivity(IdentifyActivity.getStartIntent(this@LoginActivity, it.id))
                    finish()
                }
            }
        })
    }
}
