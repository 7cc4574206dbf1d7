/*
 * Builds per-activity Dagger graphs that combine the singleton AppComponent, which supplies
 * HttpManager, with an ActivityModule holding the activity being set up. An activity calls the
 * matching inject overload to have its @Inject members filled. The component can only be built
 * once both an AppComponent and an ActivityModule wrapping that activity are supplied, so inject
 * cannot run before both exist.
 */
package com.evrarel.coinfree.di.component

import android.app.Activity

import com.evrarel.coinfree.di.module.ActivityModule
import com.evrarel.coinfree.di.scope.ActivityScope
import com.evrarel.coinfree.ui.activity.AddressActivity
import com.evrarel.coinfree.ui.activity.BindEmailActivity
import com.evrarel.coinfree.ui.activity.BindEmailStep2Activity
import com.evrarel.coinfree.ui.activity.BindGoogleActivity
import com.evrarel.coinfree.ui.activity.BindPwdActivity
import com.evrarel.coinfree.ui.activity.ChangePwdActivity
import com.evrarel.coinfree.ui.activity.ChangePwdhintActivity
import com.evrarel.coinfree.ui.activity.ClearPwdActivity
import com.evrarel.coinfree.ui.activity.CoinsRecordActivity
import com.evrarel.coinfree.ui.activity.LoginActivity
import com.evrarel.coinfree.ui.activity.MainActivity
import com.evrarel.coinfree.ui.activity.ModifyPwdActivity
import com.evrarel.coinfree.ui.activity.MyBoolQrActivity
import com.evrarel.coinfree.ui.activity.MyBoxActivity
import com.evrarel.coinfree.ui.activity.NickActivity
import com.evrarel.coinfree.ui.activity.RankActivity
import com.evrarel.coinfree.ui.activity.ReceiveCoinActivity
import com.evrarel.coinfree.ui.activity.ResetPwdActivity
import com.evrarel.coinfree.ui.activity.RewardActivity
import com.evrarel.coinfree.ui.activity.SafetyCenterActivity
import com.evrarel.coinfree.ui.activity.SelectCoinActivity
import com.evrarel.coinfree.ui.activity.SelectFriendActivity
import com.evrarel.coinfree.ui.activity.SettingActivity
import com.evrarel.coinfree.ui.activity.TransPtsActivity
import com.evrarel.coinfree.ui.activity.VerifityCodeActivity
import com.evrarel.coinfree.ui.activity.WithDrawActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class])
interface ActivityComponent {

     /**
      * Exposes the Activity bound by ActivityModule to any code that holds this component.
      */
     val activity: Activity

    fun inject(activity: BindPwdActivity)
    fun inject(activity: BindEmailStep2Activity)
    fun inject(activity: BindEmailActivity)
    fun inject(activity: VerifityCodeActivity)
    fun inject(activity: MainActivity)
    fun inject(activity: LoginActivity)
    fun inject(activity: ChangePwdActivity)
    fun inject(activity: SelectFriendActivity)
    fun inject(activity: WithDrawActivity)
    fun inject(activity: ChangePwdhintActivity)
    fun inject(activity: ClearPwdActivity)
    fun inject(activity: ReceiveCoinActivity)
    fun inject(activity: ResetPwdActivity)
    fun inject(activity: SelectCoinActivity)
    fun inject(activity: AddressActivity)
    fun inject(activity: CoinsRecordActivity)
    fun inject(activity: SettingActivity)
    fun inject(activity: NickActivity)
    fun inject(activity: SafetyCenterActivity)
    fun inject(activity: BindGoogleActivity)
    fun inject(activity: TransPtsActivity)
    fun inject(activity: RewardActivity)
    fun inject(activity: RankActivity)
    fun inject(activity: MyBoolQrActivity)
    fun inject(activity: MyBoxActivity)
    fun inject(activity: ModifyPwdActivity)
}
