/*
 * Three flag states, including INHERITED, each holding the string form used when it is stored.
 */
package dev.nortatia.sts.android.data.enums

enum class FeatureOnHomeScreen(val state: String) {
    FALSE("FALSE"),
    TRUE("TRUE"),
    INHERITED("INHERITED")
}
