/*
 * Adds client-description headers to every outgoing OkHttp request: time zone ID, a fixed OS name,
 * SDK version name, device model, a device identifier and the app version name.
 */
package com.evrarel.coinfree.http

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DeviceInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            val builder = request
                .newBuilder()

            builder.addHeader("TimeZone", TimeZone.getDefault().id)
            builder.addHeader("OS", "Android")
            builder.addHeader("OSVersion", DeviceUtils.getSDKVersionName())
            builder.addHeader("Device", DeviceUtils.getModel())
            builder.addHeader("DeviceSN", DeviceUtils.getUniqueDeviceId())
            builder.addHeader("AppVersion", AppUtils.getAppVersionName())

            // The request is reassigned only after all six headers are added, so if any lookup or
            // addHeader throws, the original request proceeds with none of them.
            request = builder.build()
        } catch (e: Exception) {
            // sent as it came
        }
        return chain.proceed(request)
    }
}
