package com.evrarel.coinfree.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.EncryptUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.others.FingerCallback
import com.evrarel.coinfree.ui.dialog.FingerDialog

/**
 * Fingerprint payment: the pay password is kept once a fingerprint has confirmed it, and later
 * handed out for each fingerprint the sensor accepts. While a check runs, FingerDialog shows.
 */
@SuppressLint("MissingPermission")
class FingerManager private constructor() {

    private var fingerprintManager: FingerprintManager? = null
    private var dialog: FingerDialog? = null
    private var onIdentified: (() -> Unit)? = null
    /** Set while the sensor listens; null when it stopped. */
    private var cancellationSignal: CancellationSignal? = null

    companion object {
        private val manager by lazy { FingerManager() }

        @JvmStatic
        fun getInstance(): FingerManager = manager
    }

    fun init() {
        if (fingerprintManager == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = AppContext.getContext().getSystemService(FingerprintManager::class.java)
        }
    }

    /** Whether the device has a fingerprint sensor with at least one fingerprint enrolled. */
    fun canUseFinger(): Boolean {
        init()
        val manager = fingerprintManager ?: return false
        return try {
            manager.isHardwareDetected && manager.hasEnrolledFingerprints()
        } catch (e: SecurityException) {
            false
        }
    }

    /**
     * After a fingerprint check, keeps the (already verified) pay password for fingerprint payment
     * and passes it on as its lowercase MD5.
     */
    fun openBiometricPayment(activity: Activity, password: String, callback: FingerCallback) {
        identify(activity) {
            val payPassword = EncryptUtils.encryptMD5ToString(password).toLowerCase()
            UserUtils.savePassword(payPassword)
            callback.onAuthorizeSuccess(payPassword)
        }
    }

    /** After a fingerprint check, passes on the kept pay password. */
    fun authenticate(activity: Activity, callback: FingerCallback) {
        identify(activity) {
            callback.onAuthorizeSuccess(UserUtils.getPassword())
        }
    }

    /**
     * Listens again when the fingerprint dialog still shows but the system stopped the sensor, as it
     * does while the app is in the background. Called from the screens' onResume.
     */
    fun resumeIdentify() {
        if (dialog?.getDialog_()?.isShowing == true && cancellationSignal == null) {
            startListening()
        }
    }

    private fun identify(activity: Activity, onSuccess: () -> Unit) {
        stopIdentify()
        val fingerDialog = FingerDialog(activity)
        // Cancel, back and a tap outside all dismiss the dialog, which ends the check.
        fingerDialog.getDialog_().setOnDismissListener { stopIdentify() }
        dialog = fingerDialog
        onIdentified = onSuccess
        fingerDialog.show()
        startListening()
    }

    private fun stopIdentify() {
        cancellationSignal?.cancel()
        cancellationSignal = null
        onIdentified = null
        val shown = dialog
        dialog = null
        shown?.dismiss()
    }

    private fun startListening() {
        val manager = fingerprintManager ?: return
        val signal = CancellationSignal()
        cancellationSignal = signal
        manager.authenticate(null, signal, 0, object : FingerprintManager.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                if (signal !== cancellationSignal) {
                    return
                }
                cancellationSignal = null
                val action = onIdentified
                stopIdentify()
                action?.invoke()
            }

            override fun onAuthenticationFailed() {
                dialog?.setTip(AppContext.getContext().getString(R.string.fingerprint_failed))
            }

            override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                helpString?.let { dialog?.setTip(it.toString()) }
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                if (signal !== cancellationSignal) {
                    return
                }
                cancellationSignal = null
                // A cancel by the system is taken up again by resumeIdentify; other errors, such as
                // too many attempts, are shown.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    errString?.let { dialog?.setTip(it.toString()) }
                }
            }
        }, Handler(Looper.getMainLooper()))
    }
}
