/*
 * A reset-password screen built on the modify-password layout: set-up only reveals the prompt
 * block, initTitle sets the title, and the back button closes the screen.
 */
package com.evrarel.coinfree.ui.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.OnClick

import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.ResetPwdContract
import com.evrarel.coinfree.ui.presenter.ResetPwdPresenter

class ResetPwdActivity : BaseActivity<ResetPwdPresenter>(), ResetPwdContract.View {
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        // Made visible on every set-up; nothing in this class hides it again.
        findViewById<RelativeLayout>(R.id.rlPrompt).visibility = View.VISIBLE
    }

    @OnClick(R.id.ivBack)
    fun onClick(view: View) {
        if (view.id == R.id.ivBack) {
            finishActivity()
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t391)
    }

    override fun getLayout() = R.layout.act_modify_pwd
}
