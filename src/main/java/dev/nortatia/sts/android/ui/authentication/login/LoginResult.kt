/*
 * Holds one login outcome: the signed-in account or an error code.
 */
package dev.nortatia.sts.android.ui.authentication.login

import dev.nortatia.sts.android.data.models.Account

data class LoginResult(
        val success: Account? = null,
        val error: Int? = null)
