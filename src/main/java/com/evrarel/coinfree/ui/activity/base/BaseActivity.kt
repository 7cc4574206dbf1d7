/*
 * Base for screens driven by a Dagger-injected presenter of type T. SimpleActivity.onCreate calls
 * onViewCreated, which runs the subclass's initInject and then attaches this view, so the
 * presenter is ready before initEventAndData. The presenter is detached in onDestroy.
 */
package com.evrarel.coinfree.ui.activity.base

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.di.component.ActivityComponent
import com.evrarel.coinfree.di.component.DaggerActivityComponent
import com.evrarel.coinfree.di.module.ActivityModule
import javax.inject.Inject

abstract class BaseActivity<T : BasePresenter> : SimpleActivity(), BaseView {

    /**
     * Only the subclass's initInject fills this; reading it before onViewCreated throws because it
     * is lateinit.
     */
    @Inject
    lateinit var mPresenter: T

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Each read builds a new component, so repeated reads do not share instances scoped to the
     * component.
     */
    protected val activityComponent: ActivityComponent
        get() = DaggerActivityComponent.builder()
                .appComponent(AppContext.appComponent)
                .activityModule(getActivityModule())
                .build()

    private fun getActivityModule(): ActivityModule {
        return ActivityModule(this)
    }

    override fun onViewCreated() {
        initInject()
        mPresenter.attachView(this)
    }

    /**
     * Detaches before super.onDestroy, while the ButterKnife bindings are still in place.
     */
    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    protected abstract fun initInject()

    override fun dismissDialog() {
        dismisDialog()
    }

    /**
     * Closes any loading dialog before showing the message as a long toast.
     */
    override fun showErrorMsg(msg: String) {
        dismisDialog()
        ToastUtils.showLong(msg)
    }

    override fun AFSTokenInvail() {

    }
}
