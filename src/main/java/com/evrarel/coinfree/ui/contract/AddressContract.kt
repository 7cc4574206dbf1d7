/*
 * Declares add, update and delete requests for addresses, keyed by chain type, that share a single
 * view method taking an Int operaType, so one View method serves all three operations.
 */
package com.evrarel.coinfree.ui.contract

import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface AddressContract {
    interface Presenter : BasePresenter {

        fun addAddress(address: String, name: String, chainType: String)
        fun updateAddr(contactID: String, address: String, name: String, chainType: String)
        fun deleteAddr(id: String, chainType: String)

        /**
         * Unlike the request methods, caseAddressType and handleAddress return a String directly
         * and take Android widgets as arguments.
         */
        fun caseAddressType(address: String, layout: ViewGroup, ivAddress: ImageView, tvAddress: TextView): String
        fun handleAddress(address: String, etAddress: EditText): String
    }

    interface View : BaseView {
        fun onSuccess(operaType: Int)
    }
}
