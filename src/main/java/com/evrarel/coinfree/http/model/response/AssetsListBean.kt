package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * 资产显示的bean
 */
data class AssetsListBean(
    var ChainIcon: String,
    var ChainName: String,
    var ContractAddr: String,
    var CreateTime: String,
    var Creater: String,
    var Decimals: Int,
    var FullName: String,
    var ID: String,
    var Icon: String,
    var IsDisplay: Int, //是否展示
    var IsMapping: String,
    var Mark: String,
    var MinUnit: String,
    var Name: String,
    var OrderID: String,
    var TokenID: String? = "_", //币种ID
    var Type: String,
    var Unit: String,
    var ValuePrice: String,  //当前币种对应的价格
    var Balance: String,     //币种余额
    var ColdBalance: String,  //冷钱包余额
    var ColdBalancePrice: String,  //冷钱包余额对应的价格
    var toBtcBalance: String
) : Serializable {
}
