/*
 * Collects a new PIN twice for the user id passed in the launching intent and shows the outcome.
 * On button press both entries go to the view model, which validates them and saves the PIN. The
 * view model's LiveData result then drives everything else: on success the screen opens the login
 * screen for the same account and closes, and on failure it shows an error message.
 */
package dev.nortatia.sts.android.ui.authentication.createnewpin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.databinding.ActivityCreateNewPinBinding
import dev.nortatia.sts.android.ui.authentication.login.LoginActivity

@AndroidEntryPoint
class CreateNewPinActivity : Hilt_CreateNewPinActivity() {

    /**
     * Obtained through viewModels(), so the same instance is kept across configuration changes.
     */
    private val viewModel: CreateNewPinViewModel by viewModels()
    private lateinit var binding: ActivityCreateNewPinBinding

    /**
     * Read from the USER_ID extra that getStartIntent writes; it is used both to save the PIN and
     * to build the login intent.
     */
    private lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateNewPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val params = intent.extras
        if (params != null) {
            userId = params.getString(USER_ID, "")
        }

        // The raw field text is sent as is, because all checking happens in the view model.
        binding.resetPinButton.setOnClickListener {
            viewModel.setNewPin(
                userId,
                binding.pinTextField.text.toString(),
                binding.repeatPinTextField.text.toString()
            )
        }

        // Runs for each result the view model posts; finish() removes this screen from the back
        // stack, so Back does not return here after login opens.
        viewModel.pinValidationResult.observe(this) { result ->
            if (result.success) {
                binding.errorView.visibility = View.GONE
                startActivity(LoginActivity.getStartIntent(context = this, accountId = userId))
                finish()
            } else {
                when {
                    // error code 1: the two entered PINs differ
                    result.error == 1 -> {
                        binding.errorView.text = getString(R.string.pins_not_matching_error)
                        binding.errorView.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.errorView.text = getString(R.string.pin_instructions_error)
                        binding.errorView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    companion object {
        private const val USER_ID = "USER_ID"

        /**
         * The id is stored under the same USER_ID key that onCreate reads back.
         */
        fun getStartIntent(context: Context, userId: String): Intent {
            return Intent(context, CreateNewPinActivity::class.java).also { intent ->
                intent.putExtra(USER_ID, userId)
            }
        }
    }
}
