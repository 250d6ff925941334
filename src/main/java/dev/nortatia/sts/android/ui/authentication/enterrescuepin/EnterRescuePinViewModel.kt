/*
 * Checks a rescue PIN through UserRepository and posts a result: the returned account on a match,
 * or error code 1 when the repository returns null.
 */
package dev.nortatia.sts.android.ui.authentication.enterrescuepin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.nortatia.sts.android.data.repositories.UserRepository
import javax.inject.Inject

class EnterRescuePinViewModel @Inject constructor(private val userRepository: UserRepository) :
    ViewModel() {

    val enterRescuePinResult = MutableLiveData<EnterRescuePinResult>()

    fun validateRescuePin(
        id: String,
        pin: String
    ) {
        val account = userRepository.validateRescuePin(id, pin)

        // A null account is the only failure signal here, and any non-null account counts as
        // success.
        if (account == null) {
            enterRescuePinResult.value = EnterRescuePinResult(error = 1)
        } else {
            enterRescuePinResult.value = EnterRescuePinResult(success = account)
        }
    }
}
