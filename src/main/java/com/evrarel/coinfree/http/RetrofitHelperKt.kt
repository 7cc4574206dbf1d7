@file:JvmName("RetrofitHelperKt")

package com.evrarel.coinfree.http

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Shared top-level state, null until RetrofitHelper first builds it.
 */
var apiService: Api? = null
var okHttpClient: OkHttpClient? = null
/**
 * Reading this before init runs throws UninitializedPropertyAccessException.
 */
lateinit var retrofit: Retrofit
var mGson: Gson? = null
