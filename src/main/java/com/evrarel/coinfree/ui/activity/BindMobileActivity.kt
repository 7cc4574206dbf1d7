/*
 * Collects a phone number and country code and checks them with the server before moving to
 * BindMobileStep2Activity. The country code list is fetched on start into codes. The picker opens
 * only once that list is loaded; otherwise tapping it fetches again. Picking an entry updates both
 * the label and countryCode, which is then sent with the number to bindMobileCheck. On success
 * both values go on as the extras "mobile" and "country_code".
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.CountryCodeEntity
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.popuwindow.CountryCodePopu
import com.evrarel.coinfree.utils.RxUtil

import io.reactivex.functions.Consumer

class BindMobileActivity : SimpleActivity() {
    /**
     * Used as the country code until the user picks one from the popup.
     */
    private var countryCode: String = "86"
    /**
     * Stays null until a request returns the success code; a failed or non-success reply leaves it
     * null.
     */
    private var codes: List<CountryCodeEntity>? = null

    override fun initEventAndData() {
        getCountryCode()
    }

    private fun getCountryCode() {
        HttpManager.instance.getCountryCode()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(Consumer {
                    // Any other code is dropped without a message, so the list stays unset.
                    if (it.code == CommonSubscriber.CODE_SUCCESS) {
                        codes = it.data
                    }
                }, Consumer {
                    // the picker shows a loading hint and asks again until codes arrive
                })
    }

    @OnClick(R.id.ivLeftImage, R.id.layoutNext, R.id.rlSelect)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivLeftImage -> finishActivity()
            R.id.layoutNext -> {
                val mobile =
                        findViewById<AppCompatEditText>(R.id.et_mobile).text.toString().trim()
                // Only emptiness is checked here; any other validation is left to bindMobileCheck.
                if (mobile.isEmpty()) {
                    ToastUtils.showLong(getString(R.string.t228))
                    return
                }
                showLoadingDialog()
                HttpManager.instance.bindMobileCheck(countryCode, mobile)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(Consumer {
                            // Dismissed in both the success and error consumers so the loading
                            // dialog never stays open.
                            dismisDialog()
                            if (it.code == CommonSubscriber.CODE_SUCCESS) {
                                ActivityUtils.startActivity(Bundle().apply {
                                    putString("mobile", mobile)
                                    putString("country_code", countryCode)
                                }, BindMobileStep2Activity::class.java)
                            } else {
                                // On rejection the server's msg is shown and the user stays on
                                // this screen.
                                ToastUtils.showLong(it.msg)
                            }
                        }, Consumer {
                            dismisDialog()
                        })
            }
            R.id.rlSelect -> {
                // codes is a mutable property, so the null check cannot smart-cast it and `!!` is
                // used below.
                if (codes != null) {
                    CountryCodePopu(mContext, codes!!, ValueCallback {
                        // The label gets a plus sign while countryCode keeps the bare value, e.g.
                        // code "44" shows "+44" but "44" is sent.
                        findViewById<TextView>(R.id.tvCountryCode).text = "+${it.code}"
                        countryCode = it.code
                    }).showAsDropDown(findViewById<RelativeLayout>(R.id.rlSelect), 0, 0)
                } else {
                    ToastUtils.showShort(R.string.t_loading)
                    // Only starts a new request; the user has to tap again once the list has
                    // arrived.
                    getCountryCode()
                }

            }
        }
    }


    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t369)
    }


    override fun getLayout(): Int {
        return R.layout.act_bind_mobile
    }
}
