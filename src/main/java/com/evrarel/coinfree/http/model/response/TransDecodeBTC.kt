package com.evrarel.coinfree.http.model.response

/**
 * The decoded BTC transaction in BTCTransBean; no caller reads a field of it.
 */
class TransDecodeBTC
