/*
 * Displays a fixed screen inflated from its view binding, with an up arrow in the action bar that
 * closes the activity; other screens open it with the intent from getStartIntent.
 */
package dev.nortatia.sts.android.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.databinding.ActivitySupportBinding

/**
 * Shows the support contacts: the texts of activity_support's views.
 */
@AndroidEntryPoint
class SupportActivity : Hilt_SupportActivity() {
    companion object {

        /**
         * The intent carries no extras, so the screen needs no input from the caller.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, SupportActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivitySupportBinding.inflate(layoutInflater)

        // The ?. call skips the up arrow when the theme supplies no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(binding.root)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow arrives as android.R.id.home and closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
