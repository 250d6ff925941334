/*
 * Screen where a new account is set up with a PIN typed twice. A click hands both entries and a
 * freshly generated rescue PIN to CreateAccountViewModel, which answers through two LiveData
 * streams. The validation result drives the error text, and the stored user list triggers the move
 * to RescuePinActivity. Both observers are registered in onCreate after the binding is set, and
 * they live as long as the activity.
 */
package dev.nortatia.sts.android.ui.authentication.createaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.databinding.ActivityCreateAccountBinding
import dev.nortatia.sts.android.ui.authentication.rescuepin.RescuePinActivity

@AndroidEntryPoint
class CreateAccountActivity : Hilt_CreateAccountActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras, so callers need only a Context.
         */
        fun getStartIntent(context: Context) : Intent {
            return Intent(context, CreateAccountActivity::class.java)
        }
    }

    private lateinit var binding: ActivityCreateAccountBinding

    private val viewModel: CreateAccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // check if pins match and then create user in view model
        binding.createAccountButton.setOnClickListener {
            // The button stays disabled until the validation observer enables it again, so
            // repeated taps cannot send a second request while one result is pending.
            binding.createAccountButton.isEnabled = false
            viewModel.createUser(
                binding.pinTextField.text.toString(),
                binding.repeatPinTextField.text.toString(),
                viewModel.generateRescuePIN()
            )
        }

        //  create observer for pin checked in createUser and show errors if not successful
        viewModel.pinValidationResult.observe(this) {
            binding.createAccountButton.isEnabled = true
            if (it.success) {
                binding.errorView.visibility = View.GONE
            } else {
                // error 1: the two pins do not match
                if (it.error == 1) {
                    binding.errorView.text = getString(R.string.pins_not_matching_error)
                    binding.errorView.visibility = View.VISIBLE
                } else {
                    // Any error code other than 1 shows the general PIN rules message.
                    binding.errorView.text = getString(R.string.pin_instructions_error)
                    binding.errorView.visibility = View.VISIBLE
                }
            } }

        // start rescuePinActivity after user was created
        viewModel.users.observe(this, {
            if (!it.isNullOrEmpty()) {
                val user = it[0]
                // The first account's rescue PIN is passed on, and the !! throws if it is null.
                // finish() removes this screen from the back stack.
                startActivity(RescuePinActivity.getStartIntent(this, user.rescuePin!!))
                finish()
            }

        }) }
}
