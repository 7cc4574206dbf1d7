/*
 * Wraps each backend request in a method that collects its fields, signs them and hands the signed
 * body to the Retrofit service interface, returning that interface's Flowable of a Response
 * wrapper. Callers go through the shared instance. Each method opens a ParamsBuilder and appends
 * its fields; most add the session token read from UserUtils at that moment. It then calls
 * build(), which passes the JSON text and Constants.APP_KEY to Mobile.signV2 and parses the
 * returned text into a Gson JsonObject. Building and signing run on the calling thread when the
 * method is invoked, so every field, including tokens and timestamps, is fixed then and not when
 * the Flowable is subscribed.
 */
package com.evrarel.coinfree.http

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.model.CodeBean
import com.evrarel.coinfree.http.model.SuggestFeesBean
import com.evrarel.coinfree.http.model.base.Response
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.http.model.response.AddrListEntity
import com.evrarel.coinfree.http.model.response.ArticleEntity
import com.evrarel.coinfree.http.model.response.AssetsIndexEntity
import com.evrarel.coinfree.http.model.response.AssetsListEntity
import com.evrarel.coinfree.http.model.response.AwardListEntity
import com.evrarel.coinfree.http.model.response.AwardNewEntity
import com.evrarel.coinfree.http.model.response.BTCTransBean
import com.evrarel.coinfree.http.model.response.BTCTransListEntity
import com.evrarel.coinfree.http.model.response.BoxListEntity
import com.evrarel.coinfree.http.model.response.BoxOpenEntity
import com.evrarel.coinfree.http.model.response.BoxTypeEntity
import com.evrarel.coinfree.http.model.response.CodeWalletBalanceEntity
import com.evrarel.coinfree.http.model.response.CommonResponse
import com.evrarel.coinfree.http.model.response.CountryCodeEntity
import com.evrarel.coinfree.http.model.response.ETHTransBean
import com.evrarel.coinfree.http.model.response.ETHTransListEntity
import com.evrarel.coinfree.http.model.response.EarnCoinEntity
import com.evrarel.coinfree.http.model.response.ExistsResponse
import com.evrarel.coinfree.http.model.response.FriendListBean
import com.evrarel.coinfree.http.model.response.FriendListEntity
import com.evrarel.coinfree.http.model.response.InviteListEntity
import com.evrarel.coinfree.http.model.response.LoginAuthEntity
import com.evrarel.coinfree.http.model.response.PointEntity
import com.evrarel.coinfree.http.model.response.PriceEntity
import com.evrarel.coinfree.http.model.response.PtsTransferDataEntity
import com.evrarel.coinfree.http.model.response.RankEntity
import com.evrarel.coinfree.http.model.response.TRONTransBean
import com.evrarel.coinfree.http.model.response.TopMonthEntity
import com.evrarel.coinfree.http.model.response.TransferListEntity
import com.evrarel.coinfree.http.model.response.TronTransListEntity
import com.evrarel.coinfree.http.model.response.UpdateEntity
import com.evrarel.coinfree.http.model.response.UserInfoEntity
import com.evrarel.coinfree.utils.UserUtils
import com.google.gson.JsonObject
import io.reactivex.Flowable
import mobile.Mobile
import org.json.JSONObject

/**
 * Keeps no state per request. Its fields are handles taken from RetrofitHelper when the object is
 * built, so concurrent calls share only those handles and never a builder.
 */
class HttpManager {

    private var mGson = RetrofitHelper.getGson()
    /**
     * Every request method below calls exactly one method of this interface, passing the
     * JsonObject that ParamsBuilder.build() returned.
     */
    private var mApi: Api = RetrofitHelper.get()

    companion object {
        // Created on first access under a lock in SYNCHRONIZED mode, so concurrent first calls
        // still get one HttpManager and, through it, one call to RetrofitHelper.get().
        val instance: HttpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpManager()
        }
    }

    /**
     * Sends only the session token. As with the other methods that call UserUtils.getToken(), the
     * token is read when this method runs, so a Flowable created before the stored token changes
     * still carries the old token when it is subscribed later.
     */
    fun freeGameTicket():Flowable<Response<PointEntity>> {
        return mApi.freeGameTicket(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * GameTime is the current time in whole seconds. getNowMills() returns epoch milliseconds and
     * Long division truncates, so 5_250 ms becomes 5. Because the quotient is a Long, Kotlin picks
     * the Long overload of append, and the value is sent as a JSON number.
     */
    fun freeGameWatchAd(gameSign:String): Flowable<Response<Boolean>> {
        return mApi.freeGameWatchAd(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GameTime", TimeUtils.getNowMills()/1000)
                .append("GameSign", gameSign)
                .build()
        )
    }

    /**
     * Page is forwarded exactly as given, with no check for zero or negative values. PageSize is
     * fixed at 20. Both are Ints, so they go through the Number overload and arrive as JSON
     * numbers.
     */
    fun getTransList(page:Int): Flowable<Response<TransferListEntity>> {
        return mApi.getTransList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .build()
        )
    }

    /**
     * All four verification values from codeBean are appended on every call, whether or not they
     * are filled in. The key set therefore never changes, and the server sees empty codes rather
     * than missing keys.
     */
    fun assetsTransfer(
        chainType: String,
        coinType: String,
        toAddr: String,
        amount: String,
        codeBean: CodeBean
    ): Flowable<Response<JSONObject>> {
        return mApi.assetsTransfer(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ChainType", chainType)
                .append("CoinType", coinType)
                .append("ToAddr", toAddr)
                .append("Amount", amount)
                .append("PayPassword", codeBean.payPassword)
                .append("SMSCode", codeBean.smsCode)
                .append("GoogleAuthCode", codeBean.googleCode)
                .append("EmailCode", codeBean.emailCode)
                .build()
        )
    }

    /**
     * Amount travels as the caller's string, so any rounding or decimal formatting is whatever the
     * caller produced. The response type is the same PtsTransferDataEntity that getPtsTransferData
     * returns.
     */
    fun getWithDrawData(
        chainType: String,
        coinType: String,
        amount: String
    ): Flowable<Response<PtsTransferDataEntity>> {
        return mApi.getWithDrawData(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ChainType", chainType)
                .append("CoinType", coinType)
                .append("Amount", amount)
                .build()
        )
    }

    /**
     * The target user goes under ToBoolID. The four verification fields come from codeBean in the
     * same order that assetsTransfer uses.
     */
    fun ptsTransfer(
        toBoolId: String, points: String, codeBean: CodeBean
    ): Flowable<Response<JSONObject>> {

        return mApi.ptsTransfer(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ToBoolID", toBoolId)
                .append("Points", points)
                .append("PayPassword", codeBean.payPassword)
                .append("SMSCode", codeBean.smsCode)
                .append("GoogleAuthCode", codeBean.googleCode)
                .append("EmailCode", codeBean.emailCode)
                .build()
        )
    }

    /**
     * Sends only the token and Points, without the verification fields that ptsTransfer adds.
     */
    fun getPtsTransferData(points:String): Flowable<Response<PtsTransferDataEntity>> {

        return mApi.getPtsTransferData(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Points", points)
                .build()
        )
    }

    /**
     * Token-only request. The body differs from getFirstBoxTicket and the other token-only calls
     * only in the Api endpoint that receives it.
     */
    fun getAssetsIndex(): Flowable<Response<AssetsIndexEntity>> {
        return mApi.getAssetsIndex(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * getFirstBoxTicket and getFirstGameTicket send identical token-only bodies and expect
     * PointEntity. Only the endpoint tells them apart.
     */
    fun getFirstBoxTicket(): Flowable<Response<PointEntity>> {
        return mApi.getFirstBoxTicket(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    fun getFirstGameTicket(): Flowable<Response<PointEntity>> {
        return mApi.getFirstGameTicket(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * Same body and response type as getBoxList below; only the Api method differs.
     */
    fun getMyBoxList(): Flowable<Response<BoxTypeEntity>> {
        return mApi.getMyBoxList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * ExchangeArr is one string built by the caller. It is neither split nor checked here.
     */
    fun buyBox(exchangeArr: String): Flowable<Response<CommonResponse>> {
        return mApi.buyBox(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ExchangeArr", exchangeArr)
                .build()
        )
    }

    fun getBoxList(): Flowable<Response<BoxTypeEntity>> {
        return mApi.getBoxList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * Returns CommonResponse, not a typed balance entity, so callers read the balance out of that
     * generic shape.
     */
    fun getPtsBalance(): Flowable<Response<CommonResponse>> {
        return mApi.getPtsBalance(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * Sends the same three fields as freeGameWatchAd, appended in a different order. GameTime is
     * again computed as whole seconds with the fraction truncated.
     */
    fun reviveGameWatchAd(gameSign:String): Flowable<Response<Boolean>> {
        return mApi.reviveGameWatchAd(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GameSign", gameSign)
                .append("GameTime", TimeUtils.getNowMills()/1000)
                .build()
        )
    }

    /**
     * Unlike the other two ad calls for games, this one sends no GameTime, only the token and
     * GameSign.
     */
    fun gameOverWatchAd(gameSign:String): Flowable<Response<Boolean>> {
        return mApi.gameOverWatchAd(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GameSign", gameSign)
                .build()
        )
    }

    /**
     * Url goes as an ordinary JSON string field of the body. No query-string encoding is applied
     * here.
     */
    fun readArticle(url:String): Flowable<Response<JSONObject>> {
        return mApi.readArticle(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Url", url)
                .build()
        )
    }

    /**
     * Token-only request returning ArticleEntity. readArticle is the call that reports a single
     * Url back.
     */
    fun getArticleList(): Flowable<Response<ArticleEntity>> {
        return mApi.getArticleList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * getTopTotal and getTopMonth send identical token-only bodies and expect the same
     * TopMonthEntity; only the Api method differs.
     */
    fun getTopTotal(): Flowable<Response<TopMonthEntity>>{
        return mApi.getTopTotal(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    fun getTopMonth(): Flowable<Response<TopMonthEntity>>{
        return mApi.getTopMonth(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * Token-only request returning EarnCoinEntity.
     */
    fun getEarnCoinIndex(): Flowable<Response<EarnCoinEntity>> {
        return mApi.getEarnCoinIndex(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * Status goes as the JSON string "1", while Page and PageSize are JSON numbers.
     * getSlotAwardList builds the exact same body for a different endpoint.
     */
    fun getLotteryAwardList(page:Int): Flowable<Response<AwardListEntity>> {
        return mApi.getLotteryAwardList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize",20)
                .append("Status", "1")
                .build()
        )
    }

    /**
     * Identical fields and types to getLotteryAwardList. Any change to the filter has to be made
     * in both methods.
     */
    fun getSlotAwardList(page:Int): Flowable<Response<AwardListEntity>> {
        return mApi.getSlotAwardList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize",20)
                .append("Status", "1")
                .build()
        )
    }

    /**
     * BoolID is the caller's string, sent alongside the session token.
     */
    fun getInvitePoint(boolId:String): Flowable<Response<PointEntity>> {
        return mApi.getInvitePoint(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("BoolID", boolId)
                .build()
        )
    }

    /**
     * The public name openBox maps to Api.boxOpen. BoxType is sent as a JSON number.
     */
    fun openBox(boxType: Int): Flowable<Response<BoxOpenEntity>> {
        return mApi.boxOpen(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("BoxType", boxType)
                .build()
        )
    }

    /**
     * Takes the token as a parameter instead of reading UserUtils, so the caller decides which
     * session the score is posted under. All five values are strings. GameTime here is whatever
     * text the caller formed, unlike the seconds that freeGameWatchAd computes itself.
     */
    fun postGameScore(
        token:String,
        gameTime: String,
        gameSign: String,
        gameScore: String,
        boxType: String
    ): Flowable<Response<Boolean>> {
        return mApi.postGameScore(
            ParamsBuilder.create()
                .append("Token", token)
                .append("GameTime", gameTime)
                .append("GameSign", gameSign)
                .append("GameScore", gameScore)
                .append("BoxType", boxType)
                .build()
        )
    }

    /**
     * Same keys, order and string types as postGameScore; only the endpoint differs.
     */
    fun postFreeGameScore(
        token:String,
        gameTime: String,
        gameSign: String,
        gameScore: String,
        boxType: String
    ): Flowable<Response<Boolean>> {
        return mApi.postFreeGameScore(
            ParamsBuilder.create()
                .append("Token", token)
                .append("GameTime", gameTime)
                .append("GameSign", gameSign)
                .append("GameScore", gameScore)
                .append("BoxType", boxType)
                .build()
        )
    }

    /**
     * Sends PageSize 10 and no Page key, so the request names no page number.
     */
    fun getAwardNew(): Flowable<Response<AwardNewEntity>> {
        return mApi.getAwardNew(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PageSize", 10)
                .build()
        )
    }

    /**
     * TopSize goes as the JSON string "30", whereas the paged calls send PageSize as the number
     * 20. Switching between the string and Int overloads changes the JSON type in the body.
     */
    fun getRankList(gameSign: String): Flowable<Response<RankEntity>> {
        return mApi.getRankList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GameSign", gameSign)
                .append("TopSize", "30")
                .build()
        )
    }

    /**
     * BoxType is fixed at the number 0. Only the page varies between calls.
     */
    fun getAwardList(page:Int): Flowable<Response<AwardListEntity>> {
        return mApi.getAwardList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize",20)
                .append("BoxType", 0)
                .build()
        )
    }

    /**
     * Both BoxType and RelatedType are fixed at 0, and the public name maps to Api.boxRecord.
     */
    fun getBoxRecord(page: Int): Flowable<Response<BoxListEntity>> {
        return mApi.boxRecord(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("BoxType", 0)
                .append("RelatedType", 0)
                .build()
        )
    }

    /**
     * Token-only request returning PointEntity.
     */
    fun watchAd(): Flowable<Response<PointEntity>> {
        return mApi.watchAd(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * The exchange code is forwarded as entered. The method name matches the Api method exPonit.
     */
    fun exPonit(exchangeCode: String): Flowable<Response<PointEntity>> {
        return mApi.exPonit(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ExchangeCode", exchangeCode)
                .build()
        )
    }

    /**
     * Calls the same Api method as ungetPonitsInviteList. The filter here is RecRewardType "-1"
     * plus InRecRewardStatus "1,2", a single comma-joined string. The two methods differ in their
     * status key as well as in its value.
     */
    fun gameInviteList(page: Int): Flowable<Response<InviteListEntity>> {
        return mApi.gameInviteList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize",20)
                .append("RecRewardType", "-1")
                .append("InRecRewardStatus", "1,2")
                .build()
        )
    }

    /**
     * Reuses mApi.gameInviteList with RecRewardType "2" and RecRewardStatus "1". Both invite lists
     * therefore share one endpoint and one response type and differ only in these filter fields.
     */
    fun ungetPonitsInviteList(page: Int): Flowable<Response<InviteListEntity>> {
        return mApi.gameInviteList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize",20)
                .append("RecRewardType", "2")
                .append("RecRewardStatus", "1")
                .build()
        )
    }

    /**
     * Token-only request returning PointEntity.
     */
    fun pointsInGoogle(): Flowable<Response<PointEntity>> {
        return mApi.pointsInGoogle(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    fun getPointStatus(): Flowable<Response<PointEntity>> {
        return mApi.getPointStatus(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * isWatchAd is forwarded under the key IsWatchAD as a JSON number, with no range check here.
     */
    fun pointSign(isWatchAd: Int): Flowable<Response<PointEntity>> {
        return mApi.pointSign(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("IsWatchAD", isWatchAd)
                .build()
        )
    }

    /**
     * Sends three verification codes but no PayPassword, unlike the transfer methods that carry
     * both.
     */
    fun clearPaypwd(
        smsCode: String,
        googleAuthCode: String,
        emailCode: String
    ): Flowable<Response<JSONObject>> {
        return mApi.clearPaypwd(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .build()
        )
    }

    /**
     * Sends the secret together with a code. bindGooGleAuth sends the same pair along with SMS and
     * email codes.
     */
    fun verifityGoogleCode(
        googleAuthSecret: String,
        googleAuthCode: String
    ): Flowable<Response<Boolean>> {
        return mApi.verifityGoogleCode(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GoogleAuthSecret", googleAuthSecret)
                .append("GoogleAuthCode", googleAuthCode)
                .build()
        )
    }

    /**
     * Sends the country code and number with the session token, before bindMobile submits the
     * codes.
     */
    fun bindMobileCheck(countryCode: String, mobile: String): Flowable<Response<Boolean>> {
        return mApi.bindMobileCheck(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("CountryCode", countryCode)
                .append("Mobile", mobile)
                .build()
        )
    }

    /**
     * A single request carries both an email code and an SMS code along with the new country code
     * and number.
     */
    fun bindMobile(
        countryCode: String,
        mobile: String,
        emailCode: String,
        smsCode: String
    ): Flowable<Response<JSONObject>> {
        return mApi.bindMobile(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("CountryCode", countryCode)
                .append("Mobile", mobile)
                .append("EmailCode", emailCode)
                .append("SMSCode", smsCode)
                .build()
        )
    }

    /**
     * Sends no Token, only the email address and its code. verifitySmsCode below likewise omits
     * the token.
     */
    fun verifityEmailCode(email: String, emailCode: String): Flowable<Response<Boolean>> {
        return mApi.verifityEmailCode(
            ParamsBuilder.create()
                .append("Email", email)
                .append("EmailCode", emailCode)
                .build()
        )
    }

    /**
     * Sends the country code, number and code without a session token.
     */
    fun verifitySmsCode(
        countryCode: String,
        mobile: String,
        smsCode: String
    ): Flowable<Response<Boolean>> {
        return mApi.verifitySmsCode(
            ParamsBuilder.create()
                .append("CountryCode", countryCode)
                .append("Mobile", mobile)
                .append("SMSCode", smsCode)
                .build()
        )
    }

    /**
     * Lang is forwarded as the caller's string.
     */
    fun updateLang(lang: String): Flowable<Response<JSONObject>> {
        return mApi.updateLang(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Lang", lang)
                .build()
        )
    }

    /**
     * Appends no fields, so build() signs an empty JSON object, and the body is whatever signV2
     * produces from it.
     */
    fun getCountryCode(): Flowable<Response<MutableList<CountryCodeEntity>>> {
        return mApi.getCountryCode(ParamsBuilder.create()
            .build())
    }

    /**
     * The public name getColdBalance maps to Api.getColdWalletBalance.
     */
    fun getColdBalance(): Flowable<Response<CodeWalletBalanceEntity>> {
        return mApi.getColdWalletBalance(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * Sends no token, so it does not depend on a stored session.
     */
    fun checkUpdate(): Flowable<Response<UpdateEntity>> {
        return mApi.checkUpdate(
            ParamsBuilder.create()
                .build()
        )
    }

    /**
     * Amounts pass through as caller strings, and Mark is always an empty string. Only the pay
     * password is sent, none of the SMS, Google or email codes that transferBTC adds.
     */
    fun transBtcToWallet(
        amountSat: String,
        amountFeeSat: String,
        payPassword: String
    ): Flowable<Response<JSONObject>> {
        return mApi.transBtcToWallet(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("AmountSat", amountSat)
                .append("AmountFeeSat", amountFeeSat)
                .append("PayPassword", payPassword)
                .append("Mark", "")
                .build()
        )
    }

    /**
     * Token-only request returning FriendListEntity.
     */
    fun getFriendList(): Flowable<Response<FriendListEntity>> {
        return mApi.getFriendList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * Both keys are always present. An omitted argument sends "", while an explicit null is stored
     * by addProperty as JSON null.
     */
    fun searchUserByid(imAccID: String? = "", boolId: String? = ""): Flowable<Response<FriendListBean>> {
        return mApi.searchUserByid(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("IMAccID", imAccID)
                .append("BoolID", boolId)
                .build()
        )
    }

    /**
     * Same keys in the same order as transferTRC10; only the Api endpoint differs. AmountMin is a
     * caller-formatted string and is not converted here.
     */
    fun transferTRC20(
        coinType: String,
        toAddr: String,
        amountMin: String,
        payPassword: String,
        smsCode: String,
        googleAuthCode: String,
        emailCode: String,
        mark: String
    ): Flowable<Response<TRONTransBean>> {
        return mApi.transferTRC20(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .append("ToAddr", toAddr)
                .append("AmountMin", amountMin)
                .append("CoinType", coinType)
                .build()
        )
    }

    fun transferTRC10(
        coinType: String,
        toAddr: String,
        amountMin: String,
        payPassword: String,
        smsCode: String,
        googleAuthCode: String,
        emailCode: String,
        mark: String
    ): Flowable<Response<TRONTransBean>> {
        return mApi.transferTRC10(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .append("ToAddr", toAddr)
                .append("AmountMin", amountMin)
                .append("CoinType", coinType)
                .build()
        )
    }

    /**
     * The amount goes under AmountSun, and no CoinType is sent, unlike transferTRC20 and
     * transferTRC10.
     */
    fun transferTRX(
        toAddr: String,
        amountSun: String,
        payPassword: String,
        smsCode: String,
        googleAuthCode: String,
        emailCode: String,
        mark: String
    ): Flowable<Response<TRONTransBean>> {
        return mApi.transferTRX(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .append("ToAddr", toAddr)
                .append("AmountSun", amountSun)
                .build()
        )
    }

    /**
     * Adds GasLimit and GasPriceGWei to the fields the TRON transfers use. Both gas values are
     * strings chosen by the caller and passed on unchecked.
     */
    fun transferERC20(
        coinType: String,
        toAddr: String,
        amountMin: String,
        gasLimit: String,
        gasPriceGWei: String,
        payPassword: String,
        smsCode: String,
        googleAuthCode: String,
        emailCode: String,
        mark: String
    ): Flowable<Response<ETHTransBean>> {
        return mApi.transferERC20(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ToAddr", toAddr)
                .append("AmountMin", amountMin)
                .append("CoinType", coinType)
                .append("GasLimit", gasLimit)
                .append("GasPriceGWei", gasPriceGWei)
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .build()
        )
    }

    /**
     * AmountWei takes the place of AmountMin, and no CoinType is sent; the gas fields match
     * transferERC20.
     */
    fun transferETH(
        toAddr: String,
        amountWei: String,
        gasLimit: String,
        gasPriceGWei: String,
        payPassword: String,
        smsCode: String,
        googleAuthCode: String,
        emailCode: String,
        mark: String
    ): Flowable<Response<ETHTransBean>> {
        return mApi.transferETH(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ToAddr", toAddr)
                .append("AmountWei", amountWei)
                .append("GasLimit", gasLimit)
                .append("GasPriceGWei", gasPriceGWei)
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .build()
        )
    }

    /**
     * Sends both AmountFeeSat and AmountFeePriceSat as independent strings. Nothing here checks
     * that they agree with each other or with AmountSat.
     */
    fun transferBTC(
        toAddr: String,
        amountSat: String,
        amountFeeSat: String,
        amountFeePriceSat: String,
        payPassword: String,
        smsCode: String,
        googleAuthCode: String,
        emailCode: String,
        mark: String
    ): Flowable<Response<BTCTransBean>> {
        return mApi.transferBTC(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ToAddr", toAddr)
                .append("AmountSat",amountSat)
                .append("AmountFeeSat", amountFeeSat)
                .append("AmountFeePriceSat", amountFeePriceSat)
                .append("PayPassword", payPassword)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .append("Mark", mark)
                .build()
        )
    }

    /**
     * PayType is fixed to "Transfer" and DAppAddr to an empty string. Only the coin, amount and
     * fee vary between calls.
     */
    fun getPaylevel(coinType: String, amountMin: String, amountFeeMin: String): Flowable<Response<CommonResponse>> {
        return mApi.getPaylevel(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayType", "Transfer")
                .append("CoinType",coinType)
                .append("AmountMin", amountMin)
                .append("AmountFeeMin", amountFeeMin)
                .append("DAppAddr", "")
                .build()
        )
    }

    /**
     * No token and no fields, so the body is built from an empty object, as in getCountryCode.
     */
    fun getSuggestFees(): Flowable<Response<SuggestFeesBean>> {
        return mApi.getSuggestFees(
            ParamsBuilder.create()
                .build()
        )
    }

    /**
     * AccountID comes from the cached account info through ?., so a missing account sends the key
     * as JSON null instead of failing. hash defaults to "", so the Hash key is always present.
     */
    fun getTronTransList(page: Int, addr: String, contractAddr:String, tokenId:String, direction: String, hash: String?=""): Flowable<Response<TronTransListEntity>> {
        return mApi.getTronTransList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Addr", addr)
                .append("Direction", direction)
                .append("AccountID", UserUtils.getAccountInfo()?.id)
                .append("ContractAddr",contractAddr)
                .append("TokenID",tokenId)
                .append("Hash", hash)
                .build()
        )
    }

    /**
     * Adds ContractAddr to the common paging, address, direction and account fields. There is no
     * TokenID or Hash here, unlike getTronTransList.
     */
    fun getERC20TransList(page: Int, addr: String, contractAddr: String, direction: String): Flowable<Response<ETHTransListEntity>> {
        return mApi.getERC20TransList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Addr", addr)
                .append("Direction", direction)
                .append("AccountID", UserUtils.getAccountInfo()?.id)
                .append("ContractAddr",contractAddr)
                .build()
        )
    }

    /**
     * WithEther is fixed at the number 1, and no contract address is sent.
     */
    fun getETHTransList(page: Int, addr: String, direction: String): Flowable<Response<ETHTransListEntity>> {
        return mApi.getETHTransList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Addr", addr)
                .append("Direction", direction)
                .append("AccountID", UserUtils.getAccountInfo()?.id)
                .append("WithEther", 1)
                .build()
        )
    }

    /**
     * Same account lookup as getTronTransList. The Hash default of "" keeps the key present when
     * the caller passes no hash.
     */
    fun getBtcTransList(page: Int, addr: String, direction: String, hash: String?=""): Flowable<Response<BTCTransListEntity>> {
        return mApi.getBtcTransList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", page)
                .append("PageSize", 20)
                .append("Addr", addr)
                .append("Direction", direction)
                .append("AccountID", UserUtils.getAccountInfo()?.id)
                .append("Hash", hash)
                .build()
        )
    }

    /**
     * isVisibi is forwarded under the key IsDisplay as a JSON number.
     */
    fun setAssetsVisibi(assetsId:String, isVisibi:Int): Flowable<Response<Boolean>> {
        return mApi.setAssetsVisibi(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("AssetsID", assetsId)
                .append("IsDisplay", isVisibi)
                .build()
        )
    }

    /**
     * Sends no token; the body comes from an empty object.
     */
    fun getAllPrice(): Flowable<Response<MutableList<PriceEntity>>> {

        return mApi.getAllPrice(ParamsBuilder.create()
            .build())
    }

    /**
     * Requests page 1 with PageSize 100 in a single call. An account with more than 100 assets on
     * that chain gets only the first page, and no further page is requested.
     */
    fun getAssetsList(chainName: String): Flowable<Response<AssetsListEntity>> {

        return mApi.getAssetsList(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Page", 1)
                .append("PageSize", 100)
                .append("ChainName", chainName)
                .build()
        )
    }

    /**
     * The public name unBindGoogle calls Api.unbindGooGleAuth. Only the Google code is sent, with
     * no SMS or email code.
     */
    fun unBindGoogle(code: String): Flowable<Response<JSONObject>> {
        return mApi.unbindGooGleAuth(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("GoogleAuthCode", code)
                .build()
        )
    }

    /**
     * Appends SMSCode, EmailCode, GoogleAuthSecret and GoogleAuthCode in that order, with the
     * token.
     */
    fun bindGooGleAuth(
        smsCode: String,
        emailCode: String,
        googleAuthSecret: String,
        googleAuthCode: String
    ): Flowable<Response<JSONObject>> {
        return mApi.bindGooGleAuth(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("SMSCode", smsCode)
                .append("EmailCode", emailCode)
                .append("GoogleAuthSecret", googleAuthSecret)
                .append("GoogleAuthCode", googleAuthCode)
                .build()
        )
    }

    /**
     * The hint is sent under PayPasswordHint, the key bindPwd also uses.
     */
    fun updatePasswordHint(hint: String): Flowable<Response<JSONObject>> {
        return mApi.updatePasswordHint(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayPasswordHint", hint)
                .build()
        )
    }

    /**
     * emailCode is the second parameter but is appended last, so argument position and key order
     * differ. Callers must pass arguments in declared order.
     */
    fun bindEmail(
        email: String,
        emailCode: String,
        smsCode: String,
        googleAuthCode: String
    ): Flowable<Response<JSONObject>> {

        return mApi.bindEmail(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Email", email)
                .append("SMSCode", smsCode)
                .append("GoogleAuthCode", googleAuthCode)
                .append("EmailCode", emailCode)
                .build()
        )
    }

    /**
     * When email is null or empty, the address comes from the cached account info; if that is also
     * null, Email is sent as JSON null. SendType is an empty string in both sendEmail overloads,
     * and no Token is sent.
     */
    fun sendEmail(email: String? = ""): Flowable<Response<JSONObject>> {
        return mApi.sendEmail(ParamsBuilder.create()
            .append("Email", if (email.isNullOrEmpty()) UserUtils.getAccountInfo()?.email else email)
            .append("SendType", "")
            .build())
    }

    /**
     * Mark is always sent as an empty string, so callers cannot set it through this method.
     */
    fun updateAddress(contactID: String, address: String, name: String): Flowable<Response<Boolean>> {
        return mApi.updateAddress(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ContactID", contactID)
                .append("Name", name)
                .append("Addr", address)
                .append("Mark", "")
                .build()
        )
    }

    fun deleteAddress(contactID: String): Flowable<Response<Boolean>> {
        return mApi.deleteAddress(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ContactID", contactID)
                .build()
        )
    }

    /**
     * The builder stays open while the chain filter is chosen. An empty chainType sends
     * InChainType "BTC,TRON" instead of ChainType; any other value sends ChainType alone. build()
     * has to come after this choice, since it signs whatever the builder holds at that moment.
     */
    fun getAddrList(page:Int, chainType: String): Flowable<Response<AddrListEntity>> {
        val params = ParamsBuilder.create()
            .append("Token", UserUtils.getToken())
            .append("Page", page)
            .append("PageSize", 20)
        if (chainType.isEmpty()){
            params.append("InChainType", "BTC,TRON")
        }else{
            params.append("ChainType", chainType)
        }
        return mApi.getAddrList(params.build())
    }

    /**
     * ChainType is sent as given, even when empty, unlike getAddrList, which replaces an empty
     * chain with InChainType.
     */
    fun addAddress(address: String, name: String, chainType: String): Flowable<Response<Boolean>> {
        return mApi.addAddress(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("ChainType", chainType)
                .append("Name", name)
                .append("Addr", address)
                .append("Mark", "")
                .build()
        )
    }

    /**
     * 上传头像
     */
    fun uploadPhoto(photo: String): Flowable<Response<AccountInfo>> {
        // Photo is a single string field of the JSON body, sent unchanged in whatever encoding the
        // caller used.
        return mApi.uploadPhoto(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Photo", photo)
                .build()
        )
    }

    /**
     * 修改资金密码
     */
    fun updatePayPassword(
        oldPassword: String,
        newPassword: String
    ): Flowable<Response<UserInfoEntity>> {
        // Old and new pay passwords travel in one request, with the stored session token.
        return mApi.updatePayPwd(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("OldPayPassword", oldPassword)
                .append("NewPayPassword", newPassword)
                .build()
        )
    }


    /**
     * 验证资金密码
     */
    fun checkPayPassword(payPassword: String): Flowable<Response<UserInfoEntity>> {
        // The response type UserInfoEntity matches updatePayPassword and updateName.
        return mApi.checkPayPwd(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("PayPassword", payPassword)
                .build()
        )
    }

    /**
     * 更新昵称
     */
    fun updateName(name: String): Flowable<Response<UserInfoEntity>> {
        // Name is forwarded as given, and the result is parsed as UserInfoEntity.
        return mApi.updateName(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .append("Name", name)
                .build()
        )
    }

    /**
     * 用户信息
     */
    fun getAccountInfo(): Flowable<Response<AccountInfo>> {
        // Token-only request. Other methods read cached values through UserUtils.getAccountInfo(),
        // not through this call.
        return mApi.getAccountInfo(
            ParamsBuilder.create()
                .append("Token", UserUtils.getToken())
                .build()
        )
    }

    /**
     * Uses the token passed in rather than the stored one, so a token not yet held by UserUtils
     * can be used. Only Token, PayPassword and PayPasswordHint are appended.
     */
    fun bindPwd(
        mobile: String, token: String, payPassword: String,
        payPasswordHint: String
    ): Flowable<Response<UserInfoEntity>> {
        return mApi.bindPwd(
            ParamsBuilder.create()
                .append("Token", token)
                .append("PayPassword", payPassword)
                .append("PayPasswordHint", payPasswordHint)
                .build()
        )
    }

    /**
     * No Token is sent, and LoginApp is always "CoinFree".
     */
    fun login(
        loginType: Int,
        email: String,
        emailCode: String,
        mobile: String,
        smsCode: String,
        code: String
    ): Flowable<Response<UserInfoEntity>> {
        val params = ParamsBuilder.create()
            .append("LoginType", loginType)
            .append("LoginApp", "CoinFree")
        // Only loginType 1 selects the mobile path, sending Mobile, SMSCode and CountryCode (taken
        // from code). Any other value, for example 0 or 2, sends Email and EmailCode instead, and
        // the other branch's arguments are not sent.
        if (loginType == 1){
            params.append("Mobile", mobile)
            params.append("SMSCode", smsCode)
            params.append("CountryCode", code)
        }else{
            params.append("Email", email)
            params.append("EmailCode", emailCode)
        }
        return mApi.login(
            params.build()
        )
    }

    /**
     * Sends data.email directly, with no fallback to the cached account, and no Token.
     */
    fun sendEmail(data: LoginAuthEntity): Flowable<Response<JSONObject>> {
        return mApi.sendEmail(ParamsBuilder.create()
            .append("Email", data.email)
            .append("SendType", "")
            .build())
    }

    /**
     * Passes the number together with the AFS token, session id and signature taken from data. No
     * session Token is sent, unlike the other sendSmsCode overload.
     */
    fun sendSmsCode(data: LoginAuthEntity): Flowable<Response<CommonResponse>> {
        return mApi.sendSms(
            ParamsBuilder.create()
                .append("Mobile", data.mobile)
                .append("AFSToken", data.token)
                .append("AFSSessionID", data.sessionId)
                .append("AFSSig", data.ssig)
                .append("CountryCode", data.countryCode)
                .build()
        )
    }

    /**
     * Null or empty arguments fall back to the country code and mobile stored in UserUtils, so a
     * call with no arguments targets the stored number. This overload also sends the session
     * token.
     */
    fun sendSmsCode(countryCode: String? = "", mobile: String? = ""): Flowable<Response<CommonResponse>> {
        return mApi.sendSms(
            ParamsBuilder.create()
            .append("CountryCode", if (countryCode.isNullOrEmpty()) UserUtils.getCountryCode() else countryCode)
            .append("Token", UserUtils.getToken())
            .append("Mobile", if (mobile.isNullOrEmpty()) UserUtils.getMobile() else mobile)
            .build())
    }

    /**
     * Sends both the mobile and email fields whatever loginType is, unlike login, which sends only
     * the set that matches its type.
     */
    fun checkUserExists(
        loginType: Int,
        email: String,
        mobile: String,
        code: String
    ): Flowable<Response<ExistsResponse>> {
        return mApi.checkUserExists(
            ParamsBuilder.create()
                .append("Mobile", mobile)
                .append("CountryCode", code)
                .append("LoginType", loginType)
                .append("Email", email)
                .build()
        )
    }

    /**
     * Collects request fields in a Gson JsonObject and turns them into the signed body. The
     * private constructor means every request gets a fresh builder from create().
     */
    class ParamsBuilder private constructor() {

        /**
         * Gson keeps keys in insertion order, and appending the same key twice keeps only the
         * later value.
         */
        private val jsonObject = JsonObject()

        companion object {
            fun create(): ParamsBuilder {
                return ParamsBuilder()
            }
        }

        /**
         * Covers Int and other numeric arguments. A null value is stored by addProperty as
         * JsonNull, so the key is still present.
         */
        fun append(key: String, value: Number?): ParamsBuilder {
            jsonObject.addProperty(key, value)
            return this
        }

        /**
         * Kotlin prefers this overload over Number? for Long arguments such as GameTime. It stores
         * the same kind of JSON number.
         */
        fun append(key: String, value: Long?): ParamsBuilder {
            jsonObject.addProperty(key, value)
            return this
        }

        /**
         * Strings stay JSON strings even when they look numeric, so "30" and 30 produce different
         * bodies.
         */
        fun append(key: String, value: String?): ParamsBuilder {
            jsonObject.addProperty(key, value)
            return this
        }

        /**
         * Stores true or false as a JSON boolean, and null as JsonNull.
         */
        fun append(key: String, value: Boolean?): ParamsBuilder {
            jsonObject.addProperty(key, value)
            return this
        }

        // Signs the collected parameters natively and parses the signed JSON back
        fun build(): JsonObject {
            // Serializes the fields held at this moment, so appends made after build() do not
            // reach a body already returned. The builder itself is left unchanged. Parsing uses a
            // Gson from RetrofitHelper, and the result depends entirely on the text signV2
            // returns.
            return RetrofitHelper.getGson().fromJson(
                Mobile.signV2(jsonObject.toString(), Constants.APP_KEY),
                JsonObject::class.java
            )
        }
    }
}
