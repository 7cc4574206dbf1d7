/*
 * Declares QR, assets-list, image-saving, sharing and guide requests on the presenter, with view
 * methods for the assets list and a saved image File.
 */
package com.evrarel.coinfree.ui.contract

import android.app.Activity
import android.widget.ImageView

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.AssetsListBean

import java.io.File

interface ReceiveContract {
    interface Presenter : BasePresenter {

        /**
         * fillAddrQr accepts a nullable addr along with the target ImageView.
         */
        fun fillAddrQr(addr: String?, ivAddrQr: ImageView)
        fun getAssetsList()
        fun onDestroy()
        fun saveToGallery(view:android.view.View)
        fun saveImageToLocal(view:android.view.View)
        fun shareToWeixin(view:android.view.View)
        /**
         * showGuide takes nullable token and address views, an isSaveQr flag and the Activity.
         */
        fun showGuide(isSaveQr:Boolean,tokenView:android.view.View?,addrView:android.view.View?,activity: Activity)
    }

    interface View : BaseView {
        fun onGetAssetsList(assetsList: List<AssetsListBean>)
        fun onImageSave(image:File)
    }

}
