/*
 * Runs a withdrawal screen: the user picks a coin, enters a target address and an amount, and
 * confirms with verification codes before the transfer request is sent. The coin comes from the
 * "data" extra or from an AssetsStatus event. The address comes from the user's saved wallet
 * addresses, an AddrListBean event or a scanned QR result. onNextClick checks the amount against
 * the coin's minimum, fee and balance, then calls getWithDrawData. onGetPaylevel checks that the
 * needed accounts are bound, and MultiCodeDialog's callback calls transfer. selectedCoin is the
 * state these steps share, and EventBus registration in initEventAndData is paired with
 * unregistering in onDestroy.
 */
package com.evrarel.coinfree.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.model.CodeBean
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.response.AddrListBean
import com.evrarel.coinfree.http.model.response.AssetsStatus
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.WithDrawContract
import com.evrarel.coinfree.ui.dialog.CommonDialog
import com.evrarel.coinfree.ui.dialog.MultiCodeDialog
import com.evrarel.coinfree.ui.dialog.TipDialog
import com.evrarel.coinfree.ui.presenter.WithDrawPresenter
import com.evrarel.coinfree.utils.BigDecimalUtil
import com.evrarel.coinfree.utils.CoinUtils
import com.evrarel.coinfree.utils.UserUtils
import kotlinx.android.synthetic.main.act_withdraw.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WithDrawActivity : BaseActivity<WithDrawPresenter>(), WithDrawContract.View {
    /**
     * Null until a coin arrives from the intent extra or from onAssetsEvent; transfer dereferences
     * it with !!, and onNextClick reaches getWithDrawData only inside selectedCoin?.apply.
     */
    private var selectedCoin: AssetsStatus? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        val user = UserUtils.getUser()
        // Registering before the possible early return below means a coin chosen later on
        // SelectCoinActivity can still reach onAssetsEvent.
        EventBus.getDefault().register(this)
        // Elvis binds tighter than the comparison, so a missing user counts as 0 and only the
        // rlBoolwallet view is shown.
        if (user?.boolWalletLoginTimes ?: 0 > 0) {
            // Without a "data" extra this returns with selectedCoin still null; a coin then has
            // to come in through onAssetsEvent.
            selectedCoin = (intent.extras?.getSerializable("data") ?: return) as AssetsStatus
            // Called directly, not through EventBus, to fill the coin views and clear the amount
            // field.
            onAssetsEvent(selectedCoin!!)

            if (user!!.boolWalletLoginTimes > 0) {
                // Only TRON and BTC prefill the user's own address; any other chainType leaves the
                // field as typed.
                when (selectedCoin!!.chainType) {
                    "TRON" -> {
                        etAddr.setText(user.tronAddr)
                        // Moves the cursor to the end of the prefilled address; a null text gives
                        // position 0.
                        etAddr.setSelection(etAddr.text?.length ?: 0)
                    }
                    "BTC" -> {
                        etAddr.setText(user.btcAddr)
                        etAddr.setSelection(etAddr.text?.length ?: 0)
                    }
                }
            }
        } else {
            rlBoolwallet.visibility = View.VISIBLE
        }
    }

    override fun onTransferSuccess() {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.t260))
        // The event with code 34 goes to the other EventBus subscribers before this screen closes.
        EventBus.getDefault().post(MessageEvent(34))
        finish()
    }

    override fun onGetPaylevel(payLevel: String) {
        dismisDialog()
        // An "EmailCode" level needs a bound email; a level containing "GoogleAuth/SMSCode" needs
        // Google auth or a bound mobile; any other level goes straight to the code dialog. For
        // example, "GoogleAuth/SMSCode" with only a mobile bound skips the warning and opens
        // MultiCodeDialog.
        if (!payLevel.contains("EmailCode")) {
            if (payLevel.contains("GoogleAuth/SMSCode")) {
                if (!(UserUtils.getAccountInfo()?.isBindGoogleAuth ?: false) && !(UserUtils.getAccountInfo()?.isBindMobile ?: false)) {
                    CommonDialog.Builder(mContext)
                            .setTitle(getString(R.string.t372))
                            .setContentText(getString(R.string.t380))
                            .setLeftText(getString(R.string.t_cancel))
                            .setRightText(getString(R.string.t450))
                            .setListener {
                                // Only listener value 34 opens the setup screen; any other value
                                // just leaves the dialog.
                                if (it == 34)
                                    ActivityUtils.startActivity(DownLoadGoogleActivity::class.java)
                            }
                            .show()
                    return
                }
            }
        } else if (UserUtils.getAccountInfo()?.isBindEmail != true) {
            CommonDialog.Builder(mContext)
                    .setTitle(getString(R.string.t372))
                    .setContentText(getString(R.string.t379))
                    .setLeftText(getString(R.string.t_cancel))
                    .setRightText(getString(R.string.t_confirm))
                    .setListener {
                        if (it == 34)
                            ActivityUtils.startActivity(BindEmailActivity::class.java)
                    }
                    .show()
            return
        }

        // The codes entered in the dialog are passed on to transfer as a CodeBean.
        MultiCodeDialog(mContext, payLevel, ValueCallback<CodeBean> {
            transfer(it)
        }).show()
    }

    private fun transfer(codeBean: CodeBean) {
        showLoadingDialog()
        // The fields are read again at confirm time, so an edit made after Next is what gets sent.
        val toAddr = etAddr.text.toString().trim()
        val withdrawNum = etSendNum.text.toString().trim()
        with(selectedCoin!!) {
            // Uses the same getAmountMin conversion as the getWithDrawData call, so both requests
            // carry the amount in the same form.
            val withdrawNumMin = CoinUtils.getAmountMin(withdrawNum, decimals)
            mPresenter.assetsTransfer(chainType, coinType, toAddr, withdrawNumMin, codeBean)
        }
    }

    //获得提币信息
    private fun onNextClick() {
        val toAddr = etAddr.text.toString().trim()
        if (TextUtils.isEmpty(toAddr)) {
            ToastUtils.showShort(getString(R.string.t265))
            return
        }
        val withdrawNum = etSendNum.text.toString().trim()
        if (TextUtils.isEmpty(withdrawNum)) {
            ToastUtils.showShort(getString(R.string.t266))
            return
        }
        // Any result other than 1 rejects the amount, so "0" and negative input both stop here.
        if (BigDecimalUtil.compareTo(withdrawNum, "0") != 1) {
            ToastUtils.showShort(getString(R.string.t267))
            return
        }
        // With no coin chosen yet there is nothing to check the amount against.
        selectedCoin?.apply {
            //最小提币数量
            val minNumber = CoinUtils.getFormatUnit(withdrawMin, decimals)
            // An amount below the coin's formatted withdrawMin shows t597 with that minimum and
            // the coin name; return@apply leaves only the apply block, which is the rest of the
            // method.
            if (BigDecimalUtil.compareTo(withdrawNum, minNumber) == -1) {
                ToastUtils.showLong(getString(R.string.t597, minNumber, coinName))
                return@apply
            }
            //手续费
            val fees = CoinUtils.getFormatUnit(withdrawFee, decimals)
            //总金额
            val amount = BigDecimalUtil.add(withdrawNum, fees, decimals)
            // The amount plus the fee may equal the balance but not exceed it. With balance 10 and
            // fee 0.5, 9.5 gives 10 and is allowed, while 9.6 gives 10.1 and is refused.
            if (BigDecimalUtil.compareTo(amount, balance) != 1) {
                showLoadingDialog()
                mPresenter.getWithDrawData(chainType, coinType, CoinUtils.getAmountMin(withdrawNum, decimals))
            } else {
                ToastUtils.showLong(getString(R.string.t468))
            }
        }
    }

    @OnClick(R.id.btnNext, R.id.rlSelectCoin, R.id.appCompatImageView4, R.id.ivSelectAddr, R.id.tvAll, R.id.iv_right, R.id.tvFees, R.id.tvDown)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvFees -> {
                TipDialog(mContext, getString(R.string.t596), true).show()
            }
            R.id.btnNext -> onNextClick()
            R.id.ivSelectAddr -> {
                val bundle = Bundle()
                // Without a coin the full address list opens with isFromTrans set; with a coin,
                // SingleCoinAddrActivity gets the coin's chain name.
                if (selectedCoin == null) {
                    bundle.putBoolean("isFromTrans", true)
                    ActivityUtils.startActivity(bundle, AddressListActivity::class.java)
                } else {
                    bundle.putString("CHAIN_NAME", selectedCoin!!.chainName)
                    ActivityUtils.startActivity(bundle, SingleCoinAddrActivity::class.java)
                }
            }
            R.id.iv_right -> mPresenter.scanQr(this)
            R.id.rlSelectCoin -> ActivityUtils.startActivity(SelectCoinActivity::class.java)
            R.id.appCompatImageView4 -> finishActivity()
            R.id.tvDown -> {
                // The language picks the page path, e.g. ".../download/#/ZH" on a Chinese locale.
                val lan = if (UserUtils.isChinese(this)) "ZH" else "EN"
                val url = "${Constants.WEB_HOST}/download/#/$lan"
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
            R.id.tvAll -> {
                //总数-手续费
                with(selectedCoin ?: return) {
                    val fee = CoinUtils.getFormatUnit(withdrawFee, decimals)
                    val balance = selectedCoin!!.balance
                    // Balance minus fee, floored at zero: balance 1.2 with fee 0.5 fills 0.7, and
                    // balance 0.3 gives -0.2, so "0" is filled instead.
                    val canWithdraw = BigDecimalUtil.sub(balance, fee, decimals)
                    if (BigDecimalUtil.compareTo(canWithdraw, "0") != -1) {
                        etSendNum.setText(canWithdraw)
                    } else {
                        etSendNum.setText("0")
                    }
                }
                etSendNum.setSelection(etSendNum.text.toString().length)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t595)
        iv_right.setImageResource(R.mipmap.ico_scan)
        iv_right.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddrEvent(addrListBean: AddrListBean) {
        etAddr.setText(addrListBean.addr)
        etAddr.setSelection(etAddr.text?.length ?: 0)
        if (TextUtils.isEmpty(addrListBean.name)) {
            tvAddrMark.visibility = View.GONE
        } else {
            tvAddrMark.text = getString(R.string.t270, addrListBean.name)
            tvAddrMark.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsEvent(assetsStatus: AssetsStatus) {
        selectedCoin = assetsStatus
        tvSendTip.visibility = View.INVISIBLE
        rlSendCoin.visibility = View.VISIBLE
        tvCoinName.text = assetsStatus.coinName
        ivCoin.setImageResource(assetsStatus.coinResId)
        tvAddrMark.visibility = View.GONE
        tvCoinBalance.text = assetsStatus.balance
        val withdrawFee = assetsStatus.withdrawFee
        val fee = CoinUtils.getFormatUnit(withdrawFee, assetsStatus.decimals)
        tvFee.text = fee + " " + assetsStatus.coinName
        //地址检查
        val addr = etAddr.text.toString().trim()
        if (addr.isNotEmpty()) {
            // A mismatch between the chain derived from the typed address and the new coin only
            // shows t341; the address is kept.
            val chainName = CoinUtils.caseAddr(addr)
            if (chainName != selectedCoin!!.chainName)
                ToastUtils.showLong(getString(R.string.t341))
        }
        // The amount is cleared because it was entered for the previous coin.
        etSendNum.setText("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any requestCode is accepted as long as the result is OK; a missing "qr_result" becomes
        // "" and an empty handled address shows t273.
        if (resultCode == RESULT_OK) {
            val result = data?.getStringExtra("qr_result")
            val handleAddress = CoinUtils.handleAddress(result?:"")
            if (handleAddress.isNullOrEmpty()) {
                ToastUtils.showShort(getString(R.string.t273))
            } else {
                etAddr.setText(handleAddress)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initEventAndData so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayout(): Int = R.layout.act_withdraw
}
