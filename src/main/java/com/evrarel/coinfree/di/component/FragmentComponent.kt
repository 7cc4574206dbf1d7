/*
 * Fragment-level counterpart of the activity graph. It is built from the singleton AppComponent
 * plus a FragmentModule wrapping one fragment, and it fills the @Inject members of each listed
 * fragment type through that type's inject overload.
 */
package com.evrarel.coinfree.di.component

import android.app.Activity

import com.evrarel.coinfree.di.module.FragmentModule
import com.evrarel.coinfree.di.scope.FragmentScope
import com.evrarel.coinfree.ui.fragment.AddressListFragment
import com.evrarel.coinfree.ui.fragment.AwardRecordFragment
import com.evrarel.coinfree.ui.fragment.BoxRecordFragment
import com.evrarel.coinfree.ui.fragment.BoxShopFragment
import com.evrarel.coinfree.ui.fragment.EarnCoinFragment
import com.evrarel.coinfree.ui.fragment.GameRecordFragment
import com.evrarel.coinfree.ui.fragment.HallfameFragment
import com.evrarel.coinfree.ui.fragment.InviteLeagueFragment
import com.evrarel.coinfree.ui.fragment.PocketFragment
import com.evrarel.coinfree.ui.fragment.TaskFragment

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface FragmentComponent {
    fun getActivity(): Activity
    fun inject(fragment: PocketFragment)
    fun inject(fragment: HallfameFragment)
    fun inject(fragment: GameRecordFragment)
    fun inject(fragment: InviteLeagueFragment)
    fun inject(fragment: AwardRecordFragment)
    fun inject(fragment: AddressListFragment)
    fun inject(fragment: EarnCoinFragment)
    fun inject(fragment: TaskFragment)
    fun inject(fragment: BoxRecordFragment)
    fun inject(fragment: BoxShopFragment)
}
