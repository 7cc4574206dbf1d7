/*
 * Declares a user-existence check taking a LoginAuthEntity and a country-code request.
 * onGetUserType receives a LoginAuthEntity, and onGetCountryCode receives a mutable list of
 * CountryCodeEntity.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.CountryCodeEntity
import com.evrarel.coinfree.http.model.response.LoginAuthEntity

interface LoginContract {
    interface Presenter : BasePresenter {
        fun checkUserExists(entity: LoginAuthEntity)

        fun getCountryCode()
    }

    interface View : BaseView {
        fun onGetCountryCode(codes: MutableList<CountryCodeEntity>)
        fun onGetUserType(data: LoginAuthEntity)
    }

}
