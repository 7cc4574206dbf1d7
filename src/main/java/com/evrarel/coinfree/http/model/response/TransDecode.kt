package com.evrarel.coinfree.http.model.response

/**
 * The decoded ETH transaction in ETHTransBean; no caller reads a field of it.
 */
class TransDecode
