package com.evrarel.coinfree.base

import com.evrarel.coinfree.http.HttpManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the view while it is attached and the calls in flight, which are disposed on detach so no
 * answer reaches a destroyed screen.
 */
open class RxPresenter<T : BaseView>(protected val httpManager: HttpManager) : BasePresenter {

    protected var mView: T? = null

    private val disposables = CompositeDisposable()

    protected fun addSubscribe(subscription: Disposable) {
        disposables.add(subscription)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachView(view: BaseView) {
        mView = view as T
    }

    override fun detachView() {
        mView = null
        disposables.clear()
    }
}
