/*
 * Gson maps the JSON keys Exists and IsBindPayPassword onto two mutable boolean flags.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class ExistsResponse(
    @SerializedName("Exists") var exists: Boolean,        // 是否存在
    @SerializedName("IsBindPayPassword") var isBindPayPassword: Boolean  //是否已经绑定了支付密码。
)
