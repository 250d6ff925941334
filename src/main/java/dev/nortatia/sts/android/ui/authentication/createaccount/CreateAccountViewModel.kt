/*
 * Checks the PIN pair, stores a new account through UserRepository when it is valid, and publishes
 * the outcome as LiveData for the activity.
 */
package dev.nortatia.sts.android.ui.authentication.createaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.data.repositories.UserRepository
import dev.nortatia.sts.android.util.PinValidationResult
import dev.nortatia.sts.android.util.checkIfPINValid
import java.security.SecureRandom
import javax.inject.Inject

class CreateAccountViewModel @Inject constructor(
    private val userRepository: UserRepository
): ViewModel() {

    val users: LiveData<List<Account>> = userRepository.getUsers()

    val pinValidationResult: MutableLiveData<PinValidationResult> = MutableLiveData()

    fun createUser(pin: String?, pinRepeat: String?, rescuePin: String) {
        val checkResult = checkIfPINValid(pin, pinRepeat)
        if (checkResult.success) {
            // This line is reached only when validation succeeded, and the !! throws if the check
            // ever passes a null pin.
            userRepository.createUser(pin!!, rescuePin)
        }
        // The result is set on every call, success or not, and setting value requires the main
        // thread.
        pinValidationResult.value = checkResult
    }

    fun generateRescuePIN(): String {
        val possible = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ123456789" // leaves out l, I, O and 0
        val random = SecureRandom()
        // Draws 16 independent characters, each picked by nextInt over the 58-letter alphabet; for
        // example, index 0 gives 'a'.
        return (1..16)
            .map {
                random.nextInt(possible.length)
            }
            .map(possible::get) // (i) -> possible[i]
            .joinToString("") // -> collection to single string
    }
}
