/*
 * Shows the user's receive QR code and address for one chosen asset, or, when started with
 * isShowImAcc, a QR for the user's account ID. The screen can then copy the address, switch coins,
 * save the card, share it, or hand it back to the caller. initEventAndData reads the intent and,
 * in asset mode, asks the presenter for the asset list. onGetAssetsList stores that list and fills
 * both the screen and an off-screen share card through caseName and fillContent. Coin changes made
 * in SelectCoinActivity arrive as EventBus events while the activity is registered, and rerun the
 * same lookup.
 */
package com.evrarel.coinfree.ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.http.model.response.AssetsListBean
import com.evrarel.coinfree.http.model.response.AssetsStatus
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.ReceiveContract
import com.evrarel.coinfree.ui.presenter.ReceivePresenter
import com.evrarel.coinfree.utils.UserUtils
import com.gyf.immersionbar.ImmersionBar
import com.lihang.ShadowLayout
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyBoolQrActivity : BaseActivity<ReceivePresenter>(), ReceiveContract.View {
    /**
     * Lookup key from the "assets_name" extra, made of an asset's name followed directly by its
     * type with no separator, so name "USDT" and type "TRC20" give "USDTTRC20"; it is empty when
     * the extra is missing, and then no asset matches.
     */
    private lateinit var assetsName: String
    /**
     * Stays null until onGetAssetsList runs, and it is never set in account-ID mode, so caseName
     * and onAssetsEvent do nothing until then.
     */
    private var assetsList: List<AssetsListBean>? = null
    private var isShowImAcc = false
    private var isSaveQr = false
    /**
     * Card inflated with no parent and never added to the screen; save, share and OK pass it to
     * the presenter to be turned into an image.
     */
    private var shareView: View? = null
    private var accountInfo: AccountInfo? = null
    /**
     * The views declared from here to ivQr belong to shareView, not to the activity layout;
     * fillContent updates them alongside their on-screen counterparts.
     */
    private lateinit var coinType: TextView
    private lateinit var llCoin: View
    private lateinit var tvInfo: TextView
    private lateinit var llBg: View
    private lateinit var shareWarning: TextView
    private lateinit var ivBool: ImageView
    private lateinit var ivCoinIco: ImageView
    private lateinit var ivQr: ImageView
    override fun getLayout(): Int {
        return R.layout.act_bool_qr
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        // Unregistered in onDestroy. While registered, a coin chosen in SelectCoinActivity re-runs
        // the asset lookup.
        EventBus.getDefault().register(this)
        // Each extra falls back to its default when the intent has no extras.
        assetsName = intent.extras?.getString("assets_name") ?: ""
        isShowImAcc = intent.extras?.getBoolean("isShowImAcc", false) ?: false
        this.isSaveQr = intent.extras?.getBoolean("isSaveQr", false) ?: false
        accountInfo = UserUtils.getAccountInfo()
        if (accountInfo != null) {
            GlideEngine.getInstance().loadImage(
                mContext, RetrofitHelper.BASE_URL + accountInfo!!.photo,
                findViewById<RoundedImageView>(R.id.ivAvator)
            )
            findViewById<TextView>(R.id.tvUserName).text = accountInfo!!.name
        }
        // Must be inflated before the branches below, because both of them write into its views.
        shareView = LayoutInflater.from(mContext).inflate(R.layout.layout_share, null)
        val tvTip = shareView!!.findViewById<TextView>(R.id.tvTip)
        ivQr = shareView!!.findViewById(R.id.ivQr)
        ivCoinIco = shareView!!.findViewById(R.id.ivCoinIcon)
        coinType = shareView!!.findViewById(R.id.tvCoinType)
        llCoin = shareView!!.findViewById(R.id.llCoin)
        tvInfo= shareView!!.findViewById(R.id.tvInfo)
        llBg = shareView!!.findViewById(R.id.llBg)
        shareWarning = shareView!!.findViewById(R.id.tvWaring)
        ivBool = shareView!!.findViewById(R.id.ivBool)
        val ivAvator = shareView!!.findViewById<ImageView>(R.id.ivAvator)
        val tvName = shareView!!.findViewById<TextView>(R.id.tvName)
        // Account-ID mode draws the same QR into both the screen and the share card and hides the
        // coin warnings, and it never loads the asset list.
        if (isShowImAcc) {
            findViewById<LinearLayout>(R.id.llReceive).visibility = View.GONE
            findViewById<TextView>(R.id.tvAddMe).visibility = View.VISIBLE
            mPresenter.fillAddrQr(UserUtils.imaccIdQr, findViewById(R.id.ivAddrQr))
            findViewById<TextView>(R.id.tvAddr).text = accountInfo?.boolID
            tvTip.text = getString(R.string.t238)
            mPresenter.fillAddrQr(UserUtils.imaccIdQr, ivQr)
            tvInfo.text = getString(R.string.t64) + "：" + accountInfo?.boolID
            findViewById<TextView>(R.id.tvWarning).visibility = View.GONE
            shareWarning.visibility = View.GONE
        } else {
            // The dialog stays up until onGetAssetsList dismisses it.
            showLoadingDialog()
            mPresenter.getAssetsList()
            tvTip.text = getString(R.string.t239)
            llCoin.visibility = View.VISIBLE
            tvName.visibility = View.GONE
            ivAvator.visibility = View.GONE
        }
        // These run in both modes; in asset mode the card's name and avatar are loaded although
        // they were hidden just above.
        tvName.text = accountInfo?.name
        GlideEngine.getInstance().loadImage(
            mContext,
            RetrofitHelper.BASE_URL + if (accountInfo != null) accountInfo!!.photo else null,
            ivAvator
        )
        if (UserUtils.isChinese(this)) {
            ivBool.setImageResource(R.mipmap.ico_bool)
        } else {
            ivBool.setImageResource(R.mipmap.ico_bool_en)
        }
    }

    /**
     * Presenter callback. Storing the list before caseName is what lets later coin events find
     * their entry.
     */
    override fun onGetAssetsList(assetsList: List<AssetsListBean>) {
        dismisDialog()
        this.assetsList = assetsList
        caseName(assetsName)
    }

    // Assets are matched by their name followed by their type
    private fun caseName(assetsName: String) {
        // Does nothing until onGetAssetsList has stored the list, so a coin choice that arrives
        // earlier is dropped. Only the first match is used.
        if (assetsList != null) {
            for (assets in assetsList!!) {
                if (assetsName == assets.name + assets.type) {
                    fillContent(assets)
                    break
                }
            }
        }
    }

    /**
     * Fills the screen and the share card for one asset. A chainName other than the three handled
     * below updates only the icon and coin text, and leaves the earlier QR, address and background
     * in place.
     */
    private fun fillContent(assets: AssetsListBean) {
        GlideEngine.getInstance().loadImage(
            mContext,
            RetrofitHelper.BASE_URL + assets.icon,
            findViewById(R.id.ivCoin)
        )
        GlideEngine.getInstance().loadImage(
            mContext, RetrofitHelper.BASE_URL + assets.icon,
            ivCoinIco
        )
        when (assets.chainName) {
            "Ethereum" -> {
                // A null address is still passed to the presenter and shown as empty text when
                // accountInfo is null.
                mPresenter.fillAddrQr(accountInfo?.ETHAddr, findViewById(R.id.ivAddrQr))
                mPresenter.fillAddrQr(accountInfo?.ETHAddr, ivQr)
                findViewById<TextView>(R.id.tvAddr).text = accountInfo?.ETHAddr
                tvInfo.text = if (accountInfo != null) accountInfo!!.ETHAddr else null
                llBg.setBackgroundResource(R.drawable.shape_share_eth_bg)
            }

            "Bitcoin" -> {
                mPresenter.fillAddrQr(accountInfo?.BTCAddr, findViewById(R.id.ivAddrQr))
                mPresenter.fillAddrQr(accountInfo?.BTCAddr, ivQr)
                findViewById<TextView>(R.id.tvAddr).text = accountInfo?.BTCAddr
                tvInfo.text = if (accountInfo != null) accountInfo!!.BTCAddr else null
                llBg.setBackgroundResource(R.drawable.shape_share_btc_bg)
            }

            "Tron" -> {
                mPresenter.fillAddrQr(accountInfo?.TRONAddr, findViewById(R.id.ivAddrQr))
                mPresenter.fillAddrQr(accountInfo?.TRONAddr, ivQr)
                findViewById<TextView>(R.id.tvAddr).text = accountInfo?.TRONAddr
                tvInfo.text = if (accountInfo != null) accountInfo!!.TRONAddr else null
                llBg.setBackgroundResource(R.drawable.shape_share_tron_bg)
            }
        }
        // Type "Coin" is labelled by its bare name, and any other type gets the type in brackets,
        // for example "USDT (TRC20)". The label fills both placeholders of the warning string.
        if (assets.type == "Coin") {
            val coinName = assets.name
            findViewById<TextView>(R.id.tvCoin).setText(coinName)
            coinType.text = coinName
            findViewById<TextView>(R.id.tvWarning).text =
                getString(R.string.t389, coinName, coinName)
            shareWarning.text = getString(R.string.t389, coinName, coinName)
        } else {
            val coinName = assets.name + " (" + assets.type + ")"
            findViewById<TextView>(R.id.tvCoin).text = coinName
            coinType.text = coinName
            findViewById<TextView>(R.id.tvWarning).text = getString(R.string.t389, coinName, coinName)
            shareWarning.text = getString(R.string.t389, coinName, coinName)
        }
    }

    /**
     * Must be delivered on the main thread because fillContent touches views. SelectCoinActivity
     * posts the chosen pocket coin (AssetsStatus); the list entry with its name on its chain is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsEvent(event: AssetsStatus) {
        // Matches on name and chain, then goes back through caseName, which picks the first entry
        // whose name plus type equals that pair's key.
        assetsList?.find { it.name == event.coinName && it.chainName == event.chainName }
            ?.let { caseName(it.name + it.type) }
    }

    /**
     * Presenter callback: returns the saved file to the caller under the "image" extra with
     * RESULT_OK and closes this screen, after dismissing the dialog from tvSave or tvOK.
     */
    override fun onImageSave(image: File) {
        dismisDialog()
        val intent = Intent()
        intent.putExtra("image", image)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @OnClick(R.id.rlSelectCoin, R.id.ivBack, R.id.ivCopy, R.id.tvShare, R.id.tvSave, R.id.tvOK)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> finishActivity()
            // Copies whatever tvAddr currently shows: the chain address in asset mode or the
            // account ID in account-ID mode.
            R.id.ivCopy -> {
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(
                    ClipData.newPlainText(
                        "Label", findViewById<TextView>(R.id.tvAddr).text.toString()
                    )
                )
                ToastUtils.showShort(getString(R.string.t240))
            }

            // The chosen coin does not come back as an activity result; it arrives later through
            // onAssetsEvent.
            R.id.rlSelectCoin -> {
                val bundle = Bundle()
                bundle.putBoolean("isShowBalance", false)
                ActivityUtils.startActivity(bundle, SelectCoinActivity::class.java)
            }

            R.id.tvSave -> {
                // shareView is set in initEventAndData, so these guards only matter for a click
                // before that has run.
                if (shareView == null) {
                    return
                }
                showLoadingDialog(getString(R.string.t241))
                mPresenter.saveToGallery(shareView!!)
            }

            R.id.tvShare -> {
                if (shareView == null) {
                    return
                }
                // Unlike save and OK, sharing shows no loading dialog.
                mPresenter.shareToWeixin(shareView!!)
            }

            R.id.tvOK -> {
                if (shareView == null) {
                    return
                }
                showLoadingDialog(getString(R.string.t189))
                mPresenter.saveImageToLocal(shareView!!)
            }
        }
    }

    /**
     * Title and button layout depend on isShowImAcc and isSaveQr, which are read from the intent
     * in initEventAndData. They only reflect the intent when that has already run.
     */
    override fun initTitle() {
        ImmersionBar.with(this)
            .titleBar(findViewById<View>(R.id.llTop))
            .navigationBarColor(R.color.white)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .init()
        findViewById<TextView>(R.id.tvTitle).text =
            if (isShowImAcc) getString(R.string.t242) else getString(R.string.t68)
        // In save mode the two-button row is replaced by the single layout that holds tvOK.
        if (isSaveQr) {
            findViewById<LinearLayout>(R.id.layoutTwoBtn).visibility = View.GONE
            findViewById<ShadowLayout>(R.id.layoutSendMsgQr).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initEventAndData, so the destroyed activity stops
        // receiving coin choices.
        EventBus.getDefault().unregister(this)
        // Lets the presenter release its own resources once the activity stops listening for
        // events.
        mPresenter.onDestroy()
    }
}
