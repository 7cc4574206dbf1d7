package com.evrarel.coinfree.base

/**
 * A presenter is attached to its view when the screen is created and detached when it goes away.
 */
interface BasePresenter {
    fun attachView(view: BaseView)

    fun detachView()
}
