/*
 * Exposes the repository's account list to the launch screen as read-only LiveData.
 */
package dev.nortatia.sts.android.ui.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.data.repositories.UserRepository
import javax.inject.Inject

class MainViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * getUsers is called once per view model, so the same LiveData outlives configuration changes.
     */
    private val _users = userRepository.getUsers()

    val users: LiveData<List<Account>> get() = _users
}
