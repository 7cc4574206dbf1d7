/*
 * Holds key details of one transaction, mapped from capitalized JSON keys through SerializedName;
 * Serializable allows instances to be stored or passed in serialized form.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TransKeyInfo(
    @SerializedName("Confirmations") val confirmations: Int,//确认数
    @SerializedName("Direction") val direction: String,//方向
    @SerializedName("FromAddr") val fromAddr: String,//from
    @SerializedName("ToAddr") val toAddr: String,//to
    @SerializedName("Values") val values: String//价值
) : Serializable
