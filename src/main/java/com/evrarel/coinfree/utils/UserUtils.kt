package com.evrarel.coinfree.utils

import android.content.Context
import android.content.res.Configuration
import com.blankj.utilcode.util.SPUtils
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.http.model.response.UserInfoEntity
import com.evrarel.coinfree.others.BaseInterface
import com.evrarel.coinfree.others.FingerCallback
import com.evrarel.coinfree.ui.dialog.PaymentDialog
import java.util.Locale

/**
 * The signed-in user, kept in SharedPreferences: the login result (with its token) and the latest
 * account info, and the chosen language.
 */
object UserUtils {
    private const val KEY_USER = "user"
    private const val KEY_ACCOUNT_INFO = "account_info"
    // Read by LanguageInterceptor and sent as the Lang header.
    private const val KEY_LANGUAGE = "language"
    private const val KEY_UNIT = "unit"
    // The pay password (lowercase MD5) kept for fingerprint payment.
    private const val KEY_FINGER_PASSWORD = "finger_password"
    private const val LANG_CHINESE = "ZH_Hant"
    private const val LANG_ENGLISH = "EN"

    private fun sp(): SPUtils = SPUtils.getInstance()

    fun getToken(): String = getUser()?.token ?: ""

    fun getUser(): UserInfoEntity? = read(KEY_USER, UserInfoEntity::class.java)

    fun saveUser(user: UserInfoEntity) {
        sp().put(KEY_USER, RetrofitHelper.getGson().toJson(user))
    }

    /**
     * Takes the new name from the server's answer into the saved user and account info.
     */
    fun updateName(user: UserInfoEntity) {
        getUser()?.let {
            it.Name = user.Name
            saveUser(it)
        }
        getAccountInfo()?.let {
            it.Name = user.Name
            saveAccountInfo(it)
        }
    }

    fun clearUser() {
        sp().remove(KEY_USER)
        sp().remove(KEY_ACCOUNT_INFO)
    }

    fun getAccountInfo(): AccountInfo? = read(KEY_ACCOUNT_INFO, AccountInfo::class.java)

    fun saveAccountInfo(info: AccountInfo) {
        sp().put(KEY_ACCOUNT_INFO, RetrofitHelper.getGson().toJson(info))
    }

    fun getCountryCode(): String? = getAccountInfo()?.countryCode ?: getUser()?.countryCode

    fun getMobile(): String? = getAccountInfo()?.mobile ?: getUser()?.mobile

    /**
     * The language chosen in the app, or the system's when none was chosen.
     */
    fun isChinese(context: Context): Boolean {
        val language = sp().getString(KEY_LANGUAGE)
        if (language.isNullOrEmpty()) {
            return context.resources.configuration.locale.language == "zh"
        }
        return language == LANG_CHINESE
    }

    fun setchLanguageChinese(chinese: Boolean) {
        sp().put(KEY_LANGUAGE, if (chinese) LANG_CHINESE else LANG_ENGLISH)
    }

    /**
     * Shows the app's strings in the chosen language (values-zh for Chinese, the default ones for
     * English) in this context and in the application; with no choice the system's stands.
     */
    fun applyLanguage(context: Context) {
        val language = sp().getString(KEY_LANGUAGE)
        if (language.isNullOrEmpty()) {
            return
        }
        val locale = if (language == LANG_CHINESE) Locale.CHINESE else Locale.ENGLISH
        for (resources in listOf(context.applicationContext.resources, context.resources)) {
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    fun saveUnit(unit: String) {
        sp().put(KEY_UNIT, unit)
    }

    /**
     * The IM account id shown as the "add me" QR code; "" when the account info has none.
     */
    val imaccIdQr: String
        get() = getAccountInfo()?.IMAccID ?: ""

    /**
     * Asks for the pay password: by fingerprint when fingerprint payment is on and the device can
     * still use it, otherwise with the password dialog. The callback gets the password's lowercase
     * MD5.
     */
    fun startAuthentication(activity: BaseInterface, callback: FingerCallback) {
        val fingerManager = FingerManager.getInstance()
        if (isFingerOpen() && fingerManager.canUseFinger()) {
            fingerManager.authenticate(activity.getActivity(), callback)
        } else {
            PaymentDialog(activity, callback).show()
        }
    }

    fun isFingerOpen(): Boolean = getPassword().isNotEmpty()

    fun savePassword(password: String) {
        sp().put(KEY_FINGER_PASSWORD, password)
    }

    fun getPassword(): String = sp().getString(KEY_FINGER_PASSWORD)

    fun clearPassword() {
        sp().remove(KEY_FINGER_PASSWORD)
    }

    private fun <T> read(key: String, type: Class<T>): T? {
        val json = sp().getString(key)
        if (json.isNullOrEmpty()) {
            return null
        }
        return RetrofitHelper.getGson().fromJson(json, type)
    }
}
