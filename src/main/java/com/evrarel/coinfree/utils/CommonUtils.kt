package com.evrarel.coinfree.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

object CommonUtils {
    /** Longest side of an avatar before upload, in pixels. */
    private const val UPLOAD_MAX_SIDE = 1080
    private const val EXIT_INTERVAL = 2000L
    private var lastBackTime = 0L

    /**
     * Writes the bitmap as a PNG into the shared Pictures folder, which the gallery lists. Throws
     * IOException when there is no bitmap or the file cannot be written, so the callers' Rx chains
     * take their error path.
     */
    fun saveImageToGallery(bmp: Bitmap?): File {
        if (bmp == null) {
            throw IOException("No image to save")
        }
        val dir = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val file = File(dir, "IMG_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use {
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, it)) {
                throw IOException("Cannot write $file")
            }
        }
        return file
    }

    /** Asks the media scanner to add the file, so albums list it. */
    fun updateToSystemAlbum(file: File) {
        AppContext.getContext().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    }

    /**
     * Lays the view out at exactly width x height pixels and draws it into a new bitmap. The view
     * need not be attached. Null when a size is not positive.
     */
    fun view2Bitmap(view: View, width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0) {
            return null
        }
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Saves the bitmap and offers it to the apps that take an image. */
    fun shareBitmap(bmp: Bitmap) {
        share(bmp, null)
    }

    /** Saves the invite poster and offers it together with the invite link. */
    fun shareToInvite(bmp: Bitmap, url: String) {
        share(bmp, url)
    }

    private fun share(bmp: Bitmap, text: String?) {
        val file = try {
            saveImageToGallery(bmp)
        } catch (e: IOException) {
            ToastUtils.showShort(R.string.t314)
            return
        }
        val context = AppContext.getContext()
        val uri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/png"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, null)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** Seconds as hours:minutes:seconds, e.g. 5400 gives "01:30:00"; hours may pass 99. */
    fun formatCountDownTime(seconds: Long): String {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /**
     * The app's own folder of the given Environment.DIRECTORY_* type on external storage (inside
     * the app's files when there is none), created when missing.
     */
    fun getPath(environmentDir: String): String {
        val context = AppContext.getContext()
        val dir = context.getExternalFilesDir(environmentDir) ?: File(context.filesDir, environmentDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**
     * A JPEG copy of the image at path, scaled down by powers of two until its longest side is at
     * most 1080 pixels, in the app's cache. Throws IOException when the image cannot be read.
     */
    fun saveImg(path: String): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > UPLOAD_MAX_SIDE) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        val bitmap = BitmapFactory.decodeFile(path, options) ?: throw IOException("Cannot decode $path")
        val file = File(AppContext.getContext().cacheDir, "upload_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        return file
    }

    /**
     * Back on the main screen: the first press shows a hint, a second press within 2 s closes every
     * activity.
     */
    fun doubleClickExitApp(activity: Activity) {
        val now = SystemClock.elapsedRealtime()
        if (lastBackTime != 0L && now - lastBackTime < EXIT_INTERVAL) {
            lastBackTime = 0L
            ActivityUtils.finishAllActivities()
        } else {
            lastBackTime = now
            Toast.makeText(activity, R.string.exit_tip, Toast.LENGTH_SHORT).show()
        }
    }
}
