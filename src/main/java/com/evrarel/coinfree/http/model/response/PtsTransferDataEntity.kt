/*
 * Holds transfer and withdraw auth strings that Gson reads from capitalized JSON keys.
 */
package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

data class PtsTransferDataEntity(@SerializedName("TransferAuthData") val transferAuthData: String, @SerializedName("WithdrawAuthData") val withdrawAuthData: String)
