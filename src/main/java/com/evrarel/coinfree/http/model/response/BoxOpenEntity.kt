package com.evrarel.coinfree.http.model.response

/**
 * Bundles the award record from opening a box with box counts.
 */
data class BoxOpenEntity(val BoxOpenRecord: AwardRecordEntity,
                         val BoxCount: BoxCountEntity)
