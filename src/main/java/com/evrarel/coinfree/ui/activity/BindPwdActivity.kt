/*
 * Lets the user set a password for the account passed in as the "data" parcelable. Each edit of
 * the first field is sent to the presenter's judgePassword together with the four rule views. On
 * next, both fields must match and pass the regex. The password is then MD5-hashed and sent
 * through bindPwd. The presenter reports success through onBindSuccess, which opens MainActivity
 * with isLogin set to true.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.UserInfoEntity
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.SetPwdContract
import com.evrarel.coinfree.ui.presenter.SetPwdPresenter

/**
 *    设置密码,校验小写字母、大写字母、数字、长度8-16位
 */
class BindPwdActivity : BaseActivity<SetPwdPresenter>(), SetPwdContract.View {
    /**
     * Assigned only after the extras check in initEventAndData; when the check fails, the activity
     * finishes before it is set.
     */
    private lateinit var authEntity: UserInfoEntity
    /**
     * Filled in the order lowercase, uppercase, digit, length, and handed as-is to judgePassword
     * on every edit.
     */
    private var views = mutableListOf<View>()


    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun onBindSuccess() {
        val bundle = Bundle()
        bundle.putBoolean("isLogin", true)
        ActivityUtils.startActivity(bundle, MainActivity::class.java)
    }

    override fun getLayout(): Int {
        return R.layout.act_set_pwd
    }

    override fun initEventAndData() {
        val bundle = intent.extras
        if (bundle == null || bundle.getParcelable<UserInfoEntity?>("data") == null) {
            finishActivity()
            return
        }
        authEntity = bundle.getParcelable("data") ?: throw NullPointerException()

        views.add(findViewById<View>(R.id.text_lowercase))
        views.add(findViewById<View>(R.id.text_up_case))
        views.add(findViewById<View>(R.id.text_num_case))
        views.add(findViewById<View>(R.id.text_len_case))
        // Only the first field is watched; the repeat field is checked only on next.
        findViewById<AppCompatEditText>(R.id.et_pwd).addTextChangedListener(textWatcher)

    }

    /**
     * Created during construction, so it already exists when initEventAndData attaches it.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            mPresenter.judgePassword(views, s.toString().trim())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }


    @OnClick(R.id.ll_back, R.id.tv_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_back -> finishActivity()
            R.id.tv_next -> {
                val pwd = findViewById<AppCompatEditText>(R.id.et_pwd).text.toString().trim()
                val rePwd = findViewById<AppCompatEditText>(R.id.et_re_pwd).text.toString().trim()
                // Both values are trimmed before comparison, so spaces at either end do not cause
                // a mismatch.
                if (!TextUtils.equals(pwd, rePwd)) {
                    ToastUtils.showLong(getString(R.string.t213))
                    return
                }
                // Three lookaheads each require a lowercase letter, an uppercase letter and a
                // digit, and any characters may fill 8 to 16 positions. For example, "Abcdefg1"
                // passes, while "abcdefg1" fails for lack of an uppercase letter.
                val reg = """^(?=.*[a-z])(?=.*[A-Z])(?=.*\d)[\s\S]{8,16}$""".toRegex()
                if (reg.matches(pwd)) {
                    //设置密码
                    showLoadingDialog()
                    // Only the lowercase MD5 hex of the password is sent; a null mobile or token
                    // becomes an empty string.
                    mPresenter.bindPwd(authEntity.mobile?:"",authEntity.token?:"",EncryptUtils.encryptMD5ToString(pwd).toLowerCase(),"")

                }else{
                    ToastUtils.showLong(getString(R.string.t604))
                }

            }
        }
    }
}
