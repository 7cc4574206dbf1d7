package com.evrarel.coinfree.http.model.response

/**
 * Both flags are non-null Booleans, and var lets them be reassigned after creation.
 */
data class ExistsResponse(
    var Exists: Boolean,        // 是否存在
    var IsBindPayPassword: Boolean  //是否已经绑定了支付密码。
)
