/*
 * Shows a bottom-anchored dialog that asks for one of three kinds of verification code, with the
 * title, label and hint chosen by the input type given to the constructor. For SMS and email, the
 * send button disables itself, starts mTimer and requests a code through HttpManager. A
 * non-success reply or an error shows a toast, cancels and finishes the timer, and re-enables the
 * button. Confirming dismisses the dialog and passes the trimmed, non-empty code to the callback,
 * and every dismissal clears the field so a reused instance opens empty.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.base.Response
import com.evrarel.coinfree.http.model.response.CommonResponse
import com.evrarel.coinfree.others.CommonTimer
import com.evrarel.coinfree.utils.RxUtil
import io.reactivex.functions.Consumer
import org.json.JSONObject

class InputCodeDialog(context: Context, private var inputType: InpuType, private val callback: ValueCallback<String>) :
    BaseDialog(
        context
    ) {
    /**
     * The kinds of code the dialog can ask for; only SMSCODE and EMAIL show the send button and
     * issue a request.
     */
    enum class InpuType {
        SMSCODE, GOOGLEAUTH, EMAIL
    }

    /**
     * Lazy so the btnSend lookup runs on first use; a plain initializer here would run before the
     * init block assigns rootView. The timer is built with 60000 and 1000 and the send button.
     */
    private val mTimer by lazy {
        val btnSend = rootView.findViewById<TextView>(R.id.btnSend)
        CommonTimer(60 * 1000, 1 * 1000, btnSend)

    }

    init {
        // Inflated without a parent; rootView and dialog are BaseDialog fields that dismiss, show
        // and setScaleWidth depend on, so both must be set here.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input_code, null)
        ButterKnife.bind(this, rootView)
        dialog = MyDialog(context, R.style.ActionSheetDialogStyle, rootView)
        dialog.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
        // Anchors the window at the bottom centre; the attributes are written back so the zero x
        // and y offsets take effect.
        val mDialogWindow = dialog.window
        mDialogWindow?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val lp = mDialogWindow?.attributes
        if (lp != null) {
            lp.x = 0
            lp.y = 0
        }
        mDialogWindow?.attributes = lp

        // Each type sets the title, label and hint; GOOGLEAUTH hides the send button, so that code
        // is typed in without any request from this dialog.
        when (inputType) {
            InpuType.SMSCODE -> {
                rootView.findViewById<TextView>(R.id.dialog_title).text =
                    AppContext.getString_(R.string.t280)
                rootView.findViewById<TextView>(R.id.tvCodeType).text =
                    AppContext.getString_(R.string.t127)
                rootView.findViewById<AppCompatEditText>(R.id.etPassWord).hint =
                    AppContext.getString_(R.string.t128)
                rootView.findViewById<TextView>(R.id.btnSend).visibility = View.VISIBLE
            }
            InpuType.GOOGLEAUTH -> {
                rootView.findViewById<TextView>(R.id.dialog_title).text =
                    AppContext.getString_(R.string.t129)
                rootView.findViewById<TextView>(R.id.tvCodeType).text =
                    AppContext.getString_(R.string.t129)
                rootView.findViewById<AppCompatEditText>(R.id.etPassWord).hint =
                    AppContext.getString_(R.string.t130)
                rootView.findViewById<TextView>(R.id.btnSend).visibility = View.GONE
            }
            InpuType.EMAIL -> {
                rootView.findViewById<TextView>(R.id.dialog_title).text =
                    AppContext.getString_(R.string.t131)
                rootView.findViewById<TextView>(R.id.tvCodeType).text =
                    AppContext.getString_(R.string.t131)
                rootView.findViewById<AppCompatEditText>(R.id.etPassWord).hint =
                    AppContext.getString_(R.string.t132)
                rootView.findViewById<TextView>(R.id.btnSend).visibility = View.VISIBLE
            }
        }
        rootView.findViewById<AppCompatEditText>(R.id.etPassWord).requestFocus()
        // Clears the field on every dismissal, whether by close, confirm, back or an outside
        // touch, so showing the same instance again starts empty.
        dialog.setOnDismissListener {
            rootView.findViewById<AppCompatEditText>(R.id.etPassWord).setText("")
        }

    }


    @OnClick(R.id.ivClose, R.id.tvSure, R.id.btnSend)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivClose -> {
                dismiss()
            }
            R.id.tvSure -> {
                // Trimming means "  123456 " is delivered as "123456", and input of only spaces
                // counts as empty.
                val code = rootView.findViewById<AppCompatEditText>(R.id.etPassWord).text.toString()
                    .trim()
                // Empty input keeps the dialog open and only shows a toast.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(AppContext.getString_(R.string.t281))
                } else {
                    // Dismissing first clears the field, but the code was already read, so the
                    // callback still gets the entered value.
                    dismiss()
                    callback.onReceiveValue(code)
                }
            }
            R.id.btnSend -> {
                // Disabled before the request so repeated taps cannot send again while it is
                // pending; only the failure paths below re-enable it.
                rootView.findViewById<TextView>(R.id.btnSend).apply {
                    isEnabled = false
                }
                mTimer.start()
                when (inputType) {
                    InpuType.SMSCODE -> {
                        HttpManager.instance.sendSmsCode().compose(RxUtil.rxSchedulerHelper())
                            .subscribe(Consumer<Response<CommonResponse>> {
                                // A reply whose code differs from CODE_SUCCESS undoes the send
                                // state: a toast with the server message, the timer cancelled and
                                // finished, and the button enabled again. On success nothing runs
                                // here and the timer keeps going.
                                if (it.code != CommonSubscriber.CODE_SUCCESS) {
                                    ToastUtils.showShort(it.msg)
                                    mTimer.cancel()
                                    mTimer.onFinish()
                                    rootView.findViewById<TextView>(R.id.btnSend).apply {
                                        isEnabled = true
                                    }
                                }
                            }, Consumer<Throwable> {
                                // Network or parsing errors show a fixed message instead of a
                                // server one, then reset the timer and button the same way.
                                ToastUtils.showShort(AppContext.getString_(R.string.t282))
                                mTimer.cancel()
                                mTimer.onFinish()
                                rootView.findViewById<TextView>(R.id.btnSend).apply {
                                    isEnabled = true
                                }
                            })
                    }
                    InpuType.EMAIL -> {
                        // Same flow as the SMS branch, but the reply body is typed as a JSONObject
                        // rather than CommonResponse.
                        HttpManager.instance.sendEmail().compose(RxUtil.rxSchedulerHelper())
                            .subscribe(Consumer<Response<JSONObject>> {
                                if (it.code != CommonSubscriber.CODE_SUCCESS) {
                                    ToastUtils.showShort(it.msg)
                                    mTimer.cancel()
                                    mTimer.onFinish()
                                    rootView.findViewById<TextView>(R.id.btnSend).apply {
                                        isEnabled = true
                                    }
                                }
                            }, Consumer<Throwable> {
                                ToastUtils.showShort(AppContext.getString_(R.string.t282))
                                mTimer.cancel()
                                mTimer.onFinish()
                                rootView.findViewById<TextView>(R.id.btnSend).apply {
                                    isEnabled = true
                                }
                            })
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun show() {
        super.show()
        // The full-width scale is applied after super.show, once the window exists.
        setScaleWidth(1.0)
    }
}
