/*
 * Shows a two-button AlertDialog and reports only the confirm choice. Because the caller's
 * dialogType comes back, one listener can tell several dialogs apart. Cancel just closes.
 */
package com.priribex.hait.online.mvp.ui.dialog

import android.app.Activity
import android.app.AlertDialog

/**
 * A confirm/cancel dialog; confirming hands the caller's dialogType back to the listener.
 */
object DeleteDialogHelper {

    fun showDeleteDialog(activity: Activity, title: String, message: String, listener: DeleteConfirmListener, dialogType: Int) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onConfirm(dialogType) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    interface DeleteConfirmListener {
        fun onConfirm(dialogType: Int)
    }
}
