/*
 * Checks an account id and PIN against the user repository and publishes the outcome as LiveData
 * that the login screen observes.
 */
package dev.nortatia.sts.android.ui.authentication.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dev.nortatia.sts.android.data.DataManager
import dev.nortatia.sts.android.data.repositories.UserRepository
import javax.inject.Inject

class LoginViewModel @Inject constructor(
        private val userRepository: UserRepository,
        private val dataManager: DataManager
) : ViewModel() {

    val loginResult = MutableLiveData<LoginResult>()

    /**
     * A null account posts error code 1. Otherwise, an account endpoint, when present, initialises
     * the data manager's API before success is posted.
     */
    fun login(id: String, pin: String) {
        val account = userRepository.login(id, pin)
        if (account == null) {
            loginResult.value = LoginResult(error = 1)

        } else {
            account.endpoint?.let {
                dataManager.initApi(it)
            }

            loginResult.value = LoginResult(success = account)
        }
    }
}
