/*
 * Routes the user from the launch screen. It observes the stored accounts and opens login for the
 * first account when any exist, or account creation when none do. It then finishes itself either
 * way.
 */
package dev.nortatia.sts.android.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.databinding.ActivityMainBinding
import dev.nortatia.sts.android.ui.authentication.createaccount.CreateAccountActivity
import dev.nortatia.sts.android.ui.authentication.login.LoginActivity

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val viewModel: MainViewModel by viewModels()
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null list is ignored, so nothing happens until the repository delivers a list.
        // Finishing after either start drops this screen from the back stack.
        viewModel.users.observe(this) { users ->
            if (users != null) {
                if (users.isNotEmpty()) {
                    // Only the first account's id is passed, so with several accounts the others
                    // are not offered here.
                    startActivity(LoginActivity.getStartIntent(this@MainActivity, users[0].id))
                    finish()
                } else {
                    startActivity(CreateAccountActivity.getStartIntent(this@MainActivity))
                    finish()
                }
            }
        }
    }

    companion object {
        fun getStartIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }
}
