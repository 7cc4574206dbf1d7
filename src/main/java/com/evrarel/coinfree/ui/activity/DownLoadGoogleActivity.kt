/*
 * Either opens an outside download page through a VIEW intent or goes on to SetGoogleActivity,
 * passing along the isPoint flag this screen was started with.
 */
package com.evrarel.coinfree.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.SimpleActivity

class DownLoadGoogleActivity : SimpleActivity() {
    private var isPoint: Boolean = false

    override fun getLayout(): Int {
        return R.layout.act_download_google
    }

    override fun initEventAndData() {
        // Comparing with true makes missing extras, or a missing key, read as false.
        isPoint = intent.extras?.getBoolean("isPoint") == true
    }

    @OnClick(R.id.ivBack, R.id.tv_download, R.id.btnNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                finishActivity()
            }
            R.id.tv_download -> {
                val intent = Intent()
                // With only an action and a data URI set, the system chooses which installed app
                // opens the page.
                intent.action = "android.intent.action.VIEW"
                val uri = Uri.parse("http://d.download.example/app")
                intent.data = uri
                startActivity(intent)
            }
            R.id.btnNext -> {
                val bundle = Bundle()
                // Forwards the flag unchanged, so the next screen gets the same value this one
                // received.
                bundle.putBoolean("isPoint", isPoint)
                ActivityUtils.startActivity(bundle, SetGoogleActivity::class.java)
            }
            else -> {
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t212)
    }
}
