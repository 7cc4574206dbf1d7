/*
 * Application-wide singleton graph built from AppModule; it exposes HttpManager so dependent
 * components can inject it.
 */
package com.evrarel.coinfree.di.component

import com.evrarel.coinfree.di.module.AppModule
import com.evrarel.coinfree.http.HttpManager

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    val httpManager: HttpManager
}
