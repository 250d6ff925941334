/*
 * Holds either the matched account or an error code; both default to null.
 */
package dev.nortatia.sts.android.ui.authentication.enterrescuepin

import dev.nortatia.sts.android.data.models.Account

data class EnterRescuePinResult(
    val success: Account? = null,
    val error: Int? = null
)
