/*
 * Shows the user's receiving address for one asset as text and a QR code, and fills a second copy
 * into a share layout inflated without a parent, which can be shared, saved to the gallery or
 * saved locally and sent back to the caller. initEventAndData registers with EventBus, reads the
 * asset key and save mode from the intent, binds the share-layout views and asks the presenter for
 * the asset list. onGetAssetsList then finds the matching entry, and fillContent fills the screen
 * and the share layout together. A coin picked in SelectCoinActivity comes back as an AssetsStatus
 * event and fills both again.
 */
package com.evrarel.coinfree.ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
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
import com.lihang.ShadowLayout

import java.io.File

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReceiveCoinActivity : BaseActivity<ReceivePresenter>(), ReceiveContract.View, CustomAdapt {
    /**
     * Key matched against name + type joined with no separator, e.g. name "X" and type "Coin" give
     * "XCoin".
     */
    private var assetsName: String = ""
    private var assetsList: List<AssetsListBean>? = null
    private lateinit var coinType: TextView
    private lateinit var tvInfo: TextView
    private lateinit var ivBool: ImageView
    private lateinit var llBg: View
    private lateinit var shareWarning: TextView
    private var accountInfo: AccountInfo? = null
    private lateinit var ivCoinIco: ImageView
    private lateinit var ivQr: ImageView
    private lateinit var llCoin: View
    /**
     * Inflated without a parent and kept as the source for the share, gallery and local-save
     * actions; it is nullable, so each of those click branches returns early when it is null.
     */
    private var shareView: View? = null
    /**
     * Read from the intent; initTitle uses it to swap the two-button bar for the layoutSendMsgQr
     * button, and showGuide also receives it.
     */
    private var isSaveQr = false

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        // Paired with the unregister in onDestroy; without it, onAssetsEvent never receives the
        // coin chosen in SelectCoinActivity.
        EventBus.getDefault().register(this)
        assetsName = intent.extras?.getString("assets_name") ?: ""
        isSaveQr = intent.extras?.getBoolean("isSaveQr") ?: false
        val layoutInflater = LayoutInflater.from(mContext)
        shareView = layoutInflater.inflate(R.layout.layout_share, null)
        // The local non-null alias shadows the field, so the view lookups below need no !!.
        val shareView = shareView!!
        val tvTip: TextView = shareView.findViewById(R.id.tvTip)
        ivQr = shareView.findViewById(R.id.ivQr)
        ivCoinIco = shareView.findViewById(R.id.ivCoinIcon)
        coinType = shareView.findViewById(R.id.tvCoinType)
        llCoin = shareView.findViewById(R.id.llCoin)
        tvInfo = shareView.findViewById(R.id.tvInfo)
        llBg = shareView.findViewById(R.id.llBg)
        shareWarning = shareView.findViewById(R.id.tvWaring)
        ivBool = shareView.findViewById(R.id.ivBool)
        val ivAvator: ImageView = shareView.findViewById(R.id.ivAvator)
        val tvName: TextView = shareView.findViewById(R.id.tvName)
        // This dialog is dismissed in onGetAssetsList once the list arrives.
        showLoadingDialog()
        mPresenter.getAssetsList()
        tvTip.text = getString(R.string.t239)
        llCoin.visibility = View.VISIBLE
        // Name and avatar are hidden yet still filled below, so the share image shows only the
        // coin block.
        tvName.visibility = View.GONE
        ivAvator.visibility = View.GONE
        accountInfo = UserUtils.getAccountInfo()
        tvName.text = accountInfo?.name
        GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL + accountInfo?.photo, ivAvator)
        if (UserUtils.isChinese(this)) {
            ivBool.setImageResource(R.mipmap.ico_bool)
        } else {
            ivBool.setImageResource(R.mipmap.ico_bool_en)
        }
        // Gets the save-mode flag plus the on-screen receive block and copy button.
        mPresenter.showGuide(isSaveQr, findViewById(R.id.llReceive), findViewById(R.id.flCopy), this)
    }

    /**
     * Keeps the list so later AssetsStatus events can search it, then fills the views for the key
     * from the intent.
     */
    override fun onGetAssetsList(assetsList: List<AssetsListBean>) {
        dismisDialog()
        this.assetsList = assetsList
        caseName(assetsName)
    }

    /**
     * Linear search: the first entry whose name + type equals the key is shown, and the loop stops
     * there; with no match or a null list, the views keep their content.
     */
    private fun caseName(assetsName: String) {
        assetsList?.forEach {
            val name = it.name + it.type
            if (assetsName == name) {
                fillContent(it)
                return
            }
        }
    }

    /**
     * Every view is written twice, once on screen and once in the share layout, so the two stay
     * identical.
     */
    private fun fillContent(assets: AssetsListBean) {
        GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL + assets.icon, findViewById(R.id.ivCoin))
        GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL + assets.icon, ivCoinIco)
        // Only these three chain names set an address, QR code and share background; any other
        // chain name leaves those views as they were, while the icon and labels still change.
        when (assets.chainName) {
            "Bitcoin" -> {
                val addr = accountInfo?.BTCAddr
                mPresenter.fillAddrQr(addr, findViewById(R.id.ivAddrQr))
                mPresenter.fillAddrQr(addr, ivQr)
                findViewById<TextView>(R.id.tvAddr).text = accountInfo?.BTCAddr
                tvInfo.text = accountInfo?.BTCAddr
                llBg.setBackgroundResource(R.drawable.shape_share_btc_bg)
            }
            "Tron" -> {
                mPresenter.fillAddrQr(accountInfo?.TRONAddr, findViewById(R.id.ivAddrQr))
                mPresenter.fillAddrQr(accountInfo?.TRONAddr, ivQr)
                findViewById<TextView>(R.id.tvAddr).text = accountInfo?.TRONAddr
                tvInfo.text = accountInfo?.TRONAddr
                llBg.setBackgroundResource(R.drawable.shape_share_tron_bg)
            }
            "Ethereum" -> {
                mPresenter.fillAddrQr(accountInfo?.ETHAddr, findViewById(R.id.ivAddrQr))
                mPresenter.fillAddrQr(accountInfo?.ETHAddr, ivQr)
                findViewById<TextView>(R.id.tvAddr).text = accountInfo?.ETHAddr
                tvInfo.text = accountInfo?.ETHAddr
                llBg.setBackgroundResource(R.drawable.shape_share_eth_bg)
            }
        }
        // "Coin" entries show the bare name; any other type is appended in parentheses, e.g. name
        // "X" and type "T" give "X (T)". The warning string receives that label twice.
        if (assets.type == "Coin") {
            val name = assets.name
            findViewById<TextView>(R.id.tvCoin).text = name
            coinType.text = name
            findViewById<TextView>(R.id.tvWarning).text = getString(R.string.t389, name, name)
            shareWarning.text = getString(R.string.t389, name, name)
        } else {
            val name = assets.name + " (" + assets.type + ")"
            findViewById<TextView>(R.id.tvCoin).text = name
            coinType.text = name
            findViewById<TextView>(R.id.tvWarning).text = getString(R.string.t389, name, name)
            shareWarning.text = getString(R.string.t389, name, name)
        }
    }

    /**
     * Runs on the main thread because caseName updates views. SelectCoinActivity posts the chosen
     * pocket coin (AssetsStatus); the list entry with its name on its chain is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsEvent(event: AssetsStatus) {
        // Matches on coin name and chain, then rebuilds the name + type key so caseName can look
        // the entry up again; events with no matching entry change nothing.
        assetsList?.find { it.name == event.coinName && it.chainName == event.chainName }
            ?.let { caseName(it.name + it.type) }
    }

    /**
     * Returns the saved image file as the "image" extra with RESULT_OK and closes the screen.
     */
    override fun onImageSave(image: File) {
        dismisDialog()
        val intent = Intent()
        intent.putExtra("image", image)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @OnClick(R.id.ivBack, R.id.tvShare, R.id.tvSave, R.id.rlSelectCoin, R.id.flCopy, R.id.layoutSendMsgQr)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                finishActivity()
            }
            // Opens the picker with balances hidden; the choice comes back through onAssetsEvent,
            // not an activity result.
            R.id.rlSelectCoin -> {
                val bundle = Bundle()
                bundle.putBoolean("isShowBalance", false)
                ActivityUtils.startActivity(bundle, SelectCoinActivity::class.java)
            }
            R.id.tvShare -> {
                if (shareView == null) return
                mPresenter.shareToWeixin(shareView!!)
            }
            R.id.tvSave -> {
                if (shareView == null) return
                // Unlike the share branch, save shows a loading dialog before handing the share
                // view to the presenter.
                showLoadingDialog(getString(R.string.t241))
                mPresenter.saveToGallery(shareView!!)
            }
            R.id.flCopy -> {
                // Copies the on-screen address text, i.e. whatever fillContent last wrote, so it
                // only matches the shown asset once that asset has been filled.
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(
                    ClipData.newPlainText("Label", findViewById<TextView>(R.id.tvAddr).text.toString())
                )
                ToastUtils.showShort(getString(R.string.t240))
            }
            R.id.layoutSendMsgQr -> {
                if (shareView == null) return
                showLoadingDialog(getString(R.string.t189))
                mPresenter.saveImageToLocal(shareView!!)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t68)
        // Depends on isSaveQr having already been read from the intent.
        if (isSaveQr) {
            findViewById<LinearLayout>(R.id.layoutTwoBtn).visibility = View.GONE
            findViewById<ShadowLayout>(R.id.layoutSendMsgQr).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered after super, so an event delivered during teardown can still reach the
        // views.
        EventBus.getDefault().unregister(this)
        mPresenter.onDestroy()
    }

    override fun getLayout() = R.layout.act_receice_coin

    /**
     * Design height in dp; together with isBaseOnWidth returning false, AutoSize scales this
     * screen by height.
     */
    override fun getSizeInDp() = 667f

    //    如果isBaseOnWidth返回true,则按照宽度适配,否则按照高度去适配
    override fun isBaseOnWidth() = false

}
