/*
 * Builds AlertDialogs whose OK button only dismisses them, plus an OK/Cancel dialog that reports
 * the choice through a callback; callers must still show each dialog.
 */
package dev.nortatia.sts.android.util

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import dev.nortatia.sts.android.R

object DialogFactory {

    /**
     * Sets a message only, with no title; the text is shown as given.
     */
    fun createGenericErrorDialog(context: Context, message: String): AlertDialog =
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_action_ok, null)
            .create()

    /**
     * Both arguments are string resource ids; a null context throws NullPointerException at the !!
     * before any dialog is built.
     */
    fun createSimpleOkErrorDialog(context: Context?, @StringRes titleResource: Int, @StringRes messageResource: Int): AlertDialog =
        AlertDialog.Builder(context!!)
            .setTitle(titleResource)
            .setMessage(messageResource)
            .setPositiveButton(R.string.dialog_action_ok, null)
            .create()

    /**
     * The callback gets true for OK and false for Cancel.
     */
    fun createSimpleOkCancelDialog(context: Context, title: String, message: String, callback: (Boolean) -> Unit): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_action_ok) { _, _ -> callback(true) }
            .setNegativeButton(R.string.cancel) { _, _ -> callback(false) }
            .create()
}
