package com.evrarel.coinfree.base

import com.evrarel.coinfree.http.model.base.Response
import io.reactivex.subscribers.ResourceSubscriber

/**
 * Unwraps the server's envelope: code 200 hands the data to onSuccess; a rejected human-check token
 * goes to the view's AFSTokenInvail; any other code, and a failed call, shows the message.
 */
abstract class CommonSubscriber<T>(private val view: BaseView) : ResourceSubscriber<Response<T>>() {

    companion object {
        const val CODE_SUCCESS = 200
        const val CODE_AFS_TOKEN_INVALID = 1003
    }

    abstract fun onSuccess(data: T)

    override fun onNext(response: Response<T>) {
        when (response.code) {
            CODE_SUCCESS -> onSuccess(response.data)
            CODE_AFS_TOKEN_INVALID -> {
                view.dismissDialog()
                view.AFSTokenInvail()
            }
            else -> view.showErrorMsg(response.msg)
        }
    }

    override fun onError(t: Throwable) {
        view.showErrorMsg(t.message ?: t.toString())
    }

    override fun onComplete() {
    }
}
