/*
 * Custom dimension slots for analytics hits, each holding the numeric dimension id it is sent
 * under.
 */
package dev.nortatia.sts.android.analytics

enum class TrackingVariable(val id: Int) {
    APP_VERSION(1)
}
