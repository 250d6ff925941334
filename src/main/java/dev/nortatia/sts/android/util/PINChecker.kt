/*
 * Checks a PIN and its repeated entry, and returns success or an error code.
 */
package dev.nortatia.sts.android.util

fun checkIfPINValid(pin: String?, pinRepeat: String?): PinValidationResult {
    // "1234" twice passes, "1234" and "1235" fail as not matching, and "123" twice fails with
    // OTHER_ERROR.
    return if (!pin.isNullOrBlank() && pin.length > 3 && pin == pinRepeat) {
        PinValidationResult(true)
    } else if (pin != pinRepeat) {
        PinValidationResult(false, PINS_NOT_MATCHING)
    } else {
        PinValidationResult(false, OTHER_ERROR)
    }
}

const val PINS_NOT_MATCHING = 1
const val OTHER_ERROR = 2
