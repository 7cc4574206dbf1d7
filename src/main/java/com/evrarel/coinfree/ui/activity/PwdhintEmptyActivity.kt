/*
 * Intermediate screen that PayPwdActivity opens when the account has no payment password hint. Its
 * next button opens ChangePwdhintActivity. This screen does not finish itself, so it stays
 * underneath.
 */
package com.evrarel.coinfree.ui.activity

import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.SimpleActivity

class PwdhintEmptyActivity : SimpleActivity() {

    /**
     * Nothing to load, because the screen reads no account data.
     */
    override fun initEventAndData() {

    }

    @OnClick(R.id.iv_back, R.id.tv_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finishActivity()
            }
            R.id.tv_next -> {
                ActivityUtils.startActivity(ChangePwdhintActivity::class.java)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t39)
    }

    override fun getLayout(): Int = R.layout.act_pwd_hint_empty
}
