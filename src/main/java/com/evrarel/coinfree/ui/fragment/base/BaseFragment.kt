/*
 * Adds presenter wiring to SimpleFragment: a subclass's initInject fills mPresenter through
 * fragmentComponent, and the presenter stays attached to this fragment while its view exists.
 * onViewCreated injects and attaches before calling super, so the presenter is ready by the time
 * SimpleFragment binds views and runs initEventAndData. onDestroyView detaches before super
 * releases the bindings.
 */
package com.evrarel.coinfree.ui.fragment.base

import android.content.Context
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.di.component.DaggerFragmentComponent
import com.evrarel.coinfree.di.component.FragmentComponent
import com.evrarel.coinfree.di.module.FragmentModule

import javax.inject.Inject

abstract class BaseFragment<T : BasePresenter> : SimpleFragment(), BaseView {

    @Inject
    lateinit var mPresenter: T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initInject()
        mPresenter.attachView(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        mPresenter.detachView()
        super.onDestroyView()
    }

    protected abstract fun initInject()

    /**
     * Each read builds a new component from the app-wide component and a new FragmentModule;
     * subclasses use it inside initInject.
     */
    protected val fragmentComponent: FragmentComponent
        get() = DaggerFragmentComponent.builder()
                .appComponent(AppContext.appComponent).fragmentModule(
                fragmentModule).build()

    protected val fragmentModule: FragmentModule
        get() = FragmentModule(this)

    /**
     * Closes any loading dialog shown through the host activity first, then shows msg as a long
     * toast.
     */
    override fun showErrorMsg(msg: String) {
        dismisDialog()
        ToastUtils.showLong(msg)
    }

    override fun AFSTokenInvail() {

    }

    override fun dismissDialog() {
        super.dismisDialog()
    }


    /**
     * Returns the context stored in onAttach; reading it before attach throws because the property
     * is lateinit.
     */
    override fun getContext(): Context {
        return super.mContext
    }
}
