/*
 * Pins down the results of checkIfPINValid: equal PINs pass, differing ones fail with
 * PINS_NOT_MATCHING, and short, blank or null ones fail with OTHER_ERROR.
 */
package dev.nortatia.sts.android.util

import org.junit.Assert.assertEquals
import org.junit.Test

class PINCheckerTest {
    @Test
    fun pinRules() {
        assertEquals(PinValidationResult(true), checkIfPINValid("1234", "1234"))
        assertEquals(PinValidationResult(false, PINS_NOT_MATCHING), checkIfPINValid("1234", "1235"))
        // Both arguments match here, so the error comes from the PIN itself.
        assertEquals(PinValidationResult(false, OTHER_ERROR), checkIfPINValid("123", "123"))
        assertEquals(PinValidationResult(false, OTHER_ERROR), checkIfPINValid("    ", "    "))
        assertEquals(PinValidationResult(false, OTHER_ERROR), checkIfPINValid(null, null))
    }
}
