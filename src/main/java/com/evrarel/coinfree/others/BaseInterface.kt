package com.evrarel.coinfree.others

import android.app.Activity

/**
 * What a screen offers to dialogs that run work for it: the loading dialog and the activity.
 */
interface BaseInterface {
    fun showLoadingDialog()

    fun showLoadingDialog(msg: String)

    fun getActivity(): Activity

    fun dismisDialog()
}
