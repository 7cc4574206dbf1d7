/*
 * Pairs vertifyGoogle, which takes a secret and a code, with bindGoogle, which also takes SMS and
 * email codes. onVertifyGoogle receives a googleAuthCode string.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface BindGoogleContract {
    interface Presenter : BasePresenter {
        fun vertifyGoogle(googleAuthSecret: String, googleAuthCode: String)
        fun bindGoogle(smsCode: String, emailCode: String, googleAuthSecret: String, googleAuthCode: String)
    }

    interface View : BaseView {
        fun onVertifyGoogle(googleAuthCode: String)
        fun onBindGoogleSuccess()
    }

}
