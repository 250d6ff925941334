/*
 * Outcome of a PIN check: a success flag, or an error code.
 */
package dev.nortatia.sts.android.util

data class PinValidationResult(val success: Boolean = false, val error: Int? = null)
