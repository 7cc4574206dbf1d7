/*
 * Carries an Int code, with an optional type and asset bean defaulting to null.
 */
package com.evrarel.coinfree.http.model

import com.evrarel.coinfree.http.model.response.AssetsListBean

data class MessageEvent(
    val code: Int,
    val type: String? = null,
    val assetsBean: AssetsListBean? = null
)
