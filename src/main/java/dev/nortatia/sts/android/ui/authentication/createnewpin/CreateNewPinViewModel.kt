/*
 * Validates the two PIN entries with checkIfPINValid, stores the PIN through UserRepository only
 * when they pass, then publishes the result for the activity to observe.
 */
package dev.nortatia.sts.android.ui.authentication.createnewpin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.util.PinValidationResult
import dev.nortatia.sts.android.util.checkIfPINValid
import javax.inject.Inject

class CreateNewPinViewModel @Inject constructor(private val userRepository: UserRepository) :
    ViewModel() {

    val pinValidationResult = MutableLiveData<PinValidationResult>()

    fun setNewPin(
        id: String,
        pin: String?,
        pinRepeat: String?
    ) {
        val pinValidationResult = checkIfPINValid(pin, pinRepeat)
        if (pinValidationResult.success) {
            // A failed check skips the repository write and leaves the stored PIN untouched.
            userRepository.setNewPin(id = id, pin = pin!!)
        }
        // Set on success and failure alike, after the save.
        this.pinValidationResult.value = pinValidationResult
    }
}
