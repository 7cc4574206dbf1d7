package com.evrarel.coinfree.utils

import adstub.RewardedAds
import android.app.Activity
import android.content.Context
import android.webkit.ValueCallback

/**
 * The rewarded video ad: one is loaded ahead, and each shown ad is replaced by a new one.
 */
object AdManager {
    private var rewardedAd: RewardedAds? = null
    private var loading = false

    fun loadRewardedAd(context: Context) {
        if (rewardedAd != null || loading) {
            return
        }
        loading = true
        RewardedAds.load(context.applicationContext, RewardedAds.LoadCallback { ad ->
            loading = false
            rewardedAd = ad
        })
    }

    /**
     * Shows the loaded ad, or loads one first. The callback gets 1 when the reward was earned and 0
     * when the ad closed without it.
     */
    fun showRewardedVideo(activity: Activity, callback: ValueCallback<Int>) {
        val ad = rewardedAd
        if (ad == null) {
            RewardedAds.load(activity.applicationContext, RewardedAds.LoadCallback { show(it, activity, callback) })
            return
        }
        rewardedAd = null
        show(ad, activity, callback)
    }

    private fun show(ad: RewardedAds, activity: Activity, callback: ValueCallback<Int>) {
        ad.show(activity, RewardedAds.ShowCallback { rewarded ->
            callback.onReceiveValue(if (rewarded) 1 else 0)
            loadRewardedAd(activity.applicationContext)
        })
    }
}
