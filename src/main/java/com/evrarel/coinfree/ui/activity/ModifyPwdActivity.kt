/*
 * Lets the user set or change a payment password. initEventAndData reads the "oldPwd" and
 * "isReset" extras, and isReset then picks the title, reveals the rlPrompt layout and decides
 * whether submit calls the presenter's bindPayPwd or updatePayPwd. Each edit is handed, with the
 * four rule labels, to the presenter's judgePassword. On submit, both entries must match and
 * satisfy the format rule before the lowercase MD5 hex of the password is sent. After that,
 * onUpdateSuccess posts an EventBus event and returns to SafetyCenterActivity.
 */
package com.evrarel.coinfree.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.ModifyPwdContract
import com.evrarel.coinfree.ui.presenter.ModifyPwdPresenter
import com.evrarel.coinfree.utils.UserUtils
import org.greenrobot.eventbus.EventBus

class ModifyPwdActivity : BaseActivity<ModifyPwdPresenter>(), ModifyPwdContract.View {

    override fun initTitle() {
        super.initTitle()
        if (isReset) findViewById<TextView>(R.id.tv_title).text = getString(R.string.t391)
        else findViewById<TextView>(R.id.tv_title).text = getString(R.string.t220)
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Rule labels in a fixed order: lower-case, upper-case, digit, length. judgePassword receives
     * them in this order.
     */
    private var views: MutableList<View> = arrayListOf()
    /**
     * initEventAndData replaces this with the extra, which is null when the extra is absent; the
     * update path then sends "" instead.
     */
    private var oldPwd: String? = ""

    private var isReset = false
    override fun initEventAndData() {
        oldPwd = intent.extras?.getString("oldPwd")
        // getBoolean already gives false for a missing key, and the elvis covers a null extras
        // bundle.
        isReset = intent.extras?.getBoolean("isReset") ?: false
        views.add(findViewById<TextView>(R.id.text_lowercase))
        views.add(findViewById<TextView>(R.id.text_up_case))
        views.add(findViewById<TextView>(R.id.text_num_case))
        views.add(findViewById<TextView>(R.id.text_len_case))
        findViewById<AppCompatEditText>(R.id.et_pwd).addTextChangedListener(textWatcher)
        if (isReset) {
            findViewById<RelativeLayout>(R.id.rlPrompt).visibility = View.VISIBLE
        }
    }

    /**
     * As a property initializer this runs during construction, so it is set before
     * initEventAndData registers it, even though it is declared later.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            mPresenter.judgePassword(views, s.toString().trim())
        }

    }
    override fun getLayout(): Int {
        return R.layout.act_modify_pwd
    }

    override fun onUpdateSuccess() {
        dismisDialog()
        EventBus.getDefault().post(MessageEvent(17))
        // With false, activities above SafetyCenterActivity are finished while
        // SafetyCenterActivity itself stays open.
        ActivityUtils.finishToActivity(SafetyCenterActivity::class.java,false)
    }
    @OnClick(R.id.iv_back, R.id.tv_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.tv_next -> {
                val pwd = findViewById<AppCompatEditText>(R.id.et_pwd).text.toString().trim()
                val repeatPwd = findViewById<AppCompatEditText>(R.id.et_re_pwd).text.toString().trim()
                // Both values are trimmed first, so entries that differ only in leading or
                // trailing spaces count as equal.
                if (TextUtils.equals(pwd, repeatPwd)) {
                    // 8 to 16 characters with at least one lower-case letter, one upper-case letter and one digit
                    if (Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,16}$").matches(pwd)) {
                        // Reached for input such as "Abcdef12" (8 characters, all three classes),
                        // while "abcdef12" has no upper-case letter and gets the t604 toast
                        // instead.
                        showLoadingDialog()
                        if (isReset) {
                            val payPwdTip = findViewById<AppCompatEditText>(R.id.et_pwd_tip).text.toString().trim()
                            mPresenter.bindPayPwd(
                                    UserUtils.getToken(), EncryptUtils.encryptMD5ToString(pwd).lowercase(), payPwdTip
                            )
                        } else {
                            mPresenter.updatePayPwd(oldPwd ?: "", EncryptUtils.encryptMD5ToString(pwd).lowercase())
                        }
                    } else ToastUtils.showLong(getString(R.string.t604))
                } else ToastUtils.showLong(getString(R.string.t229))
            }
        }
    }
}
