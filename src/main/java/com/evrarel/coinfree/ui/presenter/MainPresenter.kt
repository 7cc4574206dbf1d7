/*
 * Checks the server's version record against the installed app and guides the user through
 * upgrading. checkUpdate fetches an UpdateEntity on the schedulers from RxUtil, and handleUpdate
 * compares versions and shows a dialog. That dialog's confirm button leads either to a direct APK
 * download or to the Play Store. toGooglePlay falls back from the store app to the store web page
 * and then to the same direct download, so showProgressDialog is where both paths end. On a forced
 * update, the dialog's other button ends the whole process instead.
 */
package com.evrarel.coinfree.ui.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.UpdateEntity
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.contract.MainContract
import com.evrarel.coinfree.ui.dialog.CommonDialog
import com.evrarel.coinfree.ui.dialog.ProgressDialog
import com.evrarel.coinfree.utils.CommonUtils
import com.evrarel.coinfree.utils.DownloadUtil
import com.evrarel.coinfree.utils.RxUtil
import io.github.g00fy2.versioncompare.Version
import com.yanzhenjie.permission.AndPermission
import java.io.File
import javax.inject.Inject
import kotlin.system.exitProcess

class MainPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<MainContract.View>(
    httpManager
), MainContract.Presenter {

    /**
     * Requests camera and external storage read/write at runtime. Both the granted and denied
     * callbacks are empty, so the outcome is not passed on, and any exception from building or
     * starting the request is caught and dropped.
     */
    override fun getPermission(activity: SimpleActivity) {
        try {
            AndPermission.with(activity).runtime().permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").onGranted { }.onDenied { }.start()
        } catch (e: Exception) {
        }
    }

    /**
     * The view must be attached, because the subscriber is built with mView!!. addSubscribe hands
     * the subscription to RxPresenter. Only a successful response reaches handleUpdate; other
     * outcomes stay with CommonSubscriber.
     */
    override fun checkUpdate() {
        addSubscribe(
            httpManager.checkUpdate().compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                object : CommonSubscriber<UpdateEntity>(mView!!) {
                    override fun onSuccess(data: UpdateEntity) {
                        handleUpdate(data)
                    }
                }
            )
        )
    }

    /**
     * Tries three targets in order: the market URI pinned to the Play Store package, then the
     * https store page in any handler, then an in-app download of updateEntity.url.
     * resolveActivity confirms a receiver exists before each startActivity, and
     * FLAG_ACTIVITY_NEW_TASK lets the view's context start it even if it is not an Activity.
     */
    private fun toGooglePlay(updateEntity: UpdateEntity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${AppUtils.getAppPackageName()}"))
        intent.setPackage("com.android.vending")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(mView!!.context.packageManager) != null) {
            mView!!.context.startActivity(intent)
        } else {
            val i = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=${AppUtils.getAppPackageName()}"
                )
            )
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (i.resolveActivity(mView!!.context.packageManager) != null) {
                mView!!.context.startActivity(i)
            } else {
                showProgressDialog(updateEntity.url)
            }
        }
    }

    private fun handleUpdate(updateEntity: UpdateEntity) {
        // The check compares version components numerically, not as text. For example, installed
        // 1.2.9 against server 1.10.0 counts as a new version.
        val hasNewVersion = Version(AppUtils.getAppVersionName()).isLowerThan(updateEntity.version)
        // An isForce of 1 gives the left button the alternate label and blocks dismissal. An
        // isForce of 0 shows Cancel and allows dismissal. Any other value, say 2, shows Cancel but
        // blocks dismissal, and tapping left then does nothing further here.
        val isForce = updateEntity.isForce
        if (hasNewVersion) {
            CommonDialog.Builder(mView?.context)
                .setTitle(AppContext.getString_(R.string.t304))
                .setContentText(updateEntity.message)
                .setLeftText(if (isForce == 1) AppContext.getString_(R.string.t305) else AppContext.getString_(R.string.t_cancel))
                .setRightText(AppContext.getString_(R.string.t_confirm))
                .setCancelable(isForce == 0)
                .setListener(object : CommonDialog.OnButtonclickListener {
                    override fun onClickButton(which: Int) {
                        if (which == CommonDialog.CLICK_POS_RIGHT) {
                            // Users whose country equals the fixed string get the direct APK
                            // download; everyone else takes the Play Store path.
                            if (updateEntity.country == "中国")
                                showProgressDialog(updateEntity.url)
                            else
                                toGooglePlay(updateEntity)
                        } else {
                            // On a forced update, every button other than the right one ends the
                            // app. Activities are finished first, then the process is killed, and
                            // exitProcess covers the case where killProcess returns.
                            if (isForce == 1) {
                                ActivityUtils.finishAllActivities()
                                android.os.Process.killProcess(android.os.Process.myPid())
                                exitProcess(0)
                            }
                        }
                    }
                }).show()
        }
    }

    private fun showProgressDialog(downUrl: String) {
        // Does nothing once the view is detached. The cast requires the view's context to be an
        // Activity, because the listener uses runOnUiThread.
        val context = mView?.context ?: return
        val activity = context as Activity
        val progressDialog = ProgressDialog(activity)
        progressDialog.show()
        // The APK is saved as coinfree.apk under the path CommonUtils gives for the downloads
        // directory, overwriting nothing else here.
        val path = CommonUtils.getPath(Environment.DIRECTORY_DOWNLOADS)
        try {
            DownloadUtil.get().download(downUrl, path,
                "coinfree.apk", object : DownloadUtil.OnDownloadListener {
                // Progress is posted to the UI thread, because the dialog is a view and the
                // listener is not guaranteed to run on the main thread.
                override fun onDownloading(progress: Int) {
                    activity.runOnUiThread {
                        progressDialog.setProgress(progress)
                    }
                }
                // Closes the dialog, then has AndPermission start the package installer for the
                // downloaded file using the application context. Errors from the install request
                // are caught and dropped.
                override fun onDownloadSuccess(file: File) {
                    progressDialog.dismiss()
                    try {
                        AndPermission.with(AppContext.getContext())
                            .install()
                            .file(file)
                            .start()
                    } catch (e: java.lang.Exception) {
                    }
                }
                // Any download failure closes the dialog and shows the same fixed message on the
                // UI thread.
                override fun onDownloadFailed(ex: Exception) {
                    progressDialog.dismiss()
                    activity.runOnUiThread { mView?.showErrorMsg("download error") }
                }
            })
        } catch (e: Exception) {
            // Handles exceptions thrown synchronously while starting the download, as opposed to
            // failures reported later through onDownloadFailed.
            mView?.showErrorMsg("download error")
            progressDialog.dismiss()
        }
    }

}
