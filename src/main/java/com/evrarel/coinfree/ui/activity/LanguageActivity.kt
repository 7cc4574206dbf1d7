/*
 * Lets the user switch between two language choices, the ckUsd and ckCny boxes and their rows. On
 * start the boxes mirror UserUtils.isChinese. Any tap on a box or row checks that box and unchecks
 * the other. It then stores the flag through UserUtils.setchLanguageChinese, sends a language code
 * through updateLang and recreates the screen.
 */
package com.evrarel.coinfree.ui.activity

import android.view.View

import butterknife.OnClick

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils

import kotlinx.android.synthetic.main.act_language.*

class LanguageActivity : SimpleActivity() {

    override fun getLayout(): Int = R.layout.act_language
    override fun initEventAndData() {
        // Exactly one box is checked on entry: ckUsd when isChinese holds, ckCny otherwise.
        if (UserUtils.isChinese(this)) {
            ckUsd.isChecked = true
            ckCny.isChecked = false
        } else {
            ckUsd.isChecked = false
            ckCny.isChecked = true
        }
    }

    @OnClick(
        R.id.iv_back,
        R.id.ckUsd,
        R.id.ckCny,
        R.id.rlUsd,
        R.id.rlCny,
    )
    fun onClick(v: View) {
        when (v.id) {
            // Back closes the screen without saving a choice or recreating it.
            R.id.iv_back -> finishActivity()

            // A checkbox tap toggles its own state, so it is checked again here: a tap on the box
            // already checked keeps it checked. The row handlers below set both boxes too.
            R.id.ckUsd -> {
                ckCny.isChecked = false
                ckUsd.isChecked = true
                // The ckUsd pair stores true and sends "ZH_Hant"; the ckCny pair stores false and
                // sends "EN".
                UserUtils.setchLanguageChinese(true)
                updateLang("ZH_Hant")
            }
            R.id.rlUsd -> {
                ckCny.isChecked = false
                ckUsd.isChecked = true
                UserUtils.setchLanguageChinese(true)
                updateLang("ZH_Hant")
            }
            R.id.ckCny -> {
                ckUsd.isChecked = false
                ckCny.isChecked = true
                UserUtils.setchLanguageChinese(false)
                updateLang("EN")
            }
            R.id.rlCny -> {
                ckUsd.isChecked = false
                ckCny.isChecked = true
                UserUtils.setchLanguageChinese(false)
                updateLang("EN")
            }
        }
        // The screen is shown again in the chosen language.
        if (v.id != R.id.iv_back) {
            recreate()
        }
    }

    // Sends the code without waiting: both the success and error callbacks are empty. A failed
    // request leaves the local flag changed with no retry or message. recreate follows the call at
    // once, so the request may still be running then.
    private fun updateLang(lang:String){
        HttpManager.instance
            .updateLang(lang)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribe(
                {

                }, {

                })
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t227)
    }


}
