package com.evrarel.coinfree.http.model

/**
 * Mutable holder grouping SMS, Google and email codes with a pay password.
 */
data class CodeBean(var smsCode: String, var googleCode: String, var emailCode: String, var payPassword: String)
