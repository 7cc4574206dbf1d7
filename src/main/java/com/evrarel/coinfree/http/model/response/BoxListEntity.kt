package com.evrarel.coinfree.http.model.response

/**
 * Pairs one page of box results with its ResultPage paging data.
 */
data class BoxListEntity(var ResultPage: ResultPageBean,
  var Results: List<BoxListBean>)
