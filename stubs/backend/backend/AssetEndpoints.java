// Stand-in for the CoinFree app's backend server (not the real one): pay password, withdrawals, points transfers, receive list.
package backend;

import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One method per endpoint. Coins, fees, minimums and balances are the pocket's (EarnEndpoints'
 * /api/earn_assets/index). A factor is asked for exactly when the auth-data string answered for the
 * same request names it.
 */
final class AssetEndpoints {

    static final int AMOUNT = 1005;
    static final int NOT_FOUND = 1006;

    /** Points transfers of this many points or more also need an e-mail code. */
    static final long TRANSFER_EMAIL_CODE_FROM = 10_000;

    /** Receive-list type of each token; the chain's own coin is "Coin". */
    private static final Map<String, String> TOKEN_TYPES = Map.of("USDT", "TRC20", "BTT", "TRC10");

    record PtsTransferDataEntity(String TransferAuthData, String WithdrawAuthData) {
    }

    record TransferListBean(String Amount, String ChainType, String CoinType, long CompleteTime, long CreateTime,
            long FailTime, String FeeAmount, int Status, String ToAddr, String ToAmount, String TxID) {
    }

    record ResultPageBean(int Page, int PageSize, int TotalCount, int TotalPage) {
    }

    record TransferListEntity(ResultPageBean ResultPage, List<TransferListBean> Results) {
    }

    record AssetsListBean(String ID, String Name, String Type, String ChainName, String Icon, int Decimals,
            String Balance, int IsDisplay) {
    }

    record AssetsListEntity(ResultPageBean ResultPage, List<AssetsListBean> Results) {
    }

    private final State state;
    private final EarnEndpoints earn;
    private final SecureRandom random = new SecureRandom();
    /** Account id to its withdrawals, newest first. */
    private final Map<Integer, List<TransferListBean>> withdrawals = new HashMap<>();

    AssetEndpoints(State state, EarnEndpoints earn) {
        this.state = state;
        this.earn = earn;
    }

    /** /api/accounts/verify_pay_password. */
    Object verifyPayPassword(Call call) {
        Account a = state.account(call);
        checkPayPassword(a, call.required("PayPassword"));
        return new Models.UserInfoEntity(a, call.str("Token"));
    }

    /** /api/earn_assets/withdraw_auth_data. */
    Object withdrawAuthData(Call call) {
        Account a = state.account(call);
        checkAmount(call, coin(call));
        return new PtsTransferDataEntity("", withdrawAuthData(a));
    }

    /** /api/earn_assets/withdraw: takes amount and fee from the balance and records a pending withdrawal. */
    Object withdraw(Call call) {
        Account a = state.account(call);
        Models.AssetsStatus coin = coin(call);
        long amount = checkAmount(call, coin);
        String toAddr = call.required("ToAddr");
        boolean onChain = coin.ChainType().equals("BTC") ? mobile.Mobile.btcIsAddress(toAddr)
                : mobile.Mobile.tronIsAddress(toAddr);
        if (!onChain) {
            throw new ApiError(ApiError.BAD_PARAMETER, "ToAddr is not an address on " + coin.ChainName());
        }
        checkCodes(a, call, withdrawAuthData(a));
        long fee = Long.parseLong(coin.WithdrawFee());
        a.balances.merge(coin.CoinType(), -(amount + fee), Long::sum);
        byte[] txId = new byte[32];
        random.nextBytes(txId);
        withdrawals.computeIfAbsent(a.id, id -> new ArrayList<>()).add(0, new TransferListBean(String.valueOf(amount),
                coin.ChainType(), coin.CoinType(), 0, Instant.now().getEpochSecond(), 0, String.valueOf(fee), 0,
                toAddr, String.valueOf(amount), String.format("%064x", new BigInteger(1, txId))));
        return new JsonObject();
    }

    /** /api/earn_assets/withdraw_search. */
    Object withdrawSearch(Call call) {
        Account a = state.account(call);
        List<TransferListBean> all = withdrawals.getOrDefault(a.id, List.of());
        int size = positive(call, "PageSize");
        int page = positive(call, "Page");
        int from = Math.min(all.size(), (page - 1) * size);
        return new TransferListEntity(resultPage(page, size, all.size()),
                all.subList(from, Math.min(all.size(), from + size)));
    }

    /** /api/earn_points/transfer_auth_data. */
    Object transferAuthData(Call call) {
        Account a = state.account(call);
        return new PtsTransferDataEntity(transferAuthData(points(call, a)), "");
    }

    /** /api/earn_points/transfer: moves the points to the account with ToBoolID. */
    Object transfer(Call call) {
        Account a = state.account(call);
        long points = points(call, a);
        String toBoolId = call.required("ToBoolID");
        Account to = state.accounts().stream().filter(other -> other.boolId.equals(toBoolId) && other != a)
                .findFirst().orElseThrow(() -> new ApiError(NOT_FOUND, "No other user has the ID " + toBoolId));
        checkPayPassword(a, call.orElse("PayPassword", ""));
        checkCodes(a, call, transferAuthData(points));
        a.points -= points;
        to.points += points;
        return new JsonObject();
    }

    /** /api/assets/search: the pocket's coins as receive-list entries, of one chain unless ChainName is "". */
    Object assetsSearch(Call call) {
        String chainName = call.orElse("ChainName", "");
        List<AssetsListBean> all = new ArrayList<>();
        for (Models.AssetsStatus c : ((Models.AssetsIndexEntity) earn.assetsIndex(call)).AssetsStatus()) {
            if (chainName.isEmpty() || c.ChainName().equals(chainName)) {
                all.add(new AssetsListBean(String.valueOf(all.size() + 1), c.CoinType(),
                        TOKEN_TYPES.getOrDefault(c.CoinType(), "Coin"), c.ChainName(),
                        EarnEndpoints.coinIcon(c.CoinType()), c.Decimals(), c.Balance(), 1));
            }
        }
        int size = positive(call, "PageSize");
        int page = positive(call, "Page");
        int from = Math.min(all.size(), (page - 1) * size);
        return new AssetsListEntity(resultPage(page, size, all.size()),
                all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Withdrawals need an e-mail code, and an SMS code as well once a mobile is bound. */
    private static String withdrawAuthData(Account a) {
        return a.isBindMobile ? "EmailCode,SMSCode" : "EmailCode";
    }

    private static String transferAuthData(long points) {
        return points >= TRANSFER_EMAIL_CODE_FROM ? "PayPassword,EmailCode" : "PayPassword";
    }

    /** The pocket's entry for the body's ChainType and CoinType, with the caller's balance; 400 when none. */
    private Models.AssetsStatus coin(Call call) {
        String chainType = call.required("ChainType");
        String coinType = call.required("CoinType");
        for (Models.AssetsStatus c : ((Models.AssetsIndexEntity) earn.assetsIndex(call)).AssetsStatus()) {
            if (c.ChainType().equals(chainType) && c.CoinType().equals(coinType)) {
                return c;
            }
        }
        throw new ApiError(ApiError.BAD_PARAMETER, "No coin " + coinType + " on chain " + chainType);
    }

    /** Amount in minimal units; 1005 under the minimum or when amount and fee exceed the balance. */
    private static long checkAmount(Call call, Models.AssetsStatus coin) {
        long amount = wholeNumber(call, "Amount");
        if (amount < Long.parseLong(coin.WithdrawMin())) {
            throw new ApiError(AMOUNT, "The least that can be withdrawn is " + coin.WithdrawMin() + " minimal units");
        }
        if (amount + Long.parseLong(coin.WithdrawFee()) > Long.parseLong(coin.Balance())) {
            throw new ApiError(AMOUNT, "The balance does not cover the amount and the fee");
        }
        return amount;
    }

    /** Points to transfer; 1005 when more than the balance. */
    private static long points(Call call, Account a) {
        long points = wholeNumber(call, "Points");
        if (points > a.points) {
            throw new ApiError(AMOUNT, "Not enough points");
        }
        return points;
    }

    /** A positive whole number; 1005 otherwise. */
    private static long wholeNumber(Call call, String key) {
        String v = call.required(key);
        long n;
        try {
            n = Long.parseLong(v);
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0) {
            throw new ApiError(AMOUNT, key + " must be a positive whole number");
        }
        return n;
    }

    private static int positive(Call call, String key) {
        int n = call.integer(key);
        if (n <= 0) {
            throw new ApiError(ApiError.BAD_PARAMETER, key + " must be positive");
        }
        return n;
    }

    private static ResultPageBean resultPage(int page, int size, int total) {
        return new ResultPageBean(page, size, total, (total + size - 1) / size);
    }

    /** 1004 unless md5 is the account's pay password (lower-case hex MD5). */
    private static void checkPayPassword(Account a, String md5) {
        if (a.payPasswordMd5.isEmpty()) {
            throw new ApiError(ApiError.PAY_PASSWORD, "No pay password is set");
        }
        if (!MessageDigest.isEqual(a.payPasswordMd5.getBytes(StandardCharsets.UTF_8),
                md5.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8))) {
            throw new ApiError(ApiError.PAY_PASSWORD, "The pay password is wrong");
        }
    }

    /** Checks the e-mail and SMS codes that authData names (1001), then uses them up. */
    private void checkCodes(Account a, Call call, String authData) {
        for (boolean consume : new boolean[] {false, true}) {
            if (authData.contains("EmailCode")) {
                state.checkCode(State.emailKey(a.email), call.orElse("EmailCode", ""), consume);
            }
            if (authData.contains("SMSCode")) {
                state.checkCode(State.smsKey(a.countryCode, a.mobile), call.orElse("SMSCode", ""), consume);
            }
        }
    }
}
