/*
 * Fetches a URL asynchronously with one shared OkHttp client and streams the body into a file. It
 * reports through the listener: percentages while bytes arrive, then either success or failure.
 * The single instance is created lazily on the first get().
 */
package com.evrarel.coinfree.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads a file with OkHttp. The listener is called on OkHttp's background thread.
 */
class DownloadUtil private constructor() {

    /**
     * Shared by every download, so all calls reuse its connection pool and threads.
     */
    private val okHttpClient = OkHttpClient()

    companion object {
        private val downloadUtil by lazy { DownloadUtil() }

        @JvmStatic
        fun get(): DownloadUtil = downloadUtil
    }

    /**
     * Saves url as saveDir/fileName (replacing an older file), reporting the percentage done when the
     * server gives the length.
     */
    fun download(url: String, saveDir: String, fileName: String, listener: OnDownloadListener) {
        val request = Request.Builder().url(url).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val file = File(saveDir, fileName)
                try {
                    response.use {
                        val body = it.body()
                        // An HTTP error status becomes an exception, so it reaches
                        // onDownloadFailed through the same catch as I/O errors.
                        if (!it.isSuccessful || body == null) {
                            throw IOException("Download failed: HTTP " + it.code())
                        }
                        File(saveDir).mkdirs()
                        // contentLength is -1 when the length is unknown, and the total > 0 check
                        // below then skips progress.
                        val total = body.contentLength()
                        body.byteStream().use { input ->
                            FileOutputStream(file).use { output ->
                                val buffer = ByteArray(8192)
                                var done = 0L
                                var progress = -1
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    output.write(buffer, 0, read)
                                    done += read
                                    // Reports only when the whole percentage changes. For example,
                                    // a 10,000,000-byte body takes about 1221 reads of 8192 bytes
                                    // but reports each of 0 to 100 only once.
                                    if (total > 0 && (done * 100 / total).toInt() != progress) {
                                        progress = (done * 100 / total).toInt()
                                        listener.onDownloading(progress)
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    listener.onDownloadFailed(e)
                    return
                }
                // Called outside the try, so an exception from the listener's success handler is
                // not reported again as a failure.
                listener.onDownloadSuccess(file)
            }
        })
    }

    interface OnDownloadListener {
        fun onDownloading(progress: Int)

        fun onDownloadSuccess(file: File)

        fun onDownloadFailed(ex: Exception)
    }
}
