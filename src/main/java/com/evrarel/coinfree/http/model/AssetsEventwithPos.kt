/*
 * Event payload pairing an AssetsListBean with an Int assetsPage value.
 */
package com.evrarel.coinfree.http.model

import com.evrarel.coinfree.http.model.response.AssetsListBean

data class AssetsEventwithPos(val assetsPage: Int, val assetsBean: AssetsListBean)
