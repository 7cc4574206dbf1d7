/*
 * Lets the user edit their display name. The field is prefilled from the stored account, and the
 * trimmed input goes to NamePresenter.updateName. The presenter answers through
 * NameContract.View's updateSuccess. The loading dialog opened before the request is dismissed
 * only in updateSuccess, which also posts MessageEvent(17) on the default EventBus and closes the
 * screen.
 */
package com.evrarel.coinfree.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.NameContract
import com.evrarel.coinfree.ui.presenter.NamePresenter
import com.evrarel.coinfree.utils.UserUtils

import org.greenrobot.eventbus.EventBus

class NickActivity : BaseActivity<NamePresenter>(), NameContract.View {

    override fun updateSuccess() {
        EventBus.getDefault().post(MessageEvent(17))
        dismisDialog()
        finishActivity()
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        val account = UserUtils.getAccountInfo()
        // Prefills only a non-empty name, and moves the cursor to its end so that typing appends
        // to it.
        if (account != null && !TextUtils.isEmpty(account.name)) {
            findViewById<AppCompatEditText>(R.id.et_name).setText(account.name)
            findViewById<AppCompatEditText>(R.id.et_name).setSelection(account.name?.length ?: 0)
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t230)
    }

    @OnClick(R.id.iv_back, R.id.tv_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finishActivity()
            }
            R.id.tv_next -> {
                // Because of the trim, input made only of spaces counts as empty. It shows the
                // t231 toast instead of reaching the presenter.
                val name =
                    findViewById<AppCompatEditText>(R.id.et_name).text.toString().trim()
                if (!TextUtils.isEmpty(name)) {
                    showLoadingDialog()
                    mPresenter.updateName(name)
                } else {
                    ToastUtils.showLong(getString(R.string.t231))
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.act_nickname

}
