/*
 * Builds and caches one OkHttpClient, one Gson and one Retrofit-backed Api in top-level properties
 * shared across the app. The get function runs init on first use. It wires the cached Gson as
 * converter, an RxJava2 call adapter and the cached client into a Retrofit aimed at BASE_URL, then
 * creates the Api proxy.
 */
package com.evrarel.coinfree.http

import com.evrarel.coinfree.others.NullStringToEmptyAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

var apiService: Api? = null
var okHttpClient: OkHttpClient? = null
lateinit var retrofit: Retrofit
var mGson: Gson? = null

class RetrofitHelper private constructor() {
    companion object {
        private const val RELEASE_URL = "https://api.release-host.example"
        private const val TEST_URL = "https://api.test-host.example"
        /**
         * Every Retrofit instance built by init uses this base URL. The system property
         * coinfree.baseUrl (scheme://host[:port]) points the app at another server.
         */
        val BASE_URL: String = System.getProperty("coinfree.baseUrl") ?: RELEASE_URL

        fun getClient(): OkHttpClient{
            // Built once on first call. retryOnConnectionFailure is set twice and the later true
            // applies. LanguageInterceptor runs before DeviceInterceptor because application
            // interceptors run in the order they are added.
            if (null == okHttpClient) {
                okHttpClient = OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(LanguageInterceptor())
                    .addInterceptor(DeviceInterceptor())
                    .build()
            }
            return okHttpClient ?: getClient()
        }

        fun get(): Api {
            if (null == apiService) {
                init()
            }
            // init always assigns apiService, so the non-null assertion holds after it runs.
            return apiService!!
        }

        fun getGson(): Gson {
            if (mGson == null) {
                val gsonBuilder = GsonBuilder()
                // The converter in init uses this Gson, so every response parsed through Retrofit
                // passes through this factory.
                gsonBuilder.registerTypeAdapterFactory(NullStringToEmptyAdapterFactory<Any>())
                mGson = gsonBuilder.create()
            }
            return mGson!!
        }

        /**
         * Calling init again replaces retrofit and apiService but reuses the cached client and
         * Gson.
         */
        fun init() {
            val retrofitBuilder = Retrofit.Builder()
            retrofit = retrofitBuilder.baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getClient())
                .build()
            apiService = retrofit.create(Api::class.java)
        }
    }
}
