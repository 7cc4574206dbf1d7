/*
 * Binds the wrapped fragment's host activity; the !! throws NullPointerException unless the
 * fragment is attached when provisioning runs.
 */
package com.evrarel.coinfree.di.module

import android.app.Activity

import androidx.fragment.app.Fragment

import com.evrarel.coinfree.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    @FragmentScope
    fun provideActivity(): Activity {
        return fragment.activity!!
    }
}
