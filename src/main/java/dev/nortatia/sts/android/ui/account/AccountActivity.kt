/*
 * Drives the account settings screen and hands every stored value and background action to
 * AccountViewModel. onCreate inflates the view binding and prepares the notification permission
 * helper. onResume fills in the reminder switch and time, then wires the click handlers for data
 * deletion, links, feedback and support, the reminder picker and the switch. It also starts an
 * auth token refresh and watches the LiveData result to show either the linked account or a prompt
 * to relink it. The isOnResume flag is set for the whole of onResume so that the switch listener
 * can tell setup changes from user changes.
 */
package dev.nortatia.sts.android.ui.account

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.databinding.ActivityAccountBinding
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyActivity
import dev.nortatia.sts.android.ui.main.MainActivity
import dev.nortatia.sts.android.util.DialogFactory
import dev.nortatia.sts.android.util.PermissionUtil

@AndroidEntryPoint
class AccountActivity : Hilt_AccountActivity() {

    private val viewModel: AccountViewModel by viewModels()
    private var binding: ActivityAccountBinding? = null
    private lateinit var permissionRequester: PermissionUtil
    // Set while onResume populates the views so that the switch listener ignores those changes
    private var isOnResume = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The permission helper is built from this activity and the notification permission
        // description, before super.onCreate runs.
        permissionRequester = PermissionUtil(this, getString(R.string.notification_permission_description))

        super.onCreate(savedInstanceState)

        // The binding stays nullable, so every later access goes through a safe call, except
        // setContentView here.
        binding = ActivityAccountBinding.inflate(layoutInflater)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(binding!!.root)
    }

    override fun onResume() {
        isOnResume = true
        super.onResume()

        // The switch state is set before its listener is registered further down, so this
        // assignment does not reach the permission or preference logic.
        binding?.dailyReminderSwitch?.isChecked = viewModel.getDailyReminderEnabled()
        binding?.dailyReminder?.text = getString(R.string.daily_reminder, viewModel.getDailyReminderTime())

        binding?.deleteAllData?.setOnClickListener {
            // The callback receives true only for OK; a wipe then restarts at MainActivity and
            // closes this screen.
            DialogFactory.createSimpleOkCancelDialog(this, getString(R.string.delete_all_data_title), getString(R.string.delete_all_data_description)) { if (it) {
                viewModel.deleteAllData()
                startActivity(MainActivity.getStartIntent(this))
                finish()
            } }.show()
        }

        binding?.feedback?.setOnClickListener {
            startActivity(FeedbackActivity.getStartIntent(this))
        }

        binding?.support?.setOnClickListener {
            startActivity(SupportActivity.getStartIntent(this))
        }

        binding?.termsOfUse?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/nutzungsbedingungen/")))
        }

        binding?.dataSecurity?.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://policies.example/")))
        }

        binding?.dailyReminder?.setOnClickListener {
            // The stored time is expected as "HH:mm", so "07:30" yields hour 7 and minute 30 as
            // the picker's starting values.
            val hour = viewModel.getDailyReminderTime().split(":")[0].toInt()
            val minute = viewModel.getDailyReminderTime().split(":")[1].toInt()

            // The last argument opens a 24-hour picker.
            TimePickerDialog(this, { view, hour, minute ->
                val time = String.format("%02d:%02d", hour, minute)
                // The chosen time is zero-padded, so 9 and 5 become "09:05". The label updates at
                // once, but the value is saved and the reminder rescheduled only after
                // notification permission is granted.
                binding?.dailyReminder?.text = getString(R.string.daily_reminder, time)
                permissionRequester.requestNotificationPermission { if (it) viewModel.setDailyReminderTime(this, time) }

            }, hour, minute, true).show()

        }

        binding?.dailyReminderSwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (!isOnResume) {
                // Switching on asks for permission and stores whether it was granted. Switching
                // off stores false without asking.
                if (isChecked) permissionRequester.requestNotificationPermission { viewModel.setDailyReminderEnabled(this, it) }
                else viewModel.setDailyReminderEnabled(this, isChecked)
            }
        }

        try {
            // The version label shows the app's versionName in bold, and a lookup failure only
            // prints the stack trace.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = packageInfo.versionName
            binding?.version?.text = HtmlCompat.fromHtml("Status Android <b>" + version + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (e: PackageManager.NameNotFoundException) { e.printStackTrace() }

        // The refresh result comes back asynchronously, and the observer maps it to the account
        // link text.
        viewModel.refreshAuthToken()
        viewModel.refreshAuthTokenLiveResult.observe(this) { refreshAuthTokenResult ->
            val account = viewModel.getLoggedInAccount() ?: return@observe

            // A null or sub-400 code counts as linked. A code of 401, for example, shows the
            // relink text, and tapping it opens the identify flow with the account and person ids.
            if ((refreshAuthTokenResult.errorCode ?: 0) >= 400) {
                var text = resources.getText(R.string.relink_account).toString()
                text = String.format(text, account.person?.alias)
                binding?.linkedTo?.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

                binding?.linkedTo?.setOnClickListener { startActivity(IdentifyActivity.getStartIntent(this, account.id, account.person?.id)) }
            } else {
                var text = resources.getText(R.string.linked_with_account).toString()
                text = String.format(text, account.person?.alias)
                binding?.linkedTo?.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

        isOnResume = false
    }

    /**
     * The action bar up arrow enabled in onCreate closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> { finish(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, AccountActivity::class.java)
        }
    }
}
