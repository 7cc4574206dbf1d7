// Stand-in for the CoinFree app's backend server (not the real one): one user account, in memory.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An account's state. Fields are public so tests can read and seed them. */
public final class Account {

    /** The Photo of an account that has uploaded none: a placeholder avatar. */
    public static final String DEFAULT_PHOTO = "/static/avatar/default.png";

    public int id;
    public String boolId;
    public String name;
    public String photo = DEFAULT_PHOTO;
    /** Lower-case, "" when none. */
    public String email = "";
    public String countryCode = "";
    public String mobile = "";
    /** 1 = created by a mobile login, 2 = by an e-mail login. */
    public int loginType;
    public boolean isBindEmail;
    public boolean isBindMobile;
    public boolean isBindGoogleAuth;
    /** Lower-case hex MD5 of the pay password, "" when none is set. */
    public String payPasswordMd5 = "";
    public String payPasswordHint = "";
    public String btcAddr;
    public String ethAddr;
    public String tronAddr;
    public String imAccId = "";
    public String imPubKey = "";
    public String lang = "";
    public int boolWalletLoginTimes = 1;

    public long points;
    public long tickets;
    /** CoinType ("BTC", "TRX", "USDT", "BTT") to balance in minimal units; absent means 0. */
    public final Map<String, Long> balances = new HashMap<>();
    /** Boxes held by type, 1 (bronze) to 6 (legend); index 0 is unused. */
    public final int[] boxes = new int[7];
    /** Prizes won in the web games "slot" and "lottery", oldest first; those pages run elsewhere. */
    public final Map<String, List<GamePrize>> gamePrizes = new HashMap<>();

    /** A web-game prize, named as the games write it ("Points * 50"), won at createTime (Unix seconds). */
    public record GamePrize(String name, long createTime) {
    }

    /** Records a prize won now in the web game "slot" or "lottery". */
    public void winGamePrize(String game, String name) {
        gamePrizes.computeIfAbsent(game, g -> new ArrayList<>())
                .add(new GamePrize(name, System.currentTimeMillis() / 1000));
    }

    /** Task states: 0 not done, 1 done and claimable, 2 claimed. */
    public int bindGoogleAuthStatus;
    public int firstBuyBoxStatus;
    public int firstPlayGameStatus;
    public int freeGameStatus;

    public LocalDate lastSignInDay;
    public int signInContinueDays;
    public int signInTodayTickets;
    public int watchAdTodayCount;
    public int freeGameTimes;
    public boolean articleReadToday;
    /** The day the daily counters above belong to. */
    public LocalDate day;

    /** Starts a new day's counters once the date has moved on; a missed day breaks the sign-in streak. */
    public void rollDay(LocalDate today) {
        if (today.equals(day)) {
            return;
        }
        day = today;
        if (lastSignInDay == null || lastSignInDay.isBefore(today.minusDays(1))) {
            signInContinueDays = 0;
        }
        signInTodayTickets = 0;
        watchAdTodayCount = 0;
        freeGameTimes = 0;
        freeGameStatus = 0;
        articleReadToday = false;
    }
}
