/*
 * Attaches the language saved in the default SPUtils store under key "language" as a Lang header
 * on each request.
 */
package com.evrarel.coinfree.http

import com.blankj.utilcode.util.SPUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LanguageInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val language = SPUtils.getInstance().getString("language")
        // A null or empty stored value sends the request unchanged, with no Lang header.
        if (!language.isNullOrEmpty()) {
            val builder = request
                .newBuilder()
            builder.addHeader("Lang", language)
            request = builder.build()
        }
        return chain.proceed(request)
    }
}
