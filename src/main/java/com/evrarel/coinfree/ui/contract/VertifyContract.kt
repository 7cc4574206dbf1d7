/*
 * Declares login, email and SMS sending, and a text formatter returning a SpannableStringBuilder,
 * with one view method receiving a UserInfoEntity.
 */
package com.evrarel.coinfree.ui.contract

import android.text.SpannableStringBuilder

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.LoginAuthEntity
import com.evrarel.coinfree.http.model.response.UserInfoEntity

interface VertifyContract {
    interface Presenter : BasePresenter {
        /**
         * login takes nullable email, mobile and their codes plus a loginType, while countryCode
         * must be non-null.
         */
        fun login(loginType: Int,email: String?,emailCode: String?,mobile:String?,smsCode: String?,countryCode:String)
        fun sendEmail(data: LoginAuthEntity?)
        fun sendSms(data: LoginAuthEntity?)
        fun formatText(loginType: Int,mobileOrEmail:String): SpannableStringBuilder
    }

    interface View : BaseView {
        fun loginSuccess(data: UserInfoEntity)
    }

}
