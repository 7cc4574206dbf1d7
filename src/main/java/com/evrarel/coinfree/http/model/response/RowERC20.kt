package com.evrarel.coinfree.http.model.response

import java.io.Serializable

/**
 * The ERC-20 transfer row of an ETHTransListBean; no caller reads a field of it.
 */
class RowERC20 : Serializable
