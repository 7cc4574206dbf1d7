/*
 * Settings screen: shows the stored account's avatar, name, language label and a binding hint, and
 * sends each row tap to its own screen. Avatar changes go through SelectPhotoDialog, whose
 * onCamera and onTakePhoto callbacks ask ProfilePresenter to start a capture or pick. The result
 * comes back in onActivityResult under request code 17 or 18, and the chosen file is uploaded.
 * onPhotoUpload then reloads the image and posts MessageEvent(17). For code 18 the presenter must
 * first have delivered the path through onGetCameraPhotoPath.
 */
package com.evrarel.coinfree.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.ProflieContract
import com.evrarel.coinfree.ui.dialog.SelectPhotoDialog
import com.evrarel.coinfree.ui.presenter.ProfilePresenter
import com.evrarel.coinfree.utils.UserUtils
import com.zhihu.matisse.Matisse

import kotlinx.android.synthetic.main.act_setting.*

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity<ProfilePresenter>(), ProflieContract.View, SelectPhotoDialog.onSelectListener {
    /**
     * Built on first access; onPause also touches it, so it exists after the first pause even if
     * it was never shown.
     */
    private val photoDialog: SelectPhotoDialog by lazy { SelectPhotoDialog(mContext, this) }
    /**
     * Set only by onGetCameraPhotoPath; request code 18 uploads whatever it holds, which is empty
     * until then.
     */
    private var cameraPhotoPath = ""

    override fun initEventAndData() {
        val accountInfo = UserUtils.getAccountInfo()
        accountInfo?.let {
            // The avatar URL is Constants.PHOTO_HOST plus the stored photo path; with no stored
            // account no image is loaded.
            GlideEngine.getInstance().loadImage(mContext, Constants.PHOTO_HOST + it.photo, ivAvator)
        }
        // Only isChinese decides the label, so any other locale shows "English".
        if (UserUtils.isChinese(this)) {
            tvLanguage.text = "繁體中文"
        } else {
            tvLanguage.text = "English"
        }
        // loginType 1 checks the email binding, and any other type checks Google auth. A null
        // account also goes to the else branch, where null == true is false, so tvBind shows t450.
        if (accountInfo?.loginType == 1) {
            //邮箱用户是否绑定邮箱
            if (accountInfo.isBindEmail == true) {
                tvBind.visibility = View.INVISIBLE
            } else {
                tvBind.text = getString(R.string.t208)
            }
        } else {
            //谷歌验证码是否绑定
            if (accountInfo?.isBindGoogleAuth == true) {
                tvBind.visibility = View.INVISIBLE
            } else {
                tvBind.text = getString(R.string.t450)
            }
        }
    }

    @OnClick(
        R.id.iv_back,
        R.id.rlAvator,
        R.id.rlNickName,
        R.id.rlAddress,
        R.id.rlLanguage,
        R.id.rlAbout,
        R.id.rlSafe,
        R.id.btnLogout
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.rlAvator -> {
                //头像
                photoDialog.show()
            }
            R.id.rlNickName -> {
                //昵称
                ActivityUtils.startActivity(NickActivity::class.java)
            }
            R.id.rlAddress -> {
                //地址管理
                ActivityUtils.startActivity(AddressListActivity::class.java)
            }
            R.id.rlAbout -> {
                //关于我们
                ActivityUtils.startActivity(AboutActivity::class.java)
            }
            R.id.rlSafe -> {
                //安全中心
                ActivityUtils.startActivity(SafetyCenterActivity::class.java)
            }
            R.id.rlLanguage -> ActivityUtils.startActivity(LanguageActivity::class.java)//多语言
            R.id.btnLogout -> {
                //退出登录
                ActivityUtils.startActivity(LoginActivity::class.java)
            }
        }
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Called after the upload finishes; filePath is joined to PHOTO_HOST the same way as in
     * initEventAndData.
     */
    override fun onPhotoUpload(filePath: String) {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.t236))
        EventBus.getDefault().post(MessageEvent(17))
        GlideEngine.getInstance().loadImage(mContext, Constants.PHOTO_HOST + filePath, ivAvator)
    }

    override fun onGetCameraPhotoPath(filePath: String) {
        this.cameraPhotoPath = filePath
    }

    override fun onCamera() {
        mPresenter.openCamera(this)
    }

    override fun onTakePhoto() {
        mPresenter.takePhoto(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so no loading dialog and no upload happen.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                17 -> {
                    //GALLERY_REQUEST_CODE
                    val imageList = Matisse.obtainPathResult(data)
                    // Only the first picked path is uploaded.
                    val path = imageList[0]
                    showLoadingDialog(getString(R.string.t237))
                    mPresenter.uploadPhoto(path)
                }
                18 -> {
                    //CAMERA_REQUEST_CODE
                    showLoadingDialog(getString(R.string.t237))
                    mPresenter.uploadPhoto(cameraPhotoPath)
                }
            }
        }
    }

    /**
     * The name is read here rather than in initEventAndData, so a name changed in NickActivity
     * shows on return.
     */
    override fun onResume() {
        super.onResume()
        //用户名
        val accountInfo = UserUtils.getAccountInfo()
        accountInfo?.let {
            tvName.text = accountInfo.name
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the photo dialog from remaining open when another screen covers this one.
        photoDialog.dismiss()
    }

    override fun getLayout(): Int {
        return R.layout.act_setting
    }
}
