// Stand-in for the CoinFree app's backend server (not the real one): the `data` shapes it answers with.
package backend;

import java.util.List;

/**
 * The app's response models (http/model/response), as Gson writes them: each JSON key is the
 * property name the app declares, PascalCase.
 */
final class Models {

    private Models() {
    }

    record CountryCodeEntity(String Code, String Name) {
    }

    record ExistsResponse(boolean Exists, boolean IsBindPayPassword) {
    }

    record CommonResponse(int NextSendCodeWaitSeconds, String PayAuthData, String PointsBalance) {
    }

    record UpdateEntity(int IsForce, String Message, String Url, String Version, String Country) {
    }

    static class AccountInfo {
        final int ID;
        final String BoolID;
        final String Name;
        final String Photo;
        final String Email;
        final String Mobile;
        final String CountryCode;
        final int LoginType;
        final boolean IsBindEmail;
        final boolean IsBindMobile;
        final boolean IsBindGoogleAuth;
        final boolean IsBindPayPassword;
        final String PayPasswordHint;
        final String BTCAddr;
        final String ETHAddr;
        final String TRONAddr;
        final String IMAccID;
        final String IMPubKey;

        AccountInfo(Account a) {
            ID = a.id;
            BoolID = a.boolId;
            Name = a.name;
            Photo = a.photo;
            Email = a.email;
            Mobile = a.mobile;
            CountryCode = a.countryCode;
            LoginType = a.loginType;
            IsBindEmail = a.isBindEmail;
            IsBindMobile = a.isBindMobile;
            IsBindGoogleAuth = a.isBindGoogleAuth;
            IsBindPayPassword = !a.payPasswordMd5.isEmpty();
            PayPasswordHint = a.payPasswordHint;
            BTCAddr = a.btcAddr;
            ETHAddr = a.ethAddr;
            TRONAddr = a.tronAddr;
            IMAccID = a.imAccId;
            IMPubKey = a.imPubKey;
        }
    }

    static final class UserInfoEntity extends AccountInfo {
        final String Token;
        final int BoolWalletLoginTimes;

        UserInfoEntity(Account a, String token) {
            super(a);
            Token = token;
            BoolWalletLoginTimes = a.boolWalletLoginTimes;
        }
    }

    record GameKindBean(String Icon, String Name, String Url, int IsHorizontal) {
    }

    record AwardNewBean(String AccountName, int BoxType, String PrizeName, String AccountPhoto) {
    }

    record EarnCoinEntity(List<AwardNewBean> AwardNew, List<GameKindBean> GameKind1, List<GameKindBean> GameKind2,
            List<GameKindBean> GameKind3, List<GameKindBean> IndexBanner, String PointsBalance) {
    }

    record PointEntity(int BindGoogleAuthStatus, int FirstBuyBoxStatus, int FirstPlayGameStatus,
            boolean IsSignInToday, int SignInContinueDays, String SignInTodayPoints, int SignInTodayTickets,
            String TicketsBalance, int WatchADTodayCount, int FreeGameMinTimes, int FreeGameTimes,
            int FreeGameStatus, int PointsBalance) {
    }

    record ArticleBean(boolean IsRead, String Url) {
    }

    record ArticleEntity(List<ArticleBean> Results) {
    }

    record BoxTypeBean(int BoxType, int BoxCount) {
    }

    record BoxTypeEntity(List<BoxTypeBean> Results) {
    }

    record AssetsStatus(String Balance, String ChainType, String CoinType, String WithdrawFee, String CoinName,
            int Decimals, int CoinResId, String ChainName, String WithdrawMin) {
    }

    record AssetsIndexEntity(List<AssetsStatus> AssetsStatus, String PointsBalance, String TicketsBalance) {
    }
}
