package com.evrarel.coinfree.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 资产显示的bean
 */
data class AssetsListBean(
    @SerializedName("ChainIcon") var chainIcon: String,
    @SerializedName("ChainName") var chainName: String,
    @SerializedName("ContractAddr") var contractAddr: String,
    @SerializedName("CreateTime") var createTime: String,
    @SerializedName("Creater") var creater: String,
    @SerializedName("Decimals") var decimals: Int,
    @SerializedName("FullName") var fullName: String,
    var ID: String,
    @SerializedName("Icon") var icon: String,
    @SerializedName("IsDisplay") var isDisplay: Int, //是否展示
    @SerializedName("IsMapping") var isMapping: String,
    @SerializedName("Mark") var mark: String,
    @SerializedName("MinUnit") var minUnit: String,
    @SerializedName("Name") var name: String,
    @SerializedName("OrderID") var orderID: String,
    @SerializedName("TokenID") var tokenID: String? = "_", //币种ID
    @SerializedName("Type") var type: String,
    @SerializedName("Unit") var unit: String,
    @SerializedName("ValuePrice") var valuePrice: String,  //当前币种对应的价格
    @SerializedName("Balance") var balance: String,     //币种余额
    @SerializedName("ColdBalance") var coldBalance: String,  //冷钱包余额
    @SerializedName("ColdBalancePrice") var coldBalancePrice: String,  //冷钱包余额对应的价格
    var toBtcBalance: String
) : Serializable {
}
