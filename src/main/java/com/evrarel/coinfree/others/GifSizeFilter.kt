package com.evrarel.coinfree.others

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.evrarel.coinfree.R
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import java.util.EnumSet

/**
 * Refuses a GIF smaller than minWidth x minHeight pixels or larger than maxSize bytes.
 */
class GifSizeFilter(private val minWidth: Int, private val minHeight: Int, private val maxSize: Int) : Filter() {

    override fun constraintTypes(): Set<MimeType> = EnumSet.of(MimeType.GIF)

    override fun filter(context: Context, uri: Uri): String? {
        val resolver = context.contentResolver
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        // -1 when the provider does not know the length; the size check then passes.
        val size = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
        if (options.outWidth < minWidth || options.outHeight < minHeight || size > maxSize) {
            return context.getString(R.string.gif_size_error, minWidth, minHeight, maxSize / (K * K))
        }
        return null
    }
}
