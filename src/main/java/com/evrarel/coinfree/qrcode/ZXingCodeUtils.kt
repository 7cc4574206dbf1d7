package com.evrarel.coinfree.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws QR codes with ZXing.
 */
class ZXingCodeUtils private constructor() {

    companion object {
        private val utils by lazy { ZXingCodeUtils() }

        @JvmStatic
        fun getInstance(): ZXingCodeUtils = utils
    }

    /**
     * The content as a black-on-white QR code of width x height pixels (larger when the code needs
     * more), or null when there is no content or it does not fit a QR code.
     */
    fun createQRCode(content: String?, width: Int, height: Int): Bitmap? {
        if (content.isNullOrEmpty()) {
            return null
        }
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            return null
        }
        val w = matrix.width
        val h = matrix.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                pixels[y * w + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }
}
