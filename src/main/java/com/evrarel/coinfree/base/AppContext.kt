package com.evrarel.coinfree.base

import android.app.Application
import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.evrarel.coinfree.di.component.AppComponent
import com.evrarel.coinfree.di.component.DaggerAppComponent
import com.evrarel.coinfree.di.module.AppModule
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The application: builds the app-wide injector and gives code without a Context access to the
 * application's context, strings and colours.
 */
class AppContext : Application() {

    companion object {
        private lateinit var instance: AppContext

        lateinit var appComponent: AppComponent
            private set

        fun getContext(): Context = instance

        fun getString_(resId: Int): String = instance.getString(resId)

        fun getColor_(resId: Int): Int = ContextCompat.getColor(instance, resId)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        // The refresh library's 2.x kernel has no header or footer of its own: every list pulls
        // to refresh and loads more with the classic ones.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
