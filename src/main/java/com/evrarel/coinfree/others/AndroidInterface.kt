/*
 * Lets web pages shown in an AgentWeb view trigger native actions and receive results back. Each
 * @JavascriptInterface method is called from page script on a background thread, not the main
 * thread. For that reason, work that touches views, activities or the page's JavaScript is posted
 * through the main-thread Handler `deliver`. Network-backed methods call HttpManager, apply
 * RxUtil.rxSchedulerHelper, and answer the page through agent.jsAccessEntrace with functions such
 * as webTaskRefresh, androidAdCallback or createScoreFn. Two methods share one value:
 * watchAdReport stores "last_watch_ad_time" in milliseconds, and getLastAdTime reads it back as
 * seconds.
 */
package com.evrarel.coinfree.others

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.ImageView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.PagePosEvent
import com.evrarel.coinfree.http.model.base.Response
import com.evrarel.coinfree.qrcode.ZXingCodeUtils
import com.evrarel.coinfree.ui.activity.GameInviteListActivity
import com.evrarel.coinfree.ui.activity.MyBoxActivity
import com.evrarel.coinfree.ui.activity.RankActivity
import com.evrarel.coinfree.ui.activity.RewardActivity
import com.evrarel.coinfree.ui.activity.RewardRecordActivity
import com.evrarel.coinfree.ui.activity.WebViewActivity
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.AdManager
import com.evrarel.coinfree.utils.CommonUtils
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils
import com.just.agentweb.AgentWeb

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import java.io.File

/**
 * Desc:网页和Android交互代码类
 */
class AndroidInterface(private val agent: AgentWeb, private val activity: SimpleActivity) {

    /**
     * Bound to the main looper, so every posted block runs on the UI thread where views,
     * activities and the WebView's JavaScript bridge may be used.
     */
    private val deliver: Handler = Handler(Looper.getMainLooper())


    /**
     * Builds an invite card with a QR code of the registration link, then acts on type: "2" saves
     * the card to the gallery and "1" shares it. Any other type stops after drawing the QR code.
     */
    @JavascriptInterface
    fun shareInvite(type: String, typeCode: String) {
        deliver.post {
            val view: View = LayoutInflater.from(AppContext.getContext())
                    .inflate(R.layout.layout_share_invite, null)
            // Language segment of the link is "ZH" when UserUtils.isChinese returns true,
            // otherwise "EN".
            val lang = if (UserUtils.isChinese(activity)) "ZH" else "EN"
            val url = "${Constants.WEB_HOST}/register/#/${UserUtils.getAccountInfo()?.boolID}/${lang}/ticket/Coinfree"
            // The QR bitmap is 340 by 340 pixels and is placed on a card view inflated without a
            // parent.
            val bitmap = ZXingCodeUtils.getInstance().createQRCode(url, 340, 340)
            view.findViewById<ImageView>(R.id.ivQr).setImageBitmap(bitmap)
            if (type == "2") {
                Observable.create(ObservableOnSubscribe<File> {
                    // Rendering the card to a 750 by 1334 bitmap and writing it to the gallery
                    // both happen on the io scheduler. Only the album update and the toast come
                    // back to the main thread.
                    it.onNext(CommonUtils.saveImageToGallery(CommonUtils.view2Bitmap(view, 750, 1334)))
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ file ->
                            CommonUtils.updateToSystemAlbum(file)
                            // Shown after the saved file has been passed to the system album.
                            ToastUtils.showLong(AppContext.getString_(R.string.t313))
                        },{
                            // Any error while rendering or saving ends up here, with a different
                            // toast.
                            ToastUtils.showLong(AppContext.getString_(R.string.t314))
                        })

            } else if (type == "1") {
                Observable.create(ObservableOnSubscribe<Bitmap> {
                    // If view2Bitmap returns null, `!!` throws and the empty error handler runs,
                    // so nothing is shared.
                    it.onNext(CommonUtils.view2Bitmap(view, 750, 1334)!!)
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ bmp ->
                            CommonUtils.shareToInvite(bmp, url)
                        },{
                            /* do nothing */
                        })

            }
        }

    }

    @JavascriptInterface
    fun readArticle(url: String) {
        // Reports the article URL. Only a response with CODE_SUCCESS makes the page refresh its
        // tasks, and errors are ignored.
        HttpManager.instance.readArticle(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe({ result ->
                    if (result.code == CommonSubscriber.CODE_SUCCESS) {
                        deliver.post {
                            // Posted to the main thread because calls into the WebView's
                            // JavaScript must run there.
                            agent.jsAccessEntrace.quickCallJs("webTaskRefresh")
                        }
                    }
                }, { _ ->
                    /* do nothing */
                })
    }

    /**
     * 另打开一个页面
     */
    @JavascriptInterface
    fun callWebView(url: String) {
        // Opens a separate WebViewActivity and passes the link under the key "url".
        val bundle = Bundle()
        bundle.putString("url", url)
        ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
    }

    /**
     * 获取上次观看广告时间
     */
    @JavascriptInterface
    fun getLastAdTime(): Long {
        // Reads the value that watchAdReport caches after a confirmed ad report.
        val serializable = CacheDoubleStaticUtils.getSerializable("last_watch_ad_time")
        // Converts milliseconds to whole seconds, so a stored 12,345 gives 12. Returns 0 when
        // nothing has been recorded yet.
        return if (serializable != null) {
            (serializable as Long) / 1000
        } else {
            0
        }

    }

    /**
     * Reports an ad view to the server. The timestamp is stored only after the server answers with
     * CODE_SUCCESS, and before the page is told to refresh, so a refresh that calls getLastAdTime
     * sees the new time.
     */
    @JavascriptInterface
    fun watchAdReport() {
        HttpManager.instance.watchAd()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe({ result ->
                    if (result.code == CommonSubscriber.CODE_SUCCESS) {
                        deliver.post {
                            CacheDoubleStaticUtils.put("last_watch_ad_time", TimeUtils.getNowMills())
                            agent.jsAccessEntrace.quickCallJs("webTaskRefresh")
                        }
                    }
                }, { _ ->
                    /* do nothing */
                })
    }

    /**
     * 前往任务页面
     */
    @JavascriptInterface
    fun toTaskPage() {
        // Posts PagePosEvent with position 1 and then finishes the hosting activity. EventBus
        // delivers the event before the activity closes.
        deliver.post {
            EventBus.getDefault().post(PagePosEvent(1))
            activity.finish()
        }
    }

    /**
     * 游戏复活/免费广告观看上报并回调网页
     */
    @JavascriptInterface
    fun watchAd(type: String, gameSign: String) {
        // Only "FREE_WATCH_AD" and "REVIVE_WATCH_AD" are handled, and any other type does nothing.
        // Either branch passes the server's response code back to the page as a string, whether it
        // signals success or not. A network error sends nothing back.
        when (type) {
            "FREE_WATCH_AD" -> {
                val result = HttpManager.instance.freeGameWatchAd(gameSign)
                        .compose(RxUtil.rxSchedulerHelper())
                result.subscribe({ t: Response<Boolean> ->
                    deliver.post {
                        agent.jsAccessEntrace.quickCallJs("androidAdCallback", type, gameSign, t.code.toString())
                    }
                }) { _ ->
                   /* do nothing */
                }
            }

            "REVIVE_WATCH_AD" -> {
                val result = HttpManager.instance.reviveGameWatchAd(gameSign)
                        .compose(RxUtil.rxSchedulerHelper())
                result.subscribe({ t: Response<Boolean> ->
                    deliver.post {
                        agent.jsAccessEntrace.quickCallJs("androidAdCallback", type, gameSign, t.code.toString())
                    }
                }) { _ ->
                    /* do nothing */
                }
            }
        }
    }

    @JavascriptInterface
    fun callRank(gameSign: String) {
        // Opens the ranking screen for the game given by gameSign.
        deliver.post {
            val bundle = Bundle()
            bundle.putString("gameSign", gameSign)
            ActivityUtils.startActivity(bundle, RankActivity::class.java)
        }
    }

    @JavascriptInterface
    fun showAd() {
        // Shows a rewarded video for the hosting activity. The result callback is posted to the
        // main thread again before it calls into the page.
        deliver.post {
            AdManager.showRewardedVideo(
                    activity,
                    ValueCallback {
                        deliver.post {
                            // Only a callback value of 1 counts as a finished view and calls
                            // watchVideoAndriod with "1". A null or any other value calls
                            // cancelWatchVideoAndroid.
                            if (it != null && it == 1) {
                                agent.jsAccessEntrace.quickCallJs("watchVideoAndriod", "1")
                            } else {
                                agent.jsAccessEntrace.quickCallJs("cancelWatchVideoAndroid")
                            }
                        }
                    }
            )
        }
    }

    /**
     * 上报游戏分数
     */
    @JavascriptInterface
    fun postGameScore(token: String, gameTime: String, gameSign: String,
                      gameScore: String, boxType: String) {
        deliver.post {
            // The whole response is serialized with Gson and embedded between single quotes in a
            // javascript: call to createScoreFn. On failure the error is only logged and the page
            // gets no reply.
            HttpManager.instance.postGameScore(token, gameTime, gameSign, gameScore, boxType)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe({ result ->
                        val json = RetrofitHelper.getGson().toJson(result)
                        agent.jsAccessEntrace.callJs("javascript:createScoreFn('$json')")
                    }, { t ->
                        LogUtils.e(t.message)
                    })
        }
    }

    /**
     * 上报免费游戏分数
     */
    @JavascriptInterface
    fun postFreeGameScore(token: String, gameTime: String, gameSign: String,
                      gameScore: String, boxType: String) {
        deliver.post {
            // Free-game scores are reported without any reply to the page. Failures are only
            // logged.
            HttpManager.instance.postFreeGameScore(token, gameTime, gameSign, gameScore, boxType)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe({ _ ->
                       /* do nothing */
                    }, { t ->
                        LogUtils.e(t.message)
                    })
        }
    }

    @JavascriptInterface
    fun callAndroidPage(pageCode: Int) {
        deliver.post {
            // Maps page codes to native screens. For example, 7 opens RewardRecordActivity with
            // isBoxOpenRecord set to false, and 6 opens the game invite list. Codes not listed,
            // such as 1 or 2, are ignored.
            when (pageCode) {
                //排行
                5 ->ActivityUtils.startActivity(RankActivity::class.java)
                //奖励
                3 -> ActivityUtils.startActivity(RewardActivity::class.java)
                //我的宝箱
                4 -> ActivityUtils.startActivity(MyBoxActivity::class.java)
                //奖励记录
                7 -> {
                    val bundle = Bundle()
                    bundle.putBoolean("isBoxOpenRecord", false)
                    ActivityUtils.startActivity(bundle, RewardRecordActivity::class.java)
                }
                6 -> ActivityUtils.startActivity(GameInviteListActivity::class.java)
            }
        }
    }

    @JavascriptInterface
    fun getToken(): String {
        // Returned to the page script directly, without going through the main-thread Handler.
        return UserUtils.getToken()
    }

}
