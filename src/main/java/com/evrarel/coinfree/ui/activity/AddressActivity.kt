/*
 * Creates, views, edits and deletes a saved address entry, with the mode taken from the
 * "page_status" extra: 0 creates, 1 shows an entry read-only with a delete button, and 2 edits it.
 * initEventAndData sets the mode and fills the fields from the serialized "data" bean, and
 * initTitle shapes the title bar from the same mode. Typed or scanned addresses go to the
 * presenter on each change. Saving waits for an authentication step, deleting waits for a confirm
 * dialog, and the presenter reports back through onSuccess.
 */
package com.evrarel.coinfree.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.AddrListBean
import com.evrarel.coinfree.others.FingerCallback
import com.evrarel.coinfree.qrcode.QRCodeActivity
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.AddressContract
import com.evrarel.coinfree.ui.dialog.CommonDialog
import com.evrarel.coinfree.ui.presenter.AddressPresenter
import com.evrarel.coinfree.utils.FingerManager
import com.evrarel.coinfree.utils.UserUtils
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.act_address.*

class AddressActivity : BaseActivity<AddressPresenter>(), AddressContract.View {

    private var pageStatus: Int = 0//0是创建地址 1是查看地址
    // Set only in modes 1 and 2 from the "data" extra; it stays null when creating, so ID-based
    // calls then send an empty string.
    var addrBean: AddrListBean? = null
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun onSuccess(operaType: Int) {
        when (operaType) {
            // operaType 2 closes every activity above AddressListActivity, including both the edit
            // screen and the read-only screen it came from; any other type closes only this
            // screen.
            2 -> ActivityUtils.finishToActivity(AddressListActivity::class.java, false)
            else -> finishActivity()
        }
    }

    // Built on the first delete tap and reused for later taps.
    private val commonDialog: CommonDialog.Builder by lazy {
        CommonDialog.Builder(mContext)
                .setTitle(getString(R.string.t199))
                .setLeftText(getString(R.string.t_cancel))
                .setRightText(getString(R.string.t_confirm))
                .setListener(object : CommonDialog.OnButtonclickListener {
                    override fun onClickButton(id: Int) {
                        // Only a click reported with id 34 starts the delete; any other id does
                        // nothing here.
                        if (id == 34) {
                            showLoadingDialog(getString(R.string.t200))
                            mPresenter.deleteAddr(addrBean?.ID ?: "", tv_address.text.toString())
                        }
                    }

                })
    }

    override fun initEventAndData() {
        pageStatus = intent.extras?.getInt("page_status") ?: 0
        // The watcher is attached before the fields are prefilled below, so the setText calls in
        // modes 1 and 2 also run caseAddressType for the stored address.
        et_address.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mPresenter.caseAddressType(s.toString(), layout_address, iv_address, tv_address)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        when (pageStatus) {
            0 -> {
                tv_delete.visibility = View.GONE
                shadowLayout.visibility = View.VISIBLE
            }
            2 -> {
                tv_delete.visibility = View.GONE
                shadowLayout.visibility = View.VISIBLE
                val extras = intent.extras
                if (extras != null) {
                    addrBean = extras.getSerializable("data") as AddrListBean
                    et_address.setText(addrBean?.addr ?: "")
                    address_name.setText(addrBean?.name ?: "")
                    // Puts the cursor after the prefilled name, so a 4-character name places it at
                    // position 4.
                    address_name.setSelection(addrBean?.name?.length ?: 0)
                }
            }
            1 -> {
                val extras = intent.extras
                if (extras != null) {
                    addrBean = extras.getSerializable("data") as AddrListBean
                    et_address.setText(addrBean?.addr ?: "")
                    address_name.setText(addrBean?.name ?: "")
                    // Making both fields non-focusable keeps mode 1 read-only.
                    et_address.isFocusable = false
                    et_address.isFocusableInTouchMode = false
                    address_name.isFocusable = false
                    address_name.isFocusableInTouchMode = false
                    tv_delete.visibility = View.VISIBLE
                    shadowLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is treated as a scan, since the QR scanner is the only activity started
        // for a result here; a missing "qr_result" becomes an empty string.
        if (resultCode == RESULT_OK) {
            val result: String = data?.getStringExtra("qr_result") ?: ""
            mPresenter.handleAddress(result, et_address)
        }
    }

    @OnClick(R.id.iv_left, R.id.tv_title_right, R.id.iv_right, R.id.tv_delete, R.id.tv_next)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> finishActivity()
            R.id.iv_right -> {
                try {
                    // The scanner opens only after the camera permission is granted; a denial
                    // shows a toast instead.
                    AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.CAMERA)
                            .onGranted { permissions ->
                                ActivityUtils.startActivityForResult(this, QRCodeActivity::class.java, 0x11)
                            }
                            .onDenied {
                                ToastUtils.showLong(getString(R.string.t194))
                            }
                            .start()
                } catch (e: Exception) {
                }
            }
            R.id.tv_delete -> {
                commonDialog.show()
            }
            R.id.tv_next -> {
                val addressName = address_name.text.toString()
                // A name made only of whitespace counts as empty.
                if (TextUtils.isEmpty(addressName.trim())) {
                    ToastUtils.showShort(getString(R.string.t201))
                    return
                }
                // layout_address is passed to caseAddressType on every text change, and saving is
                // refused unless it is visible.
                if (layout_address.visibility != View.VISIBLE) {
                    ToastUtils.showShort(getString(R.string.t202))
                    return
                }
                // Saving runs only after authentication succeeds, and the fields are read again
                // inside the callback, so their values at that moment are what get sent.
                UserUtils.startAuthentication(this, object : FingerCallback {
                    override fun onAuthorizeSuccess(password: String) {
                        val name = address_name.text.toString().trim()
                        val address = et_address.text.toString().trim()
                        showLoadingDialog()
                        // Mode 0 adds a new entry; every other mode updates the entry by its ID.
                        if (pageStatus == 0) {
                            mPresenter.addAddress(address, name, tv_address.text.toString())
                        } else {
                            mPresenter.updateAddr(addrBean?.ID ?: "", address, name, tv_address.text.toString())
                        }
                    }
                })
            }
            R.id.tv_title_right -> {
                val bundle = Bundle()
                bundle.putSerializable("data", addrBean)
                // Opens a new edit screen in mode 2 on top of this read-only one, with the same
                // bean.
                bundle.putInt("page_status", 2)
                ActivityUtils.startActivity(bundle, AddressActivity::class.java)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        // pageStatus keeps its default 0 until initEventAndData reads the extra; modes 0 and 2
        // show the scan icon, and mode 1 shows the text action that opens editing.
        when (pageStatus) {
            0 -> {
                tv_title.text = getString(R.string.t203)
                iv_right.setImageResource(R.mipmap.ico_scan)
                iv_right.visibility = View.VISIBLE
            }
            1 -> {
                tv_title.text = getString(R.string.t204)
                tv_title_right.visibility = View.VISIBLE
                tv_title_right.text = getString(R.string.t206)
            }
            2 -> {
                tv_title.text = getString(R.string.t205)
                iv_right.setImageResource(R.mipmap.ico_scan)
                iv_right.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including after the scanner or the permission
        // prompt closes.
        FingerManager.getInstance().resumeIdentify()
    }

    override fun getLayout(): Int {
        return R.layout.act_address
    }

}
