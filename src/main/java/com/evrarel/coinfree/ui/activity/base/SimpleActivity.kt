/*
 * Common base for activities. onCreate applies the user's language, inflates getLayout(), binds
 * ButterKnife views and stores this as mContext. It then calls onViewCreated, initEventAndData and
 * initTitle in that order. It also owns one lazily created LoadingDialog shared by every show and
 * dismiss call, and styles the system bars with ImmersionBar.
 */
package com.evrarel.coinfree.ui.activity.base

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import butterknife.Unbinder
import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.others.BaseInterface
import com.evrarel.coinfree.ui.dialog.LoadingDialog
import com.evrarel.coinfree.utils.UserUtils
import com.gyf.immersionbar.ImmersionBar

/**
 * describe：simple activity，包含初始化等操作
 */

abstract class SimpleActivity : AppCompatActivity(), BaseInterface {

    /**
     * Both are set in onCreate, so reading them earlier throws.
     */
    lateinit var mUnBinder: Unbinder
    lateinit var mContext: Activity
    /**
     * Null until the first showLoadingDialog call, then reused for the activity's lifetime.
     */
    private var loadBuilder: LoadingDialog.Builder? = null

    override fun showLoadingDialog() {
        showLoadingDialog(getString(R.string.t_loading))
    }

    /**
     * The back key can cancel the dialog but an outside touch cannot. While the dialog is showing,
     * a new msg is ignored and the first text stays.
     */
    override fun showLoadingDialog(msg: String) {
        if (loadBuilder == null) {
            loadBuilder = LoadingDialog.Builder(this)
                .setCancelable(true)
                .setCancelOutside(false)
            loadBuilder?.show(msg)
        } else {
            if (loadBuilder!!.isShowing()) {
                return
            }
            loadBuilder?.show(msg)
        }
    }

    override fun getActivity(): Activity {
        return mContext
    }

    /**
     * Does nothing if no dialog was ever created or it is already hidden, so error paths and
     * onDestroy can call it without checks.
     */
    override fun dismisDialog() {
        if (loadBuilder == null) {
            return
        }
        if (loadBuilder!!.isShowing()) {
            loadBuilder?.cancel()
        }
    }

    fun finishActivity() {
        ActivityUtils.finishActivity(this, true)
    }

    /**
     * applyLanguage runs before setContentView, so whatever it changes already applies when the
     * layout is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserUtils.applyLanguage(this)
        setContentView(getLayout())
        mUnBinder = ButterKnife.bind(this)
        mContext = this
        // Subclass hooks run only after the views are bound and mContext is set.
        onViewCreated()
        initEventAndData()
        initTitle()
    }

    open fun onViewCreated() {}

    protected abstract fun initEventAndData()

    protected abstract fun getLayout(): Int

    open fun initTitle() {
        // Dark status-bar icons need API 23, so older versions get a black status bar instead of
        // white.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            ImmersionBar.with(this).apply {
                navigationBarColor(R.color.white)
                autoDarkModeEnable(true)
                statusBarColor(R.color.white)
                statusBarDarkFont(true)
            }.init()
        }else{
            ImmersionBar.with(this).apply {
                navigationBarColor(R.color.white)
                autoDarkModeEnable(true)
                statusBarColor(R.color.black)
                statusBarDarkFont(true)
            }.init()
        }
    }

    /**
     * The dialog is dismissed after super.onDestroy, using the loadBuilder this activity still
     * holds.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.mUnBinder.unbind()
        dismisDialog()
    }
}
