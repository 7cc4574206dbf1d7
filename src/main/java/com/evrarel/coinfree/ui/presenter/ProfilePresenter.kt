/*
 * Handles the profile photo: capturing one with the camera, picking one from the gallery, and
 * uploading a chosen file. openCamera and takePhoto ask for runtime permissions through
 * AndPermission, then start an activity for result with request code 18 for the camera or 17 for
 * the Matisse picker, so the calling activity receives the image. For the camera, createImageFile
 * reports the target path to the view before capture. uploadPhoto encodes the file off the main
 * thread, then sends it and gives the view the returned photo.
 */
package com.evrarel.coinfree.ui.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.others.GifSizeFilter
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.contract.ProflieContract
import com.evrarel.coinfree.utils.CommonUtils
import com.evrarel.coinfree.utils.RxUtil
import com.yanzhenjie.permission.AndPermission
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

class ProfilePresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<ProflieContract.View>(httpManager), ProflieContract.Presenter {

    /**
     * Absolute path of the latest camera target file, set in createImageFile; empty until a
     * capture has been prepared.
     */
    private var mCurrentPhotoPath = ""

    override fun openCamera(activity: Activity) {
        try {
            AndPermission.with(activity)
                .runtime()
                .permission("android.permission.CAMERA")
                .onGranted { permissions ->
                    try {
                        // Exceptions here, such as FileProvider rejecting an authority not
                        // declared in the manifest, are logged and shown as a toast instead of
                        // escaping the grant callback.
                        dispatchTakePictureIntent(18, activity)
                    } catch (e: Exception) {
                        LogUtils.e(e.message)
                        ToastUtils.showLong(AppContext.getString_(R.string.t311))
                    }
                }
                .onDenied { permissions ->
                    ToastUtils.showLong(AppContext.getString_(R.string.t194))
                }
                .start()
        } catch (e: Exception) {
            // Failures of the permission request are ignored
        }
    }

    override fun uploadPhoto(filePath: String) {
        // The read and encode run on the io scheduler; reading failures reach the error consumer
        // below, which logs them and shows a message instead of uploading.
        addSubscribe(Observable.create(object : ObservableOnSubscribe<String> {
            override fun subscribe(emitter: ObservableEmitter<String>) {
                emitter.onNext(EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(CommonUtils.saveImg(filePath))))
            }

        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<String> {
                override fun accept(t: String?) {
                    // The upload is started from the main-thread consumer and registered with
                    // addSubscribe as well; its errors are handled by CommonSubscriber, not by the
                    // consumer below.
                    addSubscribe(httpManager.uploadPhoto(t!!)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(object : CommonSubscriber<AccountInfo>(mView!!) {
                            override fun onSuccess(data: AccountInfo) {
                                mView?.onPhotoUpload(data.photo ?: "")
                            }
                        }))
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable?) {
                    LogUtils.e(t!!.message)
                    mView?.showErrorMsg(AppContext.getString_(R.string.t312))
                }
            }))
    }

    override fun takePhoto(activity: Activity) {
        try {
            // On grant, Matisse lets the user pick one image and returns it with request code 17;
            // denial only shows a toast.
            AndPermission.with(activity)
                .runtime()
                .permission(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
                .onGranted { permissions ->
                    Matisse.from(activity)
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Dracula)
                        .countable(false)
                        .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                        .maxSelectable(1)
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .imageEngine(GlideEngine.getInstance())
                        .forResult(17)
                }
                .onDenied { permissions ->
                    ToastUtils.showLong(AppContext.getString_(R.string.t194))
                }
                .start()
        } catch (e: Exception) {
            // Failures of the permission request are ignored
        }
    }

    private fun dispatchTakePictureIntent(requestCode: Int, activity: Activity) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no camera app resolves the intent or creating the file throws IOException, nothing is
        // launched and no message is shown.
        takePictureIntent.resolveActivity(mView!!.context.packageManager)?.also {
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                null
            }
            photoFile?.also {
                // The authority, package name plus .fileprovider, must match a provider the app
                // declares; the camera app writes the photo to this URI.
                val photoURI: Uri = FileProvider.getUriForFile(
                    mView!!.context,
                    AppUtils.getAppPackageName() + ".fileprovider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                activity.startActivityForResult(takePictureIntent, requestCode)
            }
        }
    }

    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: String = CommonUtils.getPath(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a random part between prefix and suffix, so two captures in the same
        // second still get distinct names.
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            File(storageDir)
        ).apply {
            // The path is stored and sent to the view here, before the camera runs, because with
            // EXTRA_OUTPUT the image goes to this file rather than into the result.
            mCurrentPhotoPath = absolutePath
            mView?.onGetCameraPhotoPath(mCurrentPhotoPath)
        }
    }
}
