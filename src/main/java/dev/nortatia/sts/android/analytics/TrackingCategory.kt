/*
 * Event categories for analytics hits, each holding the string sent as the category.
 */
package dev.nortatia.sts.android.analytics

enum class TrackingCategory(val value: String) {
    SYNC("sync"),
    SYNC_ERROR("sync_error")
}
