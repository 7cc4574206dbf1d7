/*
 * Menu for payment password settings that routes to the change, hint and reset screens, using the
 * account read once at startup. The hint row opens PwdhintEmptyActivity when no hint is stored and
 * ChangePwdhintActivity otherwise. Reset requires a bound email plus either Google authentication
 * or a mobile number. It then shows a confirmation dialog whose text depends on the cached
 * total_assets compared with 0.1, and both dialogs open ClearPwdActivity on confirm.
 */
package com.evrarel.coinfree.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.dialog.CommonDialog
import com.evrarel.coinfree.ui.dialog.TipDialog
import com.evrarel.coinfree.utils.BigDecimalUtil
import com.evrarel.coinfree.utils.UserUtils

class PayPwdActivity : SimpleActivity() {

    private var accountInfo: AccountInfo? = null

    override fun initEventAndData() {
        // Loaded only here, so the checks in onClick use the account as it was when the screen was
        // created. A null account makes every bind flag false and counts the hint as empty.
        accountInfo = UserUtils.getAccountInfo()

    }

    @OnClick(R.id.iv_back, R.id.rl_md_pay, R.id.rl_pwd_tip, R.id.rl_reset_pay)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finishActivity()
            }
            R.id.rl_md_pay -> { //修改交易密码
                ActivityUtils.startActivity(ChangePwdActivity::class.java)
            }
            R.id.rl_pwd_tip -> { //修改提示密码
                if (TextUtils.isEmpty(accountInfo?.payPasswordHint)) {
                    ActivityUtils.startActivity(PwdhintEmptyActivity::class.java)
                } else {
                    ActivityUtils.startActivity(ChangePwdhintActivity::class.java)
                }
            }
            R.id.rl_reset_pay -> { //重置支付密码
                // Missing flags default to false, so without account info the reset row always
                // ends at the t392 tip dialog.
                val isBindEmail = accountInfo?.isBindEmail ?: false
                val isBindGoogleAuth = accountInfo?.isBindGoogleAuth ?: false
                val isBindMobile = accountInfo?.isBindMobile ?: false
                // 谷歌验证和短信验证只需要一个，邮箱验证必须开启
                if (isBindEmail && (isBindGoogleAuth || isBindMobile)) {
                    val totalAssets = CacheDoubleStaticUtils.getString("total_assets")
                    // Any result other than -1 from comparing the cached total with "0.1" picks
                    // the t394 text. Only -1 picks t393.
                    if (BigDecimalUtil.compareTo(totalAssets, "0.1") != -1) {
                        CommonDialog.Builder(mContext).setTitle(getString(R.string.t395))
                            .setContentText(getString(R.string.t394))
                            .setLeftText(getString(R.string.t_cancel))
                            .setRightText(getString(R.string.t_confirm))
                            .setListener {
                                ActivityUtils.startActivity(ClearPwdActivity::class.java)
                            }.show()
                    } else {
                        CommonDialog.Builder(mContext).setTitle(getString(R.string.t395))
                            .setContentText(getString(R.string.t393))
                            .setLeftText(getString(R.string.t_cancel))
                            .setRightText(getString(R.string.t_confirm))
                            .setListener {
                                ActivityUtils.startActivity(ClearPwdActivity::class.java)
                            }.show()
                    }
                } else {
                    // Reached when email is unbound, or when email is bound but neither Google
                    // authentication nor mobile is. For example, email true, Google false and
                    // mobile false lands here.
                    TipDialog(mContext, getString(R.string.t392)).show()
                }

            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t390)
    }

    override fun getLayout(): Int = R.layout.act_pay_pwd
}
