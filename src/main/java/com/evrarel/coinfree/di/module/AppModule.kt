/*
 * Hands HttpManager.instance to the singleton AppComponent, so every injection point receives that
 * same shared manager.
 */
package com.evrarel.coinfree.di.module

import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.http.HttpManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(private val application: AppContext) {

    @Provides
    @Singleton
    fun provideHttpManager(): HttpManager {
        return HttpManager.instance
    }

}
