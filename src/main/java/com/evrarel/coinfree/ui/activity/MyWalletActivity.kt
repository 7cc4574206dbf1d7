/*
 * Shows the signed-in account's BTC, ETH and TRON addresses and copies one of them to the system
 * clipboard when its copy icon is tapped. initEventAndData fills the three labels from
 * UserUtils.getAccountInfo() and closes the screen with a toast if that returns null. onClick
 * reads the account again on every tap and passes the chosen address to copyAddr.
 */
package com.evrarel.coinfree.ui.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.UserUtils

class MyWalletActivity : SimpleActivity() {

    @SuppressLint("SetTextI18n")
    override fun initEventAndData() {
        val accountInfo = UserUtils.getAccountInfo()
        // With no account info there is nothing to show, so the screen reports the failure and
        // finishes instead of leaving the labels blank.
        if (accountInfo != null) {
            findViewById<TextView>(R.id.tvBTC).text = "地址：" + accountInfo.btcAddr
            findViewById<TextView>(R.id.tvETH).text = "地址：" + accountInfo.ethAddr
            findViewById<TextView>(R.id.tvTRON).text = "地址：" + accountInfo.tronAddr
        } else {
            ToastUtils.showShort("地址获取失败")
            finish()
        }
    }

    @OnClick(R.id.iv_back, R.id.ivBTCCopy, R.id.ivETHCopy, R.id.ivTRONCopy)
    fun onClick(view: View) {
        // Read again on each tap rather than cached. A null result falls back to an empty string,
        // which is still copied and still reports success.
        val accountInfo = UserUtils.getAccountInfo()
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.ivBTCCopy -> {
                val btcAddr = accountInfo?.btcAddr ?: ""
                copyAddr(btcAddr)
            }
            R.id.ivETHCopy -> {
                val ethAddr = accountInfo?.ethAddr ?: ""
                copyAddr(ethAddr)
            }
            R.id.ivTRONCopy -> {
                val tronAddr = accountInfo?.tronAddr ?: ""
                copyAddr(tronAddr)
            }
        }
    }

    /**
     * Replaces the clipboard's primary clip with a plain-text clip of addr and confirms with a
     * short toast. It does not check whether addr is empty.
     */
    private fun copyAddr(addr: String) {
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", addr)
        cmb.setPrimaryClip(mClipData)
        ToastUtils.showShort("复制成功")
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = "我的钱包地址"
    }

    override fun getLayout(): Int = R.layout.act_my_wallet

}
