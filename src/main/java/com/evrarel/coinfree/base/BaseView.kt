package com.evrarel.coinfree.base

import android.content.Context

/**
 * What every screen offers its presenter.
 */
interface BaseView {
    fun getContext(): Context

    fun dismissDialog()

    fun showErrorMsg(msg: String)

    /**
     * The server rejected the human-check (AFS) token: the screen asks for a new check.
     */
    fun AFSTokenInvail()
}
