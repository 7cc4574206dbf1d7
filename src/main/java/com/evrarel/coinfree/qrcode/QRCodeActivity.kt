package com.evrarel.coinfree.qrcode

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.utils.UserUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer

/**
 * Reads a QR code from a photo taken with the system camera or from a chosen image, and returns
 * its text as "qr_result" with RESULT_OK. When no code is found the user is told and may try again.
 */
class QRCodeActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_IMAGE = 2
        /** Longest side a chosen image is decoded at, in pixels. */
        private const val MAX_SIDE = 1600
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserUtils.applyLanguage(this)
        setTitle(R.string.scan)
        val padding = ConvertUtils.dp2px(24f)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setPadding(padding, padding, padding, padding)
        val camera = Button(this)
        camera.setText(R.string.take_photo)
        camera.setOnClickListener { takePhoto() }
        layout.addView(camera, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val album = Button(this)
        album.setText(R.string.choose_photo)
        album.setOnClickListener { pickImage() }
        layout.addView(album, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        setContentView(layout)
    }

    private fun takePhoto() {
        try {
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(R.string.t311)
        }
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        try {
            startActivityForResult(intent, REQUEST_IMAGE)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(R.string.qr_not_found)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        // Without EXTRA_OUTPUT the camera returns a small thumbnail in the "data" extra.
        val bitmap = when (requestCode) {
            REQUEST_CAMERA -> data.extras?.get("data") as? Bitmap
            REQUEST_IMAGE -> data.data?.let { decodeImage(it) }
            else -> return
        }
        val text = bitmap?.let { decodeQr(it) }
        if (text.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.qr_not_found)
            return
        }
        setResult(RESULT_OK, Intent().putExtra("qr_result", text))
        finish()
    }

    /** The image at uri, scaled down by powers of two to at most MAX_SIDE pixels; null when unreadable. */
    private fun decodeImage(uri: Uri): Bitmap? {
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sampleSize = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            null
        }
    }

    /** The text of the QR code in the bitmap, or null when none is found. */
    private fun decodeQr(bitmap: Bitmap): String? {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val reader = MultiFormatReader()
        reader.setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
                DecodeHintType.TRY_HARDER to true
            )
        )
        // The hybrid binarizer suits photos; the global one finds some codes it misses.
        for (binarizer in listOf(HybridBinarizer(source), GlobalHistogramBinarizer(source))) {
            try {
                return reader.decodeWithState(BinaryBitmap(binarizer)).text
            } catch (e: ReaderException) {
                // Try the next binarizer.
            } finally {
                reader.reset()
            }
        }
        return null
    }
}
