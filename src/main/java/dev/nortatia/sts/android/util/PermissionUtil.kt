/*
 * Asks for a set of runtime permissions for an activity and reports through a callback whether
 * they were granted. requestPermission stores the callback and either answers at once or starts
 * the launcher that was registered when the object was built. The result handler checks each
 * permission again. For any still missing, it shows a dialog with the explanation that either asks
 * again or opens the app's settings screen. requestNotificationPermission picks its permission
 * list by API level and then takes the same path.
 */
package dev.nortatia.sts.android.util

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import dev.nortatia.sts.android.R

class PermissionUtil(private val activity: AppCompatActivity, private val explanation: String) {

    /**
     * Stored so that the single launcher handler can reach the most recent request's callback;
     * reading it before requestPermission has run throws UninitializedPropertyAccessException.
     */
    lateinit var callback: (Boolean) -> Unit

    fun requestPermission(permissions: Array<String>, callback: (Boolean) -> Unit) {
        this.callback = callback
        // If every permission is already granted, or the array is empty, the callback gets true at
        // once and no system dialog appears.
        if (!permissions.map {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }.contains(false)
        ) {
            callback(true)
        } else {
            permissionRequester.launch(permissions)
        }
    }

    /**
     * Registered while the object is being built; AndroidX allows this only before the activity is
     * started, so create this class early, such as in onCreate.
     */
    private val permissionRequester =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val permissionsRequested = results.toMutableMap()
            // Re-check each permission; true marks a permission that is still not granted
            for (permission in permissionsRequested) {
                // Values are replaced with the current state, where true means not granted, so the
                // callback does not rely on the flags the launcher returned.
                permissionsRequested[permission.key] =
                    ActivityCompat.checkSelfPermission(activity, permission.key) != PackageManager.PERMISSION_GRANTED
            }
            val permissionsNotGranted = permissionsRequested.filterValues { it }
            if (permissionsNotGranted.isEmpty()) {
                callback(true)
                return@registerForActivityResult
            }

            // Only the first missing permission decides which dialog is shown.
            val firstPermissionToProcess = permissionsNotGranted.entries.first().key
            if (!permissionsNotGranted.containsValue(true)) {
                callback(true)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, firstPermissionToProcess)) {
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.permission_required_title))
                    .setMessage(explanation)
                    .setPositiveButton(activity.getString(R.string.notification_permission_ok)) { _, _ ->
                        requestPermission(permissionsNotGranted.keys.toTypedArray(), callback)
                    }
                    .setNegativeButton(activity.getString(R.string.cancel)) { _, _ ->
                        callback(false)
                    }
                    .create()
                    .show()
            } else {
                // After the user chose not to be asked again, the system no longer shows its
                // prompt, so the only way forward is the settings screen; choosing it leaves the
                // callback uncalled.
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.permission_required_title))
                    .setMessage(explanation)
                    .setPositiveButton(activity.getString(R.string.notification_permission_denied_ok)) { _, _ ->
                        openAppSettings()
                    }
                    .setNegativeButton(activity.getString(R.string.cancel)) { _, _ ->
                        callback(false)
                    }
                    .create()
                    .show()
            }
        }

    fun requestNotificationPermission(callback: (Boolean) -> Unit) {
        val permissionString =
            when {
                // Android 13 and later asks for four permissions, Android 12 for two, and older
                // versions only for SET_ALARM.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS,
                        Manifest.permission.SET_ALARM,
                        Manifest.permission.USE_EXACT_ALARM,
                        Manifest.permission.SCHEDULE_EXACT_ALARM
                    )
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    arrayOf(
                        Manifest.permission.SET_ALARM,
                        Manifest.permission.SCHEDULE_EXACT_ALARM
                    )
                }
                else -> {
                    arrayOf(Manifest.permission.SET_ALARM)
                }
            }

        requestPermission(permissionString, callback)
    }

    /**
     * If the app's own details screen cannot be opened, it falls back to the general list of
     * installed apps.
     */
    private fun openAppSettings() {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:${activity.packageName}")
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            activity.startActivity(intent)
        }
    }
}
