/*
 * Edits the trade password hint. The field is prefilled from cached account info. Next sends the
 * trimmed text to the presenter, and onSuccess posts MessageEvent(17) on EventBus and then closes
 * the screen.
 */
package com.evrarel.coinfree.ui.activity

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.ChangePwdHintContract
import com.evrarel.coinfree.ui.presenter.ChangePwdHintPresenter
import com.evrarel.coinfree.utils.UserUtils

import org.greenrobot.eventbus.EventBus

class ChangePwdhintActivity : BaseActivity<ChangePwdHintPresenter>(), ChangePwdHintContract.View {

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t39)
    }

    override fun initEventAndData() {
        UserUtils.getAccountInfo()?.let {
            findViewById<AppCompatEditText>(R.id.et_pwd_hint).setText(it.PayPasswordHint)
            // Puts the cursor at the end of the prefilled hint; a null hint gives position 0.
            findViewById<AppCompatEditText>(R.id.et_pwd_hint).setSelection(it.PayPasswordHint?.length ?: 0)
        }
    }

    override fun onSuccess() {
        dismisDialog()
        // The event is posted before finishActivity so that listeners are told of the change as
        // this screen closes.
        EventBus.getDefault().post(MessageEvent(17))
        finishActivity()
    }

    @OnClick(R.id.ivBack, R.id.btnNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> finishActivity()
            R.id.btnNext -> {
                // There is no empty check here, so an empty or whitespace-only hint is sent as an
                // empty string.
                val hint = findViewById<AppCompatEditText>(R.id.et_pwd_hint).text.toString().trim()
                showLoadingDialog()
                mPresenter.changePasswordHint(hint)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_pwd_tip
    }
}
