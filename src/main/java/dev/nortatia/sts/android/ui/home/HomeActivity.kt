/*
 * Hosts the bottom-navigation home screen. On creation it attaches the injected HomePresenter and
 * asks it to refresh the auth token. It requests notification permission and schedules the daily
 * reminder only if that is granted, then updates the security provider and opens the home tab.
 * Each resume starts SyncService. The presenter calls back into showRefreshTokenError when the
 * refresh fails, and the view is detached in onDestroy.
 */
package dev.nortatia.sts.android.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.service.SyncService
import dev.nortatia.sts.android.ui.authentication.identify.IdentifyActivity
import dev.nortatia.sts.android.ui.intakeagenda.IntakeAgendaFragment
import dev.nortatia.sts.android.ui.overview.OverviewFragment
import dev.nortatia.sts.android.ui.questionnaireforms.QuestionnaireFormsFragment
import dev.nortatia.sts.android.util.DialogFactory
import dev.nortatia.sts.android.util.PermissionUtil
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), HomeMvpView {

    @Inject lateinit var homePresenter: HomePresenter

    private lateinit var permissionRequester: PermissionUtil
    internal var token: String? = null

    companion object {
        fun getStartIntent(context: Context): Intent {
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomeActivity in
            // the task, so back navigation does not return to them.
            return Intent(context, HomeActivity::class.java).apply {
                // Clear back stack
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        permissionRequester = PermissionUtil(this,
                resources.getString(R.string.notification_permission_description))

        // Hilt injects homePresenter inside super.onCreate, so the presenter is used only after
        // this call. The permission helper above is built before it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        homePresenter.attachView(this)

        homePresenter.refreshAuthToken()

        // The callback gets whether notification permission was granted. Only on true is the daily
        // reminder scheduled; on refusal nothing is scheduled.
        permissionRequester.requestNotificationPermission {
            if(it)
                homePresenter.scheduleNextDailyReminder()
        }

        updateAndroidSecurityProvider(this)

        val navigation = findViewById<BottomNavigationView>(R.id.navigation)
        // Each tap replaces the content container with a new fragment instance. Returning true
        // marks the item as selected, while an unknown id returns false and leaves the selection
        // unchanged.
        navigation.setOnNavigationItemSelectedListener { item ->
            val newFragment: Fragment? = when (item.itemId) {
                R.id.navigation_home -> OverviewFragment.newInstance()
                R.id.navigation_agenda -> IntakeAgendaFragment.newInstance()
                R.id.navigation_questionnaires -> QuestionnaireFormsFragment.newInstance()
                else -> null
            }
            if (newFragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.content, newFragment)
                transaction.commit()
                return@setOnNavigationItemSelectedListener true
            }

            false
        }

        // Setting the selected item fires the listener above, so the overview fragment is loaded
        // when the screen starts.
        navigation.selectedItemId = R.id.navigation_home
    }

    override fun onResume() {
        super.onResume()
        // startService can throw a RuntimeException such as IllegalStateException when the app may
        // not start a background service. It is logged, and the sync is skipped for this resume.
        try {
            startService(SyncService.getStartIntent(this))
        } catch (e: RuntimeException) {
            Timber.d(e)
        }
    }

    override fun onDestroy() {
        homePresenter.detachView()
        super.onDestroy()
    }

    override fun showRefreshTokenError() {
        val dialog = DialogFactory.createSimpleOkCancelDialog(this,
                getString(R.string.authorization_expired_title),
                getString(R.string.authorization_expired_description)) { positive ->
            when (positive) {
                // Only the positive button acts. With a logged-in account the user is sent to
                // IdentifyActivity with the account id and its person id, which may be null.
                // Without an account nothing is started.
                true -> homePresenter.getLoggedInAccount()?.let {
                    startActivity(IdentifyActivity.getStartIntent(this, it.id, it.person?.id))
                }
                false -> {}
            }
        }
        dialog.show()
    }

    private fun updateAndroidSecurityProvider(callingActivity: Activity) {
        try {
            // installIfNeeded runs synchronously and returns only once the provider is up to date
            // or an exception is thrown.
            ProviderInstaller.installIfNeeded(this)
        }
        catch (e: GooglePlayServicesRepairableException) {
            // Thrown when Google Play Services is not installed, up-to-date, or enabled
            // Show a dialog to allow users to install, update, or otherwise enable Google Play services.
            GoogleApiAvailability.getInstance().getErrorDialog(callingActivity, e.connectionStatusCode, 0)?.show()
        }
        catch (e: GooglePlayServicesNotAvailableException) {
            // This error cannot be repaired by the user, so no dialog is shown and the provider is
            // not updated; only a log entry is written.
            Timber.tag("SecurityException").e("Google Play Services not available.")
        }
    }
}
