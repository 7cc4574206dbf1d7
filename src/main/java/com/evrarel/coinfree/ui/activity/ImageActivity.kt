/*
 * Shows a name and an image taken from intent extras and lets the user save the displayed image.
 * On save, the ImageView is rendered to a bitmap and written to the gallery on an io thread. Back
 * on the main thread, the file is registered with the system album and a toast reports success or
 * failure.
 */
package com.evrarel.coinfree.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.CommonUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

class ImageActivity : SimpleActivity() {
    override fun getLayout(): Int {
        return R.layout.act_image
    }

    override fun initEventAndData() {
        val name = intent.extras?.getString("name")
        // A missing extra becomes an empty string, so the check below skips image loading.
        val avatar = intent.extras?.getString("avator") ?: ""
        findViewById<TextView>(R.id.tvName).text = name
        if (!TextUtils.isEmpty(avatar)) {
            GlideEngine.getInstance()
                    .loadImage(mContext, avatar, findViewById<ImageView>(R.id.imageView))
        }
    }

    @OnClick(R.id.ivBack, R.id.ivSave)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                finishActivity()
            }
            R.id.ivSave -> {
                // The emitter only ever sends onNext, so each save ends in exactly one of the two
                // consumers below.
                Observable.create(ObservableOnSubscribe<File> { emitter ->
                    val bitmap = ConvertUtils.view2Bitmap(findViewById<ImageView>(R.id.imageView))
                    // An exception thrown while saving is delivered to the error consumer, which
                    // shows the failure toast.
                    emitter.onNext(CommonUtils.saveImageToGallery(bitmap))
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { file ->
                            CommonUtils.updateToSystemAlbum(file)
                            // Runs on the main thread because of observeOn, after
                            // updateToSystemAlbum has been given the saved file.
                            ToastUtils.showLong(getString(R.string.t313))
                        }, Consumer { error ->
                            error.message
                            ToastUtils.showLong(getString(R.string.t314))
                        })
            }
        }
    }
}
