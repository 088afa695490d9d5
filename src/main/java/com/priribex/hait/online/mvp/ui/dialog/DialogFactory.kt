/*
 * Returns the loading dialog that ListViewHelper.createLoadingDialog builds for the given
 * activity.
 */
package com.priribex.hait.online.mvp.ui.dialog

import android.app.Activity
import com.priribex.hait.online.mvp.ui.widget.LoadingDialog

object DialogFactory {

    fun createLoadingDialog(activity: Activity): LoadingDialog {
        return ListViewHelper.createLoadingDialog(activity)
    }
}
