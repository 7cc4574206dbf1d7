/*
 * Shows the stored account's avatar, boolID and name, and sends taps to the avatar viewer, the
 * receive screen or MyWalletActivity. The account is read once in initEventAndData into
 * accountInfo, and onClick reuses that field. Changes made elsewhere therefore appear only after
 * this screen is created again.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.UserUtils

class NimMyProfile : SimpleActivity() {

    private var accountInfo: AccountInfo? = null

    override fun initEventAndData() {
        accountInfo = UserUtils.getAccountInfo()
        // The avatar URL is built by appending the stored photo path to RetrofitHelper.BASE_URL.
        GlideEngine.getInstance().loadImage(
            mContext,
            "${RetrofitHelper.BASE_URL}${accountInfo?.photo}",
            findViewById(R.id.ivAvator),
            R.mipmap.ico_avator
        )

        findViewById<TextView>(R.id.tvID).text = getString(R.string.t223, accountInfo?.boolID)
        findViewById<TextView>(R.id.tvName).text = accountInfo?.name
    }

    @OnClick(R.id.iv_back, R.id.ivAvator, R.id.rlQr, R.id.rlWallet)
    fun onClick(view: View) {
        // A fresh Bundle is made on each tap. Only the avatar and QR branches fill it.
        val bundle = Bundle()
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.ivAvator -> {
                // The viewer opens only when account info was loaded. It gets the same URL as the
                // one built in initEventAndData, along with the account name.
                if (accountInfo != null) {
                    bundle.putString("avator", "${RetrofitHelper.BASE_URL}${accountInfo?.photo}")
                    bundle.putString("name", accountInfo?.name)
                    ActivityUtils.startActivity(bundle, ImageActivity::class.java)
                }
            }
            R.id.rlQr -> {
                // ReceiveCoinActivity is opened from here with isShowImAcc set to true.
                bundle.putBoolean("isShowImAcc", true)
                ActivityUtils.startActivity(bundle, ReceiveCoinActivity::class.java)
            }
            R.id.rlWallet -> {
                ActivityUtils.startActivity(MyWalletActivity::class.java)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t224)
    }

    override fun getLayout(): Int = R.layout.act_nim_my_profile

}
