/*
 * Lets the user enter a rescue PIN for the user id passed in the launching intent. Submit asks the
 * view model to check the PIN against the repository, and the posted result decides what follows:
 * an error keeps the user here with a message shown, and a success opens CreateNewPinActivity for
 * the same user and finishes.
 */
package dev.nortatia.sts.android.ui.authentication.enterrescuepin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.databinding.ActivityEnterRescuePinBinding
import dev.nortatia.sts.android.ui.authentication.createnewpin.CreateNewPinActivity

@AndroidEntryPoint
class EnterRescuePinActivity : Hilt_EnterRescuePinActivity() {

    private val viewModel: EnterRescuePinViewModel by viewModels()

    private lateinit var binding: ActivityEnterRescuePinBinding
    /**
     * Taken from the intent extras; it is forwarded both to validation and to the new-PIN screen.
     */
    private lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEnterRescuePinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val params = intent.extras
        if (params != null) {
            userId = params.getString(USER_ID, "")
        }

        binding.submitButton.setOnClickListener {
            viewModel.validateRescuePin(
                id = userId,
                pin = binding.rescuePin.text.toString()
            )
        }

        // The error view starts hidden and is only ever made visible, so after one failed attempt
        // it stays shown for later attempts.
        binding.rescuePinErrorView.visibility = View.GONE

        viewModel.enterRescuePinResult.observe(this) { result ->
            when {
                // The error field is checked first, so a result with both fields set would count
                // as a failure.
                result.error != null -> {
                    Log.d("EnterRescuePinActivity", result.error.toString())
                    binding.rescuePinErrorView.visibility = View.VISIBLE
                }
                result.success != null -> {
                    Log.d("EnterRescuePinActivity", result.success.toString())
                    // The same userId goes along so the new PIN is set for the account that passed
                    // the rescue check.
                    startActivity(CreateNewPinActivity.getStartIntent(context = this, userId = userId))
                    finish()
                }
            }
        }
    }

    companion object {
        private const val USER_ID = "USER_ID"

        /**
         * Must use the USER_ID key that onCreate reads.
         */
        fun getStartIntent(context: Context, userId: String): Intent {
            return Intent(context, EnterRescuePinActivity::class.java).also { intent ->
                intent.putExtra(USER_ID, userId)
            }
        }
    }
}
