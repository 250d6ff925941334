/*
 * Callback the home presenter uses when refreshing the auth token fails.
 */
package dev.nortatia.sts.android.ui.home

import dev.nortatia.sts.android.ui.base.MvpView

interface HomeMvpView : MvpView {
    fun showRefreshTokenError()
}
