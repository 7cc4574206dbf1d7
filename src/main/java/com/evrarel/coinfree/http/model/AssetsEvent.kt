/*
 * Event payload carrying a single AssetsListBean and no other state.
 */
package com.evrarel.coinfree.http.model

import com.evrarel.coinfree.http.model.response.AssetsListBean

data class AssetsEvent(val assetsBean: AssetsListBean)
