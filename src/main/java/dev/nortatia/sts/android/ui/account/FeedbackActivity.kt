/*
 * Shows a feedback screen whose email entry opens a mail app through an ACTION_VIEW intent with a
 * mailto URI. The up arrow in the action bar closes the screen. The view binding is inflated in
 * onCreate and kept in a field, and onResume attaches the click handler to that binding
 * afterwards.
 */
package dev.nortatia.sts.android.ui.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.databinding.ActivityFeedbackBinding

@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {
    companion object {

        /**
         * Callers start the screen with this intent, which carries no extras.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, FeedbackActivity::class.java)
        }
    }

    /**
     * Set once in onCreate; onResume reads it through a safe call.
     */
    private var binding: ActivityFeedbackBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityFeedbackBinding.inflate(layoutInflater)
        this.binding = binding
        val view = binding.root

        // The up arrow reports its tap as android.R.id.home in onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(view)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, but each call replaces the previous listener, so taps never fire
        // twice.
        binding?.feebbackEmail?.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("mailto:feedback@app.example")
                )
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow only finishes this activity; any other item goes to the default handling.
        if (id == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
