/*
 * Runs a rewards screen for daily sign-in, rewarded ads, reading an article, opening lottery and
 * invite pages, and exchanging points. On start it registers with EventBus, shows a loading dialog
 * and asks the presenter for the article list and point status. The point-status, sign and
 * exchange callbacks dismiss that dialog and update the views. setStatus rebuilds the sign-day
 * grid and decides whether the sign and ad buttons are enabled, sometimes starting an ad cooldown
 * countdown held in adTimer. An EventBus event with code 17 reloads point status, and onDestroy
 * cancels the countdown and posts code 34 before unregistering.
 */
package com.evrarel.coinfree.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.webkit.ValueCallback

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.response.ArticleBean
import com.evrarel.coinfree.http.model.response.ArticleEntity
import com.evrarel.coinfree.http.model.response.PointEntity
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.adapter.SignDayAdapter
import com.evrarel.coinfree.ui.contract.RewardContract
import com.evrarel.coinfree.ui.dialog.AdTipDialog
import com.evrarel.coinfree.ui.dialog.PointExDialog
import com.evrarel.coinfree.ui.dialog.SignDialog
import com.evrarel.coinfree.ui.presenter.RewardPresenter
import com.evrarel.coinfree.utils.AdManager
import com.evrarel.coinfree.utils.CommonUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.act_reward.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardActivity : BaseActivity<RewardPresenter>(), RewardContract.View {

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayout(): Int {
        return R.layout.act_reward
    }

    override fun initEventAndData() {
        // Paired with the unregister call in onDestroy, so this object receives onMessageEvent
        // only while the screen is alive.
        EventBus.getDefault().register(this)
        // onGetPointStatus dismisses this dialog; onGetArticleList does not.
        showLoadingDialog()
        mPresenter.getArticleList()
        mPresenter.getPointStatus()
        dayRecyclerView.let {
            // Sign-day items are laid out eight per row.
            it.layoutManager = GridLayoutManager(mContext,8)
        }
    }

    private fun setStatus(entity: PointEntity) {
        // The adapter is rebuilt from the continuous sign-in count on every status update.
        signDayAdapter = SignDayAdapter(entity.signInContinueDays)
        dayRecyclerView.adapter = signDayAdapter

        // Once today's sign-in is done, the sign row is disabled and shows the signed text in a
        // pale color.
        if (entity.isSignInToday) {
            rlSign.isEnabled = false
            tvSign.text=getString(R.string.t509)
            tvSign.setTextColor(Color.parseColor("#FFD0CF"))
        } else {
            rlSign.isEnabled = true
            tvSign.text=getString(R.string.t409)
        }

        // A count of exactly 5 disables the ad button with no countdown.
        if(entity.watchADTodayCount==5){
            tvAd.isEnabled=false
            tvAd.text=getString(R.string.t459)
        }else {
            // When no timestamp is cached, the ad button's state is not changed here.
            var lastWatchTime = CacheDoubleStaticUtils.getSerializable("last_watch_ad_time") as Long?
            if(lastWatchTime!=null){
                // the next ad is available two hours after the last one
                if(TimeUtils.getNowMills()<lastWatchTime+7200000){
                    tvAd.isEnabled=false
                    val remainingMillis = lastWatchTime+7200000 - TimeUtils.getNowMills()
                    // The remaining cooldown in milliseconds. For example, an ad watched 30
                    // minutes ago leaves 7200000 - 1800000 = 5400000 ms, counted down one second
                    // at a time.
                    // A status refresh replaces the running countdown instead of adding one.
                    adTimer?.cancel()
                    adTimer = object : CountDownTimer(remainingMillis, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Whole seconds left, so 5399500 ms shows as 5399 seconds.
                            val countDownTime = millisUntilFinished / 1000
                            val time = CommonUtils.formatCountDownTime(countDownTime)
                            // The smaller text size is set during the countdown and is not reset
                            // in onFinish.
                            tvAd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                            tvAd.text = getString(R.string.t518, time)
                        }

                        override fun onFinish() {
                            // When the cooldown ends, the button is enabled again with the ready
                            // text.
                            tvAd.isEnabled=true
                            tvAd.text=getString(R.string.t512)
                        }
                    }.start()
                }
            }
        }
    }

    @OnClick(R.id.ivClose, R.id.tvAd, R.id.rlSign, R.id.tvInvite, R.id.tvRead, R.id.tvChance, R.id.tvEx)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivClose -> {
                finishActivity()
            }
            R.id.tvAd -> {
                // The reward result is handled through runOnUiThread before the UI is touched;
                // only a result of 1 shows the loading dialog and reports the watch.
                AdManager.showRewardedVideo(this, ValueCallback {
                    runOnUiThread {
                        if (it == 1) {
                            showLoadingDialog()
                            mPresenter.watchAd()
                        }
                    }
                })
            }
            R.id.rlSign -> {
                // The remainder is 4 when the count is 4, 9, 14 and so on. In that case a tip
                // dialog is offered: choosing 1 plays an ad and signs with 1, any other choice
                // signs with 0. If pointEntity is null, the comparison is false and a plain
                // sign-in with 0 is sent.
                if(pointEntity?.signInContinueDays?.rem(5)==4){
                    AdTipDialog(mContext, ValueCallback {
                        if(it == 1){
                            AdManager.showRewardedVideo(this, ValueCallback { adResult ->
                                runOnUiThread {
                                    // If the ad does not report 1, no sign-in request is sent at
                                    // all.
                                    if (adResult == 1) {
                                        showLoadingDialog()
                                        mPresenter.todaySign(1)
                                    }
                                }
                            })
                        }else{
                            showLoadingDialog()
                            mPresenter.todaySign(0)
                        }
                    }).show()
                }else{
                    showLoadingDialog()
                    mPresenter.todaySign(0)
                }
            }
            R.id.tvInvite -> {
                val bundle = Bundle()
                // The invite list screen is opened with type code "3".
                bundle.putString("typeCode","3")
                ActivityUtils.startActivity(bundle, GameInviteListActivity::class.java)
            }
            R.id.tvRead -> {
                if (articleEntity != null) {
                    // Both the read report and the web page use the first article's url, or an
                    // empty string when it is null. tvRead is handed to the presenter with the
                    // request.
                    mPresenter.readArticle(articleEntity?.results?.get(0)?.url.orEmpty(), tvRead)
                    val bundle = Bundle()
                    bundle.putString("url", articleEntity?.results?.get(0)?.url.orEmpty())
                    ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
                } else {
                    ToastUtils.showLong(getString(R.string.t540))
                }
            }
            R.id.tvChance -> {
                val bundle = Bundle()
                // The lottery page is loaded from the configured web host inside WebViewActivity.
                bundle.putString("url", "${Constants.WEB_HOST}/lottery_3")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            R.id.tvEx -> {
                pointExDialog = PointExDialog(mContext, ValueCallback {
                    // A null or empty code only shows a toast; any other value is sent for
                    // exchange.
                    if (it.isNullOrEmpty()) {
                        ToastUtils.showLong(getString(R.string.t433))
                    } else {
                        showLoadingDialog()
                        mPresenter.exPonit(it.orEmpty())
                    }
                })
                pointExDialog?.show()
            }
        }
    }

    private var signDayAdapter: SignDayAdapter? = null

    /**
     * Hides the loading dialog, redraws the status from the returned entity and then shows the
     * sign result dialog.
     */
    override fun onSignSuccess(pointEntity: PointEntity) {
        dismisDialog()
        setStatus(pointEntity)
        SignDialog(mContext, pointEntity).show()
    }

    private var pointExDialog: PointExDialog? = null
    /**
     * Closes the exchange dialog and shows a toast; the point status is not reloaded here.
     */
    override fun onExSuccess(pointEntity: PointEntity) {
        dismisDialog()
        pointExDialog?.dismiss()
        ToastUtils.showLong(getString(R.string.t426))
    }

    /**
     * Kept so a status refresh or onDestroy can cancel the running countdown.
     */
    private var adTimer: CountDownTimer? = null
    /**
     * Cached for the remainder check in the sign click handler.
     */
    private var pointEntity: PointEntity? = null
    override fun onGetPointStatus(pointEntity: PointEntity) {
        this.pointEntity=pointEntity
        dismisDialog()
        setStatus(pointEntity)
    }

    private var articleEntity: ArticleEntity? = null
    override fun onGetArticleList(articleEntity: ArticleEntity) {
        this.articleEntity = articleEntity
        // Only the first article's read flag is checked; otherwise tvRead keeps its current state.
        if (articleEntity.results?.firstOrNull()?.isRead == true) {
            tvRead.isEnabled = false
            tvRead.text = getString(R.string.t539)
        }
    }

    /**
     * Events are delivered on the main thread, so the presenter call and the later view updates
     * start from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            // Code 17 triggers a reload of point status without showing the loading dialog.
            17 -> {
                mPresenter.getPointStatus()
            }
        }
    }

    override fun initTitle() {
        // Pads the status bar area with rlTop and uses dark status-bar icons.
        ImmersionBar.with(this)
            .titleBar(rlTop)
            .navigationBarColor(R.color.white)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onDestroy() {
        // Cancelling first stops onTick and onFinish from touching tvAd after the views are gone.
        adTimer?.cancel()
        super.onDestroy()
        // Code 34 is posted while this screen is still registered, and unregistering follows.
        EventBus.getDefault().post(MessageEvent(34))
        EventBus.getDefault().unregister(this)
    }
}
