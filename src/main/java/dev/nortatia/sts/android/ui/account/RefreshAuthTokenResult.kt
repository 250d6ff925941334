/*
 * Mutable holder for an optional error code, null unless one is set.
 */
package dev.nortatia.sts.android.ui.account

data class RefreshAuthTokenResult(var errorCode: Int? = null)
