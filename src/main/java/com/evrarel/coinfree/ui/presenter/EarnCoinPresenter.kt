/*
 * Backs the earn-coin screen in three ways: it saves account info through UserUtils, loads the
 * earn-coin index for the view, and shows a two-step walkthrough over two views the caller passes
 * in. Each request goes through RxUtil.rxSchedulerHelper into a CommonSubscriber bound to the
 * current view, and is handed to addSubscribe. The walkthrough's button listeners share the
 * guideController field, which showGuide fills once the guide is shown.
 */
package com.evrarel.coinfree.ui.presenter

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.http.model.response.EarnCoinEntity
import com.evrarel.coinfree.ui.contract.EarnCoinContract
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils

import javax.inject.Inject

class EarnCoinPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<EarnCoinContract.View>(httpManager), EarnCoinContract.Presenter {
    /**
     * The result is only stored through UserUtils.saveAccountInfo and never reaches the view.
     * mView must be attached when this is called, because the subscriber is built with mView!!.
     */
    override fun getAccountInfo() {
        addSubscribe(httpManager.getAccountInfo()
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<AccountInfo>(mView!!) {
                override fun onSuccess(t: AccountInfo) {
                    UserUtils.saveAccountInfo(t)
                }
            })
        )
    }


    override fun fetchData() {
        addSubscribe(httpManager.getEarnCoinIndex()
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<EarnCoinEntity>(mView!!) {
                override fun onSuccess(t: EarnCoinEntity) {
                    // If the view has become null by the time the index arrives, the safe call
                    // drops the result.
                    mView?.onFetchData(t)
                }
            })
        )
    }

    /**
     * Set by showGuide once the guide is shown. The page button listeners read it when clicked,
     * not when built, so they reach the live guide.
     */
    private var guideController: Controller? = null

    /**
     * Builds two pages, the first highlighting gameView and the second lotteryView, and shows them
     * in that order on the fragment. Both pages place the same step layout above the highlighted
     * view.
     */
    override fun showGuide(gameView: View, lotteryView: View, fragment: Fragment) {

        val highlightOptions1 = HighlightOptions.Builder()
            .setRelativeGuide(object :
                RelativeGuide(R.layout.layout_guide_step_reverse, Gravity.TOP, 0) {
                override fun onLayoutInflated(view: View?, controller: Controller?) {
                    view?.run {
                        val animationView = findViewById<LottieAnimationView>(R.id.animation_view)
                        val tvGuide = findViewById<TextView>(R.id.tvGuide)
                        val tvStep = findViewById<TextView>(R.id.tvStep)
                        val tvNext = findViewById<TextView>(R.id.tvNext)
                        animationView.scale = 0.4f

                        // Skip closes the whole guide from the first step.
                        findViewById<View>(R.id.tvSkip).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                guideController?.remove()
                            }
                        })

                        tvNext.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Page indexes start at 0, so showPage(1) moves to the lottery
                                // step. If that throws, the guide is removed rather than left on
                                // screen.
                                try {
                                    guideController?.showPage(1)
                                } catch (e: Exception) {
                                    guideController?.remove()
                                }
                            }
                        })
                        tvGuide.setText(AppContext.getString_(R.string.t483))
                        tvStep.text = "1/2"


                    }
                }
            }).build()

        // The 8dp highlight rounding is converted to pixels. With everywhere-cancel off, a tap
        // outside the highlight does not close the page, so only the buttons move on or close it.
        val guidePage1: GuidePage = GuidePage.newInstance().addHighLightWithOptions(gameView, ConvertUtils.dp2px(8f), highlightOptions1)
            .setEverywhereCancelable(false)

        val highlightOptions2 = HighlightOptions.Builder()
            .setRelativeGuide(object :
                RelativeGuide(R.layout.layout_guide_step_reverse, Gravity.TOP, 0) {
                override fun onLayoutInflated(view: View?, controller: Controller?) {
                    view?.run {
                        val animationView = findViewById<LottieAnimationView>(R.id.animation_view)
                        val tvGuide = findViewById<TextView>(R.id.tvGuide)
                        val tvStep = findViewById<TextView>(R.id.tvStep)
                        val tvNext = findViewById<TextView>(R.id.tvNext)
                        animationView.scale = 0.4f

                        // The last step hides Skip and makes Next the button that closes the
                        // guide.
                        val tvSkip = findViewById<View>(R.id.tvSkip)
                        tvSkip.visibility = View.GONE
                        tvNext.setText(AppContext.getString_(R.string.t476))

                        tvNext.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                guideController?.remove()
                            }
                        })
                        tvGuide.setText(AppContext.getString_(R.string.t484))
                        tvStep.text = "2/2"

                    }
                }
            }).build()

        val guidePage2: GuidePage = GuidePage.newInstance().addHighLightWithOptions(lotteryView, ConvertUtils.dp2px(8f), highlightOptions2)
            .setEverywhereCancelable(false)

        // alwaysShow(true) shows the guide on every call instead of once for the "earnCoin" label.
        // If building or showing throws, the exception is dropped and guideController keeps its
        // earlier value.
        try {
            guideController = NewbieGuide.with(fragment)
                .setLabel("earnCoin")
                .alwaysShow(true)
                .addGuidePage(guidePage1)
                .addGuidePage(guidePage2)
                .show()

        } catch (e: Exception) {

        }

    }
}
