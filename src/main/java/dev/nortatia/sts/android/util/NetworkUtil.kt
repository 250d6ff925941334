/*
 * Tells whether the active network is currently connected.
 */
package dev.nortatia.sts.android.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null, which counts as false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
