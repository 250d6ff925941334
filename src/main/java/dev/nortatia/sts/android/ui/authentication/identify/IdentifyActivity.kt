/*
 * Scans a QR code to identify a local account and passes the scanned text to the presenter
 * together with the account id and an optional person id. A button click goes through a camera
 * permission check before the scanner opens. The result comes back in onActivityResult, and the
 * presenter answers with successfullyVerified or showError.
 */
package dev.nortatia.sts.android.ui.authentication.identify

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.RxView
import com.tbruyelle.rxpermissions2.RxPermissions
import dagger.hilt.android.AndroidEntryPoint
import dev.nortatia.sts.android.R
import dev.nortatia.sts.android.data.models.Account
import dev.nortatia.sts.android.ui.home.HomeActivity
import dev.nortatia.sts.android.util.BarcodeScannerActivity
import dev.nortatia.sts.android.util.DialogFactory
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class IdentifyActivity : Hilt_IdentifyActivity(), IdentifyMvpView {

    @JvmField
    @Inject
    var identifyPresenter: IdentifyPresenter? = null

    @JvmField
    @BindView(R.id.identifyButton)
    var identifyButton: Button? = null

    @JvmField
    @BindView(R.id.progressSpinner)
    var progressSpinner: ProgressBar? = null

    /**
     * Null when no relink is requested; otherwise the presenter rejects a token whose person has a
     * different id.
     */
    private var personIdToRelink: String? = null

    lateinit var accountId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identify)
        ButterKnife.bind(this)
        identifyPresenter!!.attachView(this)
        intent.extras?.let {
            // Both values come from getStartIntent; the account id is required and is later passed
            // to the home screen as the user name.
            accountId = it.getString(ACCOUNT_ID) ?: throw Exception("AccountID must be given")
            personIdToRelink = it.getString(PERSON_ID_TO_RELINK, null)
        }


        // ensure requests the camera permission on each click and emits true only when it is
        // granted, so a denied request opens nothing.
        val rxPermissions = RxPermissions(this)
        // Only open the scanner once the camera permission has been granted
        RxView.clicks(findViewById<Button>(R.id.identifyButton))
            .compose(rxPermissions.ensure(Manifest.permission.CAMERA))
            .subscribe({
                if (it) {
                    val intent = getBarcodeScannerIntent()
                    startActivityForResult(intent, 0)
                }
            }) { t ->
                Timber.e(t)
            }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An intent without extras, or without a scan result, leaves the screen unchanged; the
        // request and result codes are not inspected.
        if (data == null || data.extras == null) {
            return
        }
        val extras = data.extras
        if (extras != null) {
            val result = extras.getString(BarcodeScannerActivity.SCAN_RESULT)
            if (result != null) {
                // Locks the button and shows the spinner while the token is checked; showError
                // reverses both changes.
                identifyButton?.isEnabled = false
                progressSpinner?.visibility = View.VISIBLE
                identifyPresenter?.verifyToken(result, accountId, personIdToRelink)
            }
        }
    }


    override fun successfullyVerified() {
        Timber.d("Successfully verified!")
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("user_name", accountId)
        // CLEAR_TOP drops any activities above an existing HomeActivity in the task, and finish
        // removes this screen so back does not return to it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    override fun showError(error: String) {
        identifyButton!!.isEnabled = true
        progressSpinner!!.visibility = View.GONE
        DialogFactory.createGenericErrorDialog(this, error).show()
    }

    override fun showLocalUser(account: Account) {
    }


    private fun getBarcodeScannerIntent(): Intent {
        val intent = Intent(this, BarcodeScannerActivity::class.java)
        intent.action = BarcodeScannerActivity.SCAN_ACTION
        // Asks the scanner for QR codes only and tells it not to keep a history of scans.
        intent.putExtra(BarcodeScannerActivity.SCAN_MODE, BarcodeScannerActivity.QR_CODE_MODE)
        intent.putExtra(BarcodeScannerActivity.SAVE_HISTORY, false)
        return intent
    }

    companion object {
        private const val ACCOUNT_ID = "local-user-email"
        private const val PERSON_ID_TO_RELINK = "person-id-to-relink"
        /**
         * personIdToRelink defaults to null, which skips the presenter's person check.
         */
        fun getStartIntent(context: Context?, accountId: String, personIdToRelink: String? = null): Intent =
            Intent(context, IdentifyActivity::class.java).apply {
                putExtra(ACCOUNT_ID, accountId)
                putExtra(PERSON_ID_TO_RELINK, personIdToRelink)
            }
    }
}
