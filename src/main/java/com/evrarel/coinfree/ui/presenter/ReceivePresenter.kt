/*
 * Presenter for the receive screen: it draws the address as a QR bitmap, loads the asset list from
 * HttpManager and hands it to the view, and runs a two-page highlight guide once per install. It
 * also captures a view as a bitmap for saving or sharing. The save and share paths go through
 * getViewBitmap, which keeps the latest capture in shareLayout so onDestroy can recycle it.
 * Network and save work is registered with addSubscribe, so it is tied to the RxPresenter
 * subscription lifecycle.
 */
package com.evrarel.coinfree.ui.presenter

import android.app.Activity
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.AssetsListEntity
import com.evrarel.coinfree.qrcode.ZXingCodeUtils
import com.evrarel.coinfree.ui.contract.ReceiveContract
import com.evrarel.coinfree.utils.CommonUtils
import com.evrarel.coinfree.utils.RxUtil

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import javax.inject.Inject

class ReceivePresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<ReceiveContract.View>(httpManager), ReceiveContract.Presenter {

    /**
     * Holds the latest captured bitmap so onDestroy can recycle it. Each capture replaces the
     * reference.
     */
    private var shareLayout: Bitmap? = null
    /**
     * QR edge length in pixels, converted from 200dp once when the presenter is built; the QR
     * image is always square.
     */
    private val qrSize = ConvertUtils.dp2px(200f)


    /**
     * The guide is skipped when isSaveQr is true, when walletShowGuide is stored as "no", or when
     * receiveShowGuide already holds a value.
     */
    override fun showGuide(isSaveQr: Boolean, tokenView: View?, addrView: View?, activity: Activity) {
        if (isSaveQr) return
        val showGuide = SPUtils.getInstance().getString("receiveShowGuide", "")

        val walletShowGuide = SPUtils.getInstance().getString("walletShowGuide", "")
        if (walletShowGuide == "no") return

        if (!showGuide.isNullOrEmpty()) return
        // Marks the guide as seen before it is built, so it is not offered again even if showing
        // it throws below.
        SPUtils.getInstance().put("receiveShowGuide", "yes")
        val options = HighlightOptions.Builder()
            .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step_hight, Gravity.BOTTOM, 0) {
                override fun onLayoutInflated(view: View?, controller: Controller?) {
                    view?.let {
                        val animationView = it.findViewById<LottieAnimationView>(R.id.animation_view)
                        val tvGuide = it.findViewById<TextView>(R.id.tvGuide)
                        val tvStep = it.findViewById<TextView>(R.id.tvStep)
                        animationView.scale = 0.4f
                        // The cast assumes the animation view's parent in layout_guide_step_hight
                        // is a LinearLayout; changing that layout's root would throw
                        // ClassCastException here.
                        animationView.layoutParams = (animationView.layoutParams as LinearLayout.LayoutParams).apply {
                            leftMargin = ConvertUtils.dp2px(57f)
                        }
                        it.findViewById<View>(R.id.tvSkip).setOnClickListener {
                            guideController?.remove()
                        }
                        it.findViewById<View>(R.id.tvNext).setOnClickListener {
                            try {
                                // Moves to the second page (index 1); if that fails the guide is
                                // removed instead of staying stuck on page one.
                                guideController?.showPage(1)
                            } catch (e: Exception) {
                                guideController?.remove()
                            }
                        }
                        tvGuide.text = AppContext.getString_(R.string.t481)
                        tvStep.text = "1/2"
                    }
                }
            }).build()
        val page = GuidePage.newInstance()
            .addHighLightWithOptions(tokenView, ConvertUtils.dp2px(8f), options)
            .setEverywhereCancelable(false)

        val options1 = HighlightOptions.Builder()
            .setRelativeGuide(object : RelativeGuide(R.layout.layout_guide_step_reverse, Gravity.TOP, 0) {
                override fun onLayoutInflated(view: View?, controller: Controller?) {
                    view?.let {
                        val animationView = it.findViewById<LottieAnimationView>(R.id.animation_view)
                        val tvGuide = it.findViewById<TextView>(R.id.tvGuide)
                        val tvStep = it.findViewById<TextView>(R.id.tvStep)
                        val tvNext = it.findViewById<TextView>(R.id.tvNext)
                        animationView.scale = 0.4f
                        // Unlike page one, this layout's animation view sits in a RelativeLayout,
                        // so its params are cast to that type.
                        val layoutParams = (animationView.layoutParams as RelativeLayout.LayoutParams).apply {
                            leftMargin = ConvertUtils.dp2px(57f)
                        }
                        animationView.layoutParams = layoutParams
                        // The last page hides Skip and turns Next into a close button that removes
                        // the guide.
                        it.findViewById<View>(R.id.tvSkip).visibility = View.GONE
                        tvNext.text = AppContext.getString_(R.string.t476)
                        tvNext.setOnClickListener {
                            guideController?.remove()
                        }
                        tvGuide.text = AppContext.getString_(R.string.t482)
                        tvStep.text = "2/2"
                    }
                }
            }).build()
        val page1 = GuidePage.newInstance()
            .addHighLightWithOptions(addrView, ConvertUtils.dp2px(8f), options1)
            .setEverywhereCancelable(false)
        // If building or showing the guide throws, no guide appears and guideController keeps its
        // previous value.
        try {
            guideController = NewbieGuide.with(activity)
                .setLabel("receive")
                .alwaysShow(true)
                .addGuidePage(page).addGuidePage(page1)
                .show()
        } catch (e: Exception) {
        }
    }

    override fun fillAddrQr(addr: String?, ivAddrQr: ImageView) {
        ivAddrQr.setImageBitmap(ZXingCodeUtils.getInstance().createQRCode(addr, qrSize, qrSize))
    }

    /**
     * Set by showGuide and read by the guide's button listeners; it stays null until a guide has
     * been shown.
     */
    var guideController: Controller? = null

    /**
     * mView must be attached when this is called, because the subscriber is built with mView!!;
     * only the results list of the response reaches the view.
     */
    override fun getAssetsList() {
        addSubscribe(
            httpManager.getAssetsList("")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AssetsListEntity>(mView!!) {
                    override fun onSuccess(data: AssetsListEntity) {
                        mView?.onGetAssetsList(data.results)
                    }

                })
        )
    }

    /**
     * The bitmap capture and file write run on the io thread, and the result is handled on the
     * main thread. A failed save throws, and that error reaches the second handler.
     */
    override fun saveToGallery(view: View) {
        addSubscribe(Observable.create(object : ObservableOnSubscribe<File> {
            override fun subscribe(emitter: ObservableEmitter<File>) {
                val viewBitmap = getViewBitmap(view)
                emitter.onNext(CommonUtils.saveImageToGallery(viewBitmap))
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mView?.showErrorMsg(AppContext.getString_(R.string.t313))
                    CommonUtils.updateToSystemAlbum(it)
                }, {
                    mView?.showErrorMsg(AppContext.getString_(R.string.t314))
                }))
    }

    /**
     * Same capture and save pipeline as saveToGallery, but the saved File goes to the view through
     * onImageSave and the album is not updated here.
     */
    override fun saveImageToLocal(view: View) {
        addSubscribe(Observable.create(object : ObservableOnSubscribe<File> {
            override fun subscribe(emitter: ObservableEmitter<File>) {
                val viewBitmap = getViewBitmap(view)
                emitter.onNext(CommonUtils.saveImageToGallery(viewBitmap))
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mView?.onImageSave(it)
                }, {
                    mView?.showErrorMsg(AppContext.getString_(R.string.t314))
                }))
    }

    /**
     * Renders the view at the full app screen width and a fixed height of 590dp. The save paths
     * call this on the io thread, while shareToWeixin calls it on the caller's thread.
     */
    private fun getViewBitmap(view: View): Bitmap {
        shareLayout = CommonUtils.view2Bitmap(view, ScreenUtils.getAppScreenWidth(), ConvertUtils.dp2px(590f))
        return shareLayout!!
    }

    /**
     * Only the most recent capture is recycled, and after this it can no longer be drawn.
     */
    override fun onDestroy() {
        shareLayout?.recycle()
    }

    /**
     * Runs synchronously on the caller's thread, with no subscription; the captured bitmap is
     * handed straight to CommonUtils.shareBitmap.
     */
    override fun shareToWeixin(view: View) {
        val viewBitmap = getViewBitmap(view)
        CommonUtils.shareBitmap(viewBitmap)
    }


}
