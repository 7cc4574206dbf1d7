package com.evrarel.coinfree.http.model.response

/**
 * Every field, including amounts and Length, is a String, never numeric.
 */
data class BtcBuilderBean (
  val AmountFeePriceSat: String,
  val AmountFeeSat: String,
  val AmountSat: String,
  val FromAddr: String,
  val Length: String,
  val ToAddr: String,
  val TxID: String
)
