/*
 * Declares the app's backend calls for Retrofit. Every method is a POST whose only input is a Gson
 * JsonObject serialized as the request body, and whose result arrives as a Flowable of the shared
 * Response wrapper, parameterized by the payload type. Because each path begins with "/", Retrofit
 * resolves it against the host of the base URL and drops any path segment the base URL carries.
 * Callers build the JSON fields themselves, so nothing here checks which keys an endpoint expects.
 * Several results are typed as org.json JSONObject, a different class from the Gson JsonObject
 * used for bodies.
 */
package com.evrarel.coinfree.http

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
import com.google.gson.JsonObject

import io.reactivex.Flowable

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit creates the implementation at runtime. Each returned Flowable sends its request only
 * when subscribed, and a second subscription sends it again.
 */
interface Api {

    /**
     * Returns UserInfoEntity, the same payload type as checkPayPwd, bindPwd, updatePayPwd and
     * updateName, so one parsing path serves all of them.
     */
    @POST("/api/accounts/login")
    fun login(@Body jsonObject: JsonObject): Flowable<Response<UserInfoEntity>>

    /**
     * Returns AccountInfo rather than UserInfoEntity; uploadPhoto shares this payload type.
     */
    @POST("/api/accounts/info")
    fun getAccountInfo(@Body jsonObject: JsonObject): Flowable<Response<AccountInfo>>

    @POST("/api/accounts/exists")
    fun checkUserExists(@Body jsonObject: JsonObject): Flowable<Response<ExistsResponse>>

    @POST("/api/version/android")
    fun checkUpdate(@Body jsonObject: JsonObject): Flowable<Response<UpdateEntity>>

    /**
     * The payload is a whole list of country codes in one response rather than a paged entity.
     */
    @POST("/api/sms/country_code")
    fun getCountryCode(@Body jsonObject: JsonObject): Flowable<Response<MutableList<CountryCodeEntity>>>

    @POST("/api/sms/send")
    fun sendSms(@Body jsonObject: JsonObject): Flowable<Response<CommonResponse>>

    /**
     * Gives only a Boolean inside the Response wrapper, as the SMS, email and Google code checks
     * also do.
     */
    @POST("/api/accounts/bind_mobile_check")
    fun bindMobileCheck(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>

    /**
     * Result is typed as org.json JSONObject, so callers read any fields through that API rather
     * than Gson's.
     */
    @POST("/api/accounts/bind_email")
    fun bindEmail(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>

    @POST("/api/accounts/bind_mobile")
    fun bindMobile(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>

    /**
     * Boolean answer for an SMS code; verifityEmailCode is the email counterpart with the same
     * shape.
     */
    @POST("/api/sms/verify")
    fun verifitySmsCode(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>

    @POST("/api/email/send")
    fun sendEmail(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>

    @POST("/api/email/verify")
    fun verifityEmailCode(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>

    /**
     * Verifying, binding and updating the pay password all return UserInfoEntity.
     */
    @POST("/api/accounts/verify_pay_password")
    fun checkPayPwd(@Body jsonObject: JsonObject): Flowable<Response<UserInfoEntity>>

    @POST("/api/accounts/bind_pay_password")
    fun bindPwd(@Body jsonObject: JsonObject): Flowable<Response<UserInfoEntity>>

    @POST("/api/accounts/update_pay_password")
    fun updatePayPwd(@Body jsonObject: JsonObject): Flowable<Response<UserInfoEntity>>

    @POST("/api/accounts/update_pay_password_hint")
    fun updatePasswordHint(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>

    /**
     * Clearing the pay password returns a JSONObject, unlike the three pay-password calls that
     * return UserInfoEntity.
     */
    @POST("/api/accounts/clear_pay_password")
    fun clearPaypwd(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>
/////////assets
    @POST("/api/assets/search")
    fun getAssetsList(@Body jsonObject: JsonObject): Flowable<Response<AssetsListEntity>>
    /**
     * Posts to update_is_display, the endpoint that toggles an asset's display flag.
     */
    @POST("/api/assets/update_is_display")
    fun setAssetsVisibi(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>
    /**
     * Returns a list of PriceEntity in one call.
     */
    @POST("/api/price/all")
    fun getAllPrice(@Body jsonObject: JsonObject): Flowable<Response<MutableList<PriceEntity>>>
    @POST("/api/trans/btc")
    fun getBtcTransList(@Body jsonObject: JsonObject): Flowable<Response<BTCTransListEntity>>
    @POST("/api/fee/suggest")
    fun getSuggestFees(@Body jsonObject: JsonObject): Flowable<Response<SuggestFeesBean>>
    /**
     * Monthly and total referral tops share TopMonthEntity, so one parser handles both rankings.
     */
    @POST("/api/accounts/rec_top_month")
    fun getTopMonth(@Body jsonObject: JsonObject): Flowable<Response<TopMonthEntity>>
    @POST("/api/accounts/rec_top_total")
    fun getTopTotal(@Body jsonObject: JsonObject): Flowable<Response<TopMonthEntity>>
    @POST("/api/accounts/rec_search")
    fun gameInviteList(@Body jsonObject: JsonObject): Flowable<Response<InviteListEntity>>


    //// contact
    @POST("/api/contact/search")
    fun getAddrList(@Body jsonObject: JsonObject): Flowable<Response<AddrListEntity>>
    /**
     * Contact create, update and delete each report success as a Boolean.
     */
    @POST("/api/contact/create")
    fun addAddress(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>
    @POST("/api/contact/update")
    fun updateAddress(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>
    @POST("/api/contact/delete")
    fun deleteAddress(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>

    /**
     * Looks up a single user through the im/info path and yields one FriendListBean, not a
     * FriendListEntity list.
     */
    @POST("/api/im/info")
    fun searchUserByid(@Body jsonObject: JsonObject): Flowable<Response<FriendListBean>>

    //// transfer
    @POST("/api/transfer/btc")
    fun transferBTC(@Body jsonObject: JsonObject): Flowable<Response<BTCTransBean>>
    /**
     * ETH and ERC20 transfers both return ETHTransBean.
     */
    @POST("/api/transfer/eth")
    fun transferETH(@Body jsonObject: JsonObject): Flowable<Response<ETHTransBean>>
    @POST("/api/transfer/eth_erc20")
    fun transferERC20(@Body jsonObject: JsonObject): Flowable<Response<ETHTransBean>>
    /**
     * All three TRON transfer variants (TRC10, TRC20, TRX) return TRONTransBean.
     */
    @POST("/api/transfer/tron_trc10")
    fun transferTRC10(@Body jsonObject: JsonObject): Flowable<Response<TRONTransBean>>
    @POST("/api/transfer/tron_trc20")
    fun transferTRC20(@Body jsonObject: JsonObject): Flowable<Response<TRONTransBean>>
    @POST("/api/transfer/tron")
    fun transferTRX(@Body jsonObject: JsonObject): Flowable<Response<TRONTransBean>>
    /**
     * Normal ETH and ERC20 histories share ETHTransListEntity.
     */
    @POST("/api/trans/eth_normal")
    fun getETHTransList(@Body jsonObject: JsonObject): Flowable<Response<ETHTransListEntity>>
    @POST("/api/trans/eth_erc20")
    fun getERC20TransList(@Body jsonObject: JsonObject): Flowable<Response<ETHTransListEntity>>
    @POST("/api/trans/tron_transfer")
    fun getTronTransList(@Body jsonObject: JsonObject): Flowable<Response<TronTransListEntity>>
    /**
     * Cold-wallet BTC transfer; its result is an untyped JSONObject.
     */
    @POST("/api/cold/trans_in_btc")
    fun transBtcToWallet(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>
    /**
     * The balance payload type is CodeWalletBalanceEntity.
     */
    @POST("/api/cold/trans_balance_btc")
    fun getColdWalletBalance(@Body jsonObject: JsonObject): Flowable<Response<CodeWalletBalanceEntity>>



    ///earncoin
    @POST("/api/earn_tickets/in_sign_in")
    fun pointSign(@Body jsonObject: JsonObject): Flowable<Response<PointEntity>>
    /**
     * Shares PointEntity with the sign-in call and the other earn_tickets rewards.
     */
    @POST("/api/earn_tickets/status")
    fun getPointStatus(@Body jsonObject: JsonObject): Flowable<Response<PointEntity>>
    @POST("/api/earn_game/index")
    fun getEarnCoinIndex(@Body jsonObject: JsonObject): Flowable<Response<EarnCoinEntity>>

    /**
     * Unbinding and binding Google auth return JSONObject, while the verification step returns a
     * Boolean.
     */
    @POST("/api/accounts/unbind_google_auth")
    fun unbindGooGleAuth(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>
    @POST("/api/accounts/bind_google_auth")
    fun bindGooGleAuth(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>
    @POST("/api/accounts/bind_verify_google_auth")
    fun verifityGoogleCode(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>
    @POST("/api/accounts/update_lang")
    fun updateLang(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>
    /**
     * Photo upload returns AccountInfo, whereas updateName returns UserInfoEntity.
     */
    @POST("/api/accounts/update_photo")
    fun uploadPhoto(@Body jsonObject: JsonObject): Flowable<Response<AccountInfo>>
    @POST("/api/accounts/update_name")
    fun updateName(@Body jsonObject: JsonObject): Flowable<Response<UserInfoEntity>>
    /**
     * Each earn_tickets reward call here returns PointEntity.
     */
    @POST("/api/earn_tickets/in_bind_google_auth")
    fun pointsInGoogle(@Body jsonObject: JsonObject): Flowable<Response<PointEntity>>
    @POST("/api/earn_tickets/read_article_list")
    fun getArticleList(@Body jsonObject: JsonObject): Flowable<Response<ArticleEntity>>
    /**
     * Reading an article returns JSONObject, not the PointEntity of the other earn_tickets calls.
     */
    @POST("/api/earn_tickets/read_article")
    fun readArticle(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>
    @POST("/api/earn_tickets/in_watch_ad")
    fun watchAd(@Body jsonObject: JsonObject): Flowable<Response<PointEntity>>
    @POST("/api/earn_tickets/in_free_game")
    fun freeGameTicket(@Body jsonObject: JsonObject): Flowable<Response<PointEntity>>
    @POST("/api/earn_tickets/in_first_play_game")
    fun getFirstGameTicket(@Body jsonObject: JsonObject): Flowable<Response<PointEntity>>
    @POST("/api/earn_tickets/in_first_buy_box")
    fun getFirstBoxTicket(@Body jsonObject: JsonObject): Flowable<Response<PointEntity>>
   //game
    @POST("/api/earn_game/free_game_watch_ad")
    fun freeGameWatchAd(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>
    /**
     * The path sits under /api/earn/ rather than /api/earn_game/, like getInvitePoint and
     * getAwardNew.
     */
    @POST("/api/earn/game_over_watch_ad")
    fun gameOverWatchAd(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>
    @POST("/api/earn_game/revive_game_watch_ad")
    fun reviveGameWatchAd(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>
    /**
     * Free-game and regular scores post to separate endpoints, and both return a Boolean.
     */
    @POST("/api/earn_game/free_game_score_create")
    fun postFreeGameScore(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>
    @POST("/api/earn_game/game_score_create")
    fun postGameScore(@Body jsonObject: JsonObject): Flowable<Response<Boolean>>
    /**
     * The top-score list is parsed into RankEntity.
     */
    @POST("/api/earn_game/game_score_top")
    fun getRankList(@Body jsonObject: JsonObject): Flowable<Response<RankEntity>>
    @POST("/api/earn/points_in_invite_user")
    fun getInvitePoint(@Body jsonObject: JsonObject): Flowable<Response<PointEntity>>
    @POST("/api/earn/award_new")
    fun getAwardNew(@Body jsonObject: JsonObject): Flowable<Response<AwardNewEntity>>
    /**
     * The points balance arrives inside CommonResponse rather than a dedicated entity.
     */
    @POST("/api/earn_points/balance")
    fun getPtsBalance(@Body jsonObject: JsonObject): Flowable<Response<CommonResponse>>
    // lottery
    @POST("/api/lottery/watch_ad")
    fun lotteryWatchAd(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>
    /**
     * Lottery, slot and box award searches all share AwardListEntity.
     */
    @POST("/api/lottery/award_search")
    fun getLotteryAwardList(@Body jsonObject: JsonObject): Flowable<Response<AwardListEntity>>
    // slot
    @POST("/api/slot/award_search")
    fun getSlotAwardList(@Body jsonObject: JsonObject): Flowable<Response<AwardListEntity>>

    // pts
    @POST("/api/earn_points/transfer")
    fun ptsTransfer(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>
    /**
     * Exchange into points returns PointEntity.
     */
    @POST("/api/earn_points/in_exchange")
    fun exPonit(@Body jsonObject: JsonObject): Flowable<Response<PointEntity>>

    /**
     * Point-transfer and withdraw authorization data share PtsTransferDataEntity.
     */
    @POST("/api/earn_points/transfer_auth_data")
    fun getPtsTransferData(@Body jsonObject: JsonObject): Flowable<Response<PtsTransferDataEntity>>
    /**
     * The pay level arrives inside CommonResponse.
     */
    @POST("/api/control/paylevel")
    fun getPaylevel(@Body jsonObject: JsonObject): Flowable<Response<CommonResponse>>
    /**
     * Posts to earn_assets/withdraw, and the result is an untyped JSONObject.
     */
    @POST("/api/earn_assets/withdraw")
    fun assetsTransfer(@Body jsonObject: JsonObject): Flowable<Response<JSONObject>>
    /**
     * Withdraw history is parsed into TransferListEntity.
     */
    @POST("/api/earn_assets/withdraw_search")
    fun getTransList(@Body jsonObject: JsonObject): Flowable<Response<TransferListEntity>>
    @POST("/api/earn_assets/withdraw_auth_data")
    fun getWithDrawData(@Body jsonObject: JsonObject): Flowable<Response<PtsTransferDataEntity>>
    /**
     * The earn-assets overview is parsed into AssetsIndexEntity.
     */
    @POST("/api/earn_assets/index")
    fun getAssetsIndex(@Body jsonObject: JsonObject): Flowable<Response<AssetsIndexEntity>>


    //friendlist
    @POST("/api/im/friend_list")
    fun getFriendList(@Body jsonObject: JsonObject): Flowable<Response<FriendListEntity>>

    //box
    @POST("/api/earn_box/open_search")
    fun getAwardList(@Body jsonObject: JsonObject): Flowable<Response<AwardListEntity>>
    /**
     * The shop list and the user's own boxes share BoxTypeEntity.
     */
    @POST("/api/earn_box/shop_list")
    fun getBoxList(@Body jsonObject: JsonObject): Flowable<Response<BoxTypeEntity>>
    @POST("/api/earn_box/my_list")
    fun getMyBoxList(@Body jsonObject: JsonObject): Flowable<Response<BoxTypeEntity>>
    /**
     * Posts to earn_box/exchange and returns CommonResponse.
     */
    @POST("/api/earn_box/exchange")
    fun buyBox(@Body jsonObject: JsonObject): Flowable<Response<CommonResponse>>
    /**
     * Opening a box returns BoxOpenEntity.
     */
    @POST("/api/earn_box/open")
    fun boxOpen(@Body jsonObject: JsonObject): Flowable<Response<BoxOpenEntity>>
    /**
     * Posts to pocket_search; the result is BoxListEntity, a different type from the BoxTypeEntity
     * of the box lists.
     */
    @POST("/api/earn_box/pocket_search")
    fun boxRecord(@Body jsonObject: JsonObject): Flowable<Response<BoxListEntity>>



}
