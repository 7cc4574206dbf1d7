/*
 * Signs a user in by phone or email: input is checked here and passed to the presenter's
 * checkUserExists, whose answer arrives in onGetUserType and opens the verification-code screen
 * with it. On start it asks for country codes, which arrive later in onGetCountryCode for the
 * dialling-code picker. It also clears the stored user and closes every other activity. Phone
 * logins first pass through an AfsVertifyDialog, while email logins go straight to the presenter.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.CountryCodeEntity
import com.evrarel.coinfree.http.model.response.LoginAuthEntity
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.LoginContract
import com.evrarel.coinfree.ui.dialog.AfsVertifyDialog
import com.evrarel.coinfree.ui.popuwindow.CountryCodePopu
import com.evrarel.coinfree.ui.presenter.LoginPresenter
import com.evrarel.coinfree.utils.UserUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.act_login.*

class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {
    var afsDialog: AfsVertifyDialog? = null


    // Stays null until onGetCountryCode runs, and the country picker refuses to open while it is
    // null.
    private var codes: MutableList<CountryCodeEntity>? = null
    var countryCode: String = "86"
    override fun onGetUserType(data: LoginAuthEntity) {
        dismisDialog()
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        ActivityUtils.startActivity(bundle, VerifityCodeActivity::class.java)
    }

    override fun onGetCountryCode(codes: MutableList<CountryCodeEntity>) {
        this.codes = codes
    }

    override fun initInject() {
        activityComponent.inject(this)
    }


    override fun initEventAndData() {
        mPresenter.getCountryCode()
        // Any saved user is cleared on arrival, so reaching this screen means signing in again.
        UserUtils.clearUser()
        // Closes every other open activity, including a MainActivity that sent the user here, so
        // this becomes the only screen.
        ActivityUtils.finishAllActivitiesExceptNewest()
        publishBtn.setOnButtonItemClickListener {
            // Item 0 selects Chinese and any other item turns it off. recreate then rebuilds the
            // screen with the new choice.
            UserUtils.setchLanguageChinese(it == 0)
            recreate()
        }
        publishBtn2.setOnButtonItemClickListener {
            UserUtils.setchLanguageChinese(it == 0)
            recreate()
        }
        if (UserUtils.isChinese(this)){
            publishBtn.visibility = View.GONE
            publishBtn2.visibility = View.VISIBLE
        }else{
            publishBtn.visibility = View.VISIBLE
            publishBtn2.visibility = View.GONE
        }
    }

    fun changeLoginType() {
        isMobileType = !isMobileType
        if (isMobileType) {
            tvLoginType.text = getString(R.string.t364)
            tvLoginType2.text = getString(R.string.t366)
            llMobile.visibility = View.VISIBLE
            et_mobile.requestFocus()
            rlEmail.visibility = View.GONE
        } else {
            tvLoginType.text = getString(R.string.t366)
            tvLoginType2.text = getString(R.string.t364)
            llMobile.visibility = View.GONE
            rlEmail.visibility = View.VISIBLE
            etEmail.requestFocus()
        }
    }

    // Starts false, so the first call to changeLoginType switches to phone mode.
    private var isMobileType = false

    @OnClick(R.id.tvLoginType2, R.id.tv_login, R.id.rlSelect)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rlSelect -> {
                // The codes arrive asynchronously from getCountryCode, so a tap before they come
                // only shows a loading message.
                if (codes != null) {
                    CountryCodePopu(
                        mContext, codes!!
                    ) {
                        // For example, picking code 44 shows "+44" but stores just "44" for the
                        // request.
                        tvCountryCode.text = "+" + it.code
                        countryCode = it.code
                    }.showAsDropDown(rlSelect, 0, 0)
                } else {
                    ToastUtils.showShort(R.string.t_loading)
                }
            }

            R.id.tvLoginType2 -> {
                changeLoginType()
            }

            R.id.tv_login -> {
                if (isMobileType) {
                    val mobile = et_mobile.text.toString().trim()
                    // Whitespace-only input counts as empty because of the trim above, and no
                    // other format check is made on phone numbers.
                    if (mobile.isNullOrEmpty()) {
                        ToastUtils.showLong(getString(R.string.t228))
                        return
                    }
                    // The dialog hands back a request object, which is completed here with login
                    // type 1, the number and the current country code.
                    afsDialog = AfsVertifyDialog(this@LoginActivity) {
                        // Runs on the UI thread whichever thread the dialog calls back on, because
                        // the dismiss and loading-dialog calls touch views.
                        runOnUiThread {
                            afsDialog?.dismiss()
                            showLoadingDialog()
                            it.loginType = 1
                            it.mobile = mobile
                            it.countryCode = countryCode
                            mPresenter.checkUserExists(it)
                        }
                    }
                    afsDialog?.show()
                } else {
                    val email = etEmail.text.toString().trim()
                    if (email.isNullOrEmpty()) {
                        ToastUtils.showLong(getString(R.string.t16))
                        return
                    }
                    if (!RegexUtils.isEmail(email)) {
                        ToastUtils.showLong(getString(R.string.t207))
                        return
                    }
                    showLoadingDialog()
                    // Email logins skip the verification dialog and build the request directly,
                    // with login type 2 and empty strings or nulls for the other fields.
                    mPresenter.checkUserExists(LoginAuthEntity(null, email, 2, "", "", "", null, null, null))
                }
            }
        }
    }

    override fun initTitle() {
        ImmersionBar.with(this).titleBar(rlTop).navigationBarColor(R.color.white)
            .autoDarkModeEnable(true).statusBarDarkFont(true).init()
    }


    override fun onPause() {
        super.onPause()
        afsDialog?.dismiss()
    }

    override fun getLayout(): Int = R.layout.act_login

}
