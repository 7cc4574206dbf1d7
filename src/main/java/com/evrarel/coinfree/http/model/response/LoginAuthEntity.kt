/*
 * Login response with required token, sessionId and ssig plus nullable contact fields and flags;
 * Gson reads Exists and IsBindPayPassword from capitalized JSON keys, and the other fields by
 * their names.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoginAuthEntity(
    var mobile: String? = "",
    var email: String? = "",
    var loginType: Int? = 1,
    val token: String,
    val sessionId: String,
    val ssig: String,
    var countryCode: String? = null,
    @SerializedName("Exists") var exists: Boolean? = false,
    @SerializedName("IsBindPayPassword") var isBindPayPassword: Boolean? = false,


    ): Serializable
