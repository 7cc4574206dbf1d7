/*
 * Binds the Activity passed to the constructor, cached once per ActivityComponent through
 * @ActivityScope.
 */
package com.evrarel.coinfree.di.module

import android.app.Activity

import com.evrarel.coinfree.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val mActivity: Activity) {

    @Provides
    @ActivityScope
    fun provideActivity(): Activity {
        return mActivity
    }
}
