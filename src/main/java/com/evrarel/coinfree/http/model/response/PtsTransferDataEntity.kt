package com.evrarel.coinfree.http.model.response

/**
 * Unlike the other response models here, this one is not Serializable.
 */
data class PtsTransferDataEntity(val TransferAuthData: String, val WithdrawAuthData: String)
