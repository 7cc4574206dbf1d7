package com.evrarel.coinfree.http.model.base

/**
 * The envelope of every answer: code 200 means success, msg is the server's message and data the
 * result.
 */
class Response<T>(val code: Int, val msg: String, val data: T)
