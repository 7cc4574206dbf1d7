/*
 * Picks the first real screen from the stored account: with no account info it opens
 * LoginActivity, and with any stored account it opens MainActivity without checking its fields.
 */
package com.evrarel.coinfree.ui.activity

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.UserUtils

class SplashActivity : SimpleActivity() {

    override fun initEventAndData() {
        if (UserUtils.getAccountInfo() == null) {
            ActivityUtils.startActivity(LoginActivity::class.java)
        } else {
            ActivityUtils.startActivity(MainActivity::class.java)
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_splash
    }
}
