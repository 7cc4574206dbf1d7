package com.evrarel.coinfree.others

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

/**
 * Loads images with Glide, for the app's screens and for Matisse's picker.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        private val engine by lazy { GlideEngine() }

        @JvmStatic
        fun getInstance(): GlideEngine = engine
    }

    fun loadImage(context: Context, url: String, iv: ImageView) {
        Glide.with(context).load(url).into(iv)
    }

    /**
     * placeholderOrError is shown while loading and when the load fails; 0 shows nothing.
     */
    fun loadImage(context: Context, url: String, iv: ImageView, placeholderOrError: Int) {
        Glide.with(context)
            .load(url)
            .apply(RequestOptions().placeholder(placeholderOrError).error(placeholderOrError))
            .into(iv)
    }

    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context)
            .load(uri)
            .apply(RequestOptions().override(resizeX, resizeY).centerCrop())
            .into(imageView)
    }
}
