/*
 * Hosts a web page in an AgentWeb view inside ll_container, set up from the launching intent's
 * extras (title, url, IsHorizontal, isNeedResult). initEventAndData reads the extras and switches
 * to a landscape layout when IsHorizontal is 1. It then builds the web view with mWebViewClient
 * and exposes an AndroidInterface to the page's scripts. The back key and the header buttons
 * either walk the web history or close the screen, but when isNeedResult is set, back asks the
 * page for getTotalScore and returns that string as the activity result. Closing the screen
 * destroys the web view and posts a MessageEvent on the default EventBus.
 */
package com.evrarel.coinfree.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.others.AndroidInterface
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import kotlinx.android.synthetic.main.act_webview.*
import me.jessyan.autosize.internal.CancelAdapt
import org.greenrobot.eventbus.EventBus

/**
 * CancelAdapt is the AndroidAutoSize marker that opts this activity out of its screen-size
 * adaptation.
 */
class WebViewActivity : SimpleActivity(), CancelAdapt {

    override fun getLayout(): Int {
        return R.layout.act_webview
    }

    /**
     * SimpleActivity.onCreate runs this after the layout is bound, so the synthetic views exist.
     * With no extras, url stays null and the defaults below apply (portrait, no result).
     */
    override fun initEventAndData() {
        val bundle = intent.extras
        if (bundle != null) {
            title = bundle.getString("title")
            url = bundle.getString("url")
            isHorizontal = bundle.getInt("IsHorizontal")
            isNeedResult = bundle.getBoolean("isNeedResult")
        }
        // Landscape mode swaps the title bar for the floating ivExit button and locks the
        // orientation.
        if (isHorizontal == 1) {
            layout_title.visibility = View.GONE
            ivExit.visibility = View.VISIBLE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // Called here so tvTitle shows the extra's title before loading starts. onCreate calls
        // initTitle again afterwards and sets the same text.
        initTitle()
        // -1, -1 is MATCH_PARENT for both sizes. mWebViewClient is a property initialised at
        // construction, so it is already set when this runs.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(ll_container, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()// 进度条
            .setWebViewClient(mWebViewClient)
            .createAgentWeb()
            .ready()
            .go(url)
        mAgentWeb!!.clearWebCache()
        // Page scripts reach the AndroidInterface under the name coinfree.
        mAgentWeb!!.jsInterfaceHolder.addJavaObject("coinfree", AndroidInterface(mAgentWeb!!, this))

        val agentWebSettings  = mAgentWeb!!.agentWebSettings;
        // mixedContentMode exists from API 21. NEVER_ALLOW blocks http resources on https pages.
        if (android.os.Build.VERSION.SDK_INT >= 21) {//设置 5.0+ 混合模式
            val webSettings  = agentWebSettings.webSettings;
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
    }

    /**
     * Only the value 1 is tested, so any other value keeps the portrait layout.
     */
    private var isHorizontal = 0//0竖屏 1 横屏
    private var url: String? = null
    private var title: String? = null
    private var isNeedResult: Boolean = false

    /**
     * Keeps the header in step with the orientation when a rotation is delivered to this activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layout_title.visibility = View.GONE
            ivExit.visibility = View.VISIBLE
        } else {
            layout_title.visibility = View.VISIBLE
            ivExit.visibility = View.GONE
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun initTitle() {
        super.initTitle()
        tvTitle.text = title
    }

    private var mAgentWeb: AgentWeb? = null

    /**
     * The web view is torn down before super.onDestroy. MessageEvent(34) is posted on every close,
     * whether or not a result was returned.
     */
    override fun onDestroy() {
        mAgentWeb!!.webLifeCycle.onDestroy()
        EventBus.getDefault().post(MessageEvent(34))
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The page's answer arrives later in onReceiveValue, so the activity finishes only once
        // the script replies. Web history is not walked in this mode.
        if (isNeedResult) {
            mAgentWeb!!.jsAccessEntrace.quickCallJs("getTotalScore", object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    val intent = Intent()
                    intent.putExtra("result", value)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        } else {
            // back() returns false when the web view has no earlier page, and only then does the
            // activity close.
            if (!mAgentWeb!!.back()) {
                super.onBackPressed()
            }
        }
    }

    private val mWebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Replaces the intent's title with the loaded page's title each time a page finishes;
            // a null view sets a null text.
            this@WebViewActivity.findViewById<TextView>(R.id.tvTitle)!!.text = view?.getTitle()
            // animation_view stays visible until a page has finished loading.
            animation_view.visibility = View.GONE
        }
    }

    @OnClick(
        R.id.ivExit,
        R.id.ivBack,
        R.id.ivBackLeft
    )
    /**
     * ivBack and ivBackLeft close the screen at once with no result. ivExit, the landscape button,
     * first steps back through the web history.
     */
    fun onClick(view: View) {
        when(view.id){
            R.id.ivBack -> {
                finishActivity()
            }
            R.id.ivBackLeft -> {
                finishActivity()
            }
            R.id.ivExit -> {
                if (!mAgentWeb!!.back()) {
                    finishActivity()
                }
            }
        }
    }

}
