/*
 * Declares camera and photo requests taking an Activity and an upload taking a file path. Both
 * view methods receive file paths as strings.
 */
package com.evrarel.coinfree.ui.contract

import android.app.Activity

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface ProflieContract {
    interface Presenter : BasePresenter {
        fun openCamera(activity: Activity)
        fun takePhoto(activity: Activity)
        fun uploadPhoto(filePath: String)
    }

    interface View : BaseView {
        fun onGetCameraPhotoPath(filePath: String)
        fun onPhotoUpload(filePath: String)
    }

}
