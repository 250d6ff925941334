/*
 * Reports whether a given service class is currently running.
 */
package dev.nortatia.sts.android.util

import android.app.ActivityManager
import android.content.Context

object AndroidComponentUtil {

    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE lifts the count limit; matching is by fully qualified class name.
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }
}
