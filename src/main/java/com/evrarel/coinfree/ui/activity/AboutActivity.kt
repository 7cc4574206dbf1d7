/*
 * Shows the app's about screen: setup fills in the version label, the back button closes the
 * screen, and the protocol row opens a bundled protocol page in WebViewActivity, with the page
 * chosen by language.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.UserUtils
import kotlinx.android.synthetic.main.act_about.*

class AboutActivity : SimpleActivity() {

    override fun initEventAndData() {
        val tvVersion = findViewById<TextView>(R.id.tvVersion)
        // The label is "v" followed by the installed version name, so version name 2.1.0 shows as
        // v2.1.0.
        tvVersion.text = "v"+AppUtils.getAppVersionName()
    }

    @OnClick(R.id.iv_left, R.id.rlProtocol)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> finishActivity()
            R.id.rlProtocol -> {
                val bundle = Bundle()
                bundle.putString("title",getString(R.string.t275))
                // Any locale that UserUtils does not report as Chinese falls back to the English
                // page.
                if (UserUtils.isChinese(this)){
                    bundle.putString("url","file:///android_asset/protocol.html")
                } else{
                    bundle.putString("url","file:///android_asset/protocol_en.html")
                }
                ActivityUtils.startActivity(bundle,WebViewActivity::class.java)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = AppContext.getString_(R.string.t150)
    }

    override fun getLayout(): Int {
        return R.layout.act_about
    }

}
