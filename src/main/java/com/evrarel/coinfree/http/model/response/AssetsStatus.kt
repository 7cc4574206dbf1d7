package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * Serializable, so it can travel via Java serialization; mutating vars changes equals/hashCode.
 */
data class AssetsStatus(
    var Balance: String,
    val ChainType: String,
    val CoinType: String,
    val WithdrawFee: String,
    var CoinName: String,
    var Decimals: Int,
    var CoinResId: Int,
    var ChainName: String,
    var WithdrawMin: String
) : Serializable
