/*
 * Gson model of a wallet balance and frozen amount, each as an Int plus a BTC string.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Balance has no annotation, so Gson matches it by its own name.
 */
data class CodeWalletBalanceEntity(val Balance: Int,
                                   @SerializedName("BalanceToBTC") val balanceToBTC: String,
                                   @SerializedName("FreezeAmount") val freezeAmount: Int,
                                   @SerializedName("FreezeAmountToBTC") val freezeAmountToBTC: String)
