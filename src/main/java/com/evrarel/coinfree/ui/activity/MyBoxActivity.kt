/*
 * Shows the user's boxes in six tiers and opens them one at a time. initEventAndData shows a
 * loading dialog and asks the presenter for the list, which onGetBoxList uses to fill the per-tier
 * counts. Tapping a tier's open button disables it and calls openBox with the tier number.
 * onBoxOpen then refreshes the counts, posts an EventBus event, plays a Lottie animation and
 * afterwards shows an OpenBoxDialog. enableBtn unlocks the buttons again, either when that dialog
 * is dismissed or when showErrorMsg reports a failure.
 */
package com.evrarel.coinfree.ui.activity

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.response.BoxCountEntity
import com.evrarel.coinfree.http.model.response.BoxOpenEntity
import com.evrarel.coinfree.http.model.response.BoxTypeBean
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.MyBoxContract
import com.evrarel.coinfree.ui.dialog.OpenBoxDialog
import com.evrarel.coinfree.ui.presenter.MyBoxPresenter
import com.gyf.immersionbar.ImmersionBar
import com.lihang.ShadowLayout
import org.greenrobot.eventbus.EventBus

class MyBoxActivity : BaseActivity<MyBoxPresenter>(), MyBoxContract.View {

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * The loading dialog opened here is closed in onGetBoxList.
     */
    override fun initEventAndData() {
        showLoadingDialog()
        mPresenter.getMyBoxList()
    }


    /**
     * Refreshes all six counters from the fields named `1` to `6` after an open and leaves row
     * visibility unchanged; for example, a value of 2 in `4` shows "× 2" on tvPlatinumCount.
     */
    private fun resetBoxCount(boxCountEntity: BoxCountEntity){
        findViewById<TextView>(R.id.tvLegendCount).text = "× ${boxCountEntity.`6`}"
        findViewById<TextView>(R.id.tvDiamonCount).text = "× ${boxCountEntity.`5`}"
        findViewById<TextView>(R.id.tvPlatinumCount).text = "× ${boxCountEntity.`4`}"
        findViewById<TextView>(R.id.tvGoldCount).text = "× ${boxCountEntity.`3`}"
        findViewById<TextView>(R.id.tvSilverCount).text = "× ${boxCountEntity.`2`}"
        findViewById<TextView>(R.id.tvBronzeCount).text = "× ${boxCountEntity.`1`}"
    }


    /**
     * Maps boxType 6 to Legend, 5 to Diamond, 4 to Platinum, 3 to Gold, 2 to Silver and 1 to
     * Bronze. Only rows rl4 to rl6 are made visible here, so tiers 1 to 3 keep their layout
     * visibility, and any other type is ignored. A tier missing from the list keeps its previous
     * text.
     */
    override fun onGetBoxList(boxList: List<BoxTypeBean>) {
        dismisDialog()
        for (boxTypeBean in boxList) {
            when {
                boxTypeBean.boxType == 6 -> {
                    findViewById<RelativeLayout>(R.id.rl6).visibility =View.VISIBLE
                    findViewById<TextView>(R.id.tvLegendCount).text = "× ${boxTypeBean.boxCount}"
                }
                boxTypeBean.boxType == 5 -> {
                    findViewById<RelativeLayout>(R.id.rl5).visibility =View.VISIBLE
                    findViewById<TextView>(R.id.tvDiamonCount).text = "× ${boxTypeBean.boxCount}"
                }
                boxTypeBean.boxType == 4 -> {
                    findViewById<RelativeLayout>(R.id.rl4).visibility =View.VISIBLE
                    findViewById<TextView>(R.id.tvPlatinumCount).text = "× ${boxTypeBean.boxCount}"
                }
                boxTypeBean.boxType == 3 -> {
                    findViewById<TextView>(R.id.tvGoldCount).text = "× ${boxTypeBean.boxCount}"
                }
                boxTypeBean.boxType == 2 -> {
                    findViewById<TextView>(R.id.tvSilverCount).text = "× ${boxTypeBean.boxCount}"
                }
                boxTypeBean.boxType == 1 -> {
                    findViewById<TextView>(R.id.tvBronzeCount).text = "× ${boxTypeBean.boxCount}"
                }
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_open_record
            , R.id.openPlatinum
            , R.id.openLegend
            , R.id.openGold
            , R.id.openDiamond
            , R.id.openSilver
            , R.id.openBronze)
    /**
     * Each open button disables only itself and requests its own tier number, so that tier cannot
     * send a second request until enableBtn runs.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.tv_open_record -> {
                // Opens RewardRecordActivity with the isBoxOpenRecord flag set.
                ActivityUtils.startActivity(Bundle().apply {
                    putBoolean("isBoxOpenRecord", true)
                }, RewardRecordActivity::class.java)
            }
            R.id.openPlatinum -> {
                showLoadingDialog()
                findViewById<ShadowLayout>(R.id.openPlatinum).isEnabled = false
                mPresenter.openBox(4)
            }
            R.id.openLegend -> {
                showLoadingDialog()
                findViewById<ShadowLayout>(R.id.openLegend).isEnabled = false
                mPresenter.openBox(6)
            }
            R.id.openGold -> {
                showLoadingDialog()
                findViewById<ShadowLayout>(R.id.openGold).isEnabled = false
                mPresenter.openBox(3)
            }
            R.id.openDiamond -> {
                showLoadingDialog()
                findViewById<ShadowLayout>(R.id.openDiamond).isEnabled = false
                mPresenter.openBox(5)
            }
            R.id.openSilver -> {
                showLoadingDialog()
                findViewById<ShadowLayout>(R.id.openSilver).isEnabled = false
                mPresenter.openBox(2)
            }
            R.id.openBronze -> {
                showLoadingDialog()
                findViewById<ShadowLayout>(R.id.openBronze).isEnabled = false
                mPresenter.openBox(1)
            }
        }
    }

    /**
     * Re-enables all six open buttons at once, whichever one was disabled. It is called on error
     * and when the result dialog is dismissed.
     */
    fun enableBtn(){
        findViewById<ShadowLayout>(R.id.openLegend).isEnabled = true
        findViewById<ShadowLayout>(R.id.openDiamond).isEnabled = true
        findViewById<ShadowLayout>(R.id.openPlatinum).isEnabled = true
        findViewById<ShadowLayout>(R.id.openGold).isEnabled = true
        findViewById<ShadowLayout>(R.id.openSilver).isEnabled = true
        findViewById<ShadowLayout>(R.id.openBronze).isEnabled = true
    }

    /**
     * Without this, a failed request would leave the tapped button disabled.
     */
    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        enableBtn()
    }


    /**
     * Uses the counts returned with the open result rather than reloading the list, then plays the
     * animation and shows the result dialog once it ends.
     */
    override fun onBoxOpen(entity: BoxOpenEntity) {
        dismisDialog()
        resetBoxCount(entity.boxCount)
        EventBus.getDefault().post(MessageEvent(34))
        findViewById<LottieAnimationView>(R.id.animationView).visibility = View.VISIBLE
        // The same view is reused for every open, so earlier listeners are removed here; otherwise
        // each past open would add another dialog at the end of the animation.
        findViewById<LottieAnimationView>(R.id.animationView).removeAllAnimatorListeners()
        findViewById<LottieAnimationView>(R.id.animationView).addAnimatorListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Posting defers the dialog until the animator's end callback has returned.
                findViewById<LottieAnimationView>(R.id.animationView).post {
                    OpenBoxDialog(mContext, entity).apply {
                        // Dismissing the dialog hides the animation view and unlocks the buttons,
                        // which ends one open cycle.
                        this.getDialog_().setOnDismissListener{
                            this@MyBoxActivity.findViewById<LottieAnimationView>(R.id.animationView).cancelAnimation()
                            this@MyBoxActivity.findViewById<LottieAnimationView>(R.id.animationView).visibility = View.GONE
                            this@MyBoxActivity.enableBtn()
                        }
                    }.show()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        findViewById<LottieAnimationView>(R.id.animationView).playAnimation()
    }


    override fun getLayout(): Int {
        return R.layout.act_my_box
    }

    /**
     * Replaces the base title setup: rlTop is adjusted as the title bar under the status bar, with
     * a white navigation bar and dark status-bar text.
     */
    override fun initTitle() {
        val immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(findViewById<RelativeLayout>(R.id.rlTop)).run {
            navigationBarColor(R.color.white)
            autoDarkModeEnable(true)
            statusBarDarkFont(true)
            init()
        }
    }
}
