// Stand-in for the CoinFree app's backend server (not the real one): games, tasks, points, boxes, assets.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** One method per endpoint. Each answer is built from the account. */
final class EarnEndpoints {

    /** Free games a day needed before the free-game task can be claimed. */
    static final int FREE_GAME_MIN_TIMES = 3;

    /** Url relative to the app's WEB_HOST, Icon relative to the API host. */
    private static final List<Models.GameKindBean> GAMES = List.of(
            new Models.GameKindBean("/static/game/skyscraper.png", "Skyscraper", "/game/skyscraper", 0),
            new Models.GameKindBean("/static/game/merge.png", "Number Merge", "/game/merge", 0),
            new Models.GameKindBean("/static/game/racer.png", "Space Racer", "/game/racer", 1));

    /** The bet games and the extra tile. */
    private static final List<Models.GameKindBean> BETS = List.of(
            new Models.GameKindBean("/static/game/dice.png", "Dice", "/game/dice", 0),
            new Models.GameKindBean("/static/game/slot.png", "Slot", "/game/slot", 0));

    private static final List<Models.GameKindBean> EXTRA = List.of(
            new Models.GameKindBean("/static/banner/lottery.png", "Lucky Spin", "/lottery_3", 0));

    private static final Models.GameKindBean BANNER =
            new Models.GameKindBean("/static/banner/lucky-wheel.png", "Lucky Wheel", "/luckyWheels", 0);

    /** Today's article, on this server. */
    static final String ARTICLE = "/static/article/daily.html";

    /** A coin the pocket lists; fee and minimum in minimal units. */
    private record Coin(String chainType, String chainName, String coinType, int decimals, long withdrawFee,
            long withdrawMin) {
    }

    private static final List<Coin> COINS = List.of(
            new Coin("BTC", "Bitcoin", "BTC", 8, 20_000, 100_000),
            new Coin("TRON", "Tron", "TRX", 6, 1_000_000, 10_000_000),
            new Coin("TRON", "Tron", "USDT", 6, 1_000_000, 10_000_000),
            new Coin("TRON", "Tron", "BTT", 6, 100_000_000, 1_000_000_000));

    private final State state;

    EarnEndpoints(State state) {
        this.state = state;
    }

    /** /api/earn_game/index. */
    Object gameIndex(Call call) {
        Account a = state.account(call);
        return new Models.EarnCoinEntity(state.winners(), GAMES, BETS, EXTRA, List.of(BANNER),
                String.valueOf(a.points));
    }

    /** /api/earn_tickets/status. */
    Object ticketStatus(Call call) {
        return pointEntity(state.account(call));
    }

    /** /api/earn_tickets/read_article_list: today's article, on this server. */
    Object articleList(Call call) {
        Account a = today(state.account(call));
        return new Models.ArticleEntity(List.of(new Models.ArticleBean(a.articleReadToday,
                call.origin + ARTICLE)));
    }

    /** The receive list's icon of a coin (AssetEndpoints' /api/assets/search). */
    static String coinIcon(String coinType) {
        return "/static/coin/" + coinType.toLowerCase(Locale.ROOT) + ".png";
    }

    /** Adds the pictures and pages of the addresses above; tiles sized as the games tab shows them, 3 px a dp. */
    static void placeholders(Placeholders p) {
        GAMES.forEach(g -> p.tile(g, 300, 300));
        BETS.forEach(g -> p.tile(g, 480, 300));
        EXTRA.forEach(g -> p.tile(g, 1008, 360));
        p.tile(BANNER, 1080, 420);
        COINS.forEach(c -> p.icon(coinIcon(c.coinType), c.coinType));
        p.page(ARTICLE, "Today's article");
    }

    /** /api/earn_points/balance. */
    Object pointsBalance(Call call) {
        return new Models.CommonResponse(0, "", String.valueOf(state.account(call).points));
    }

    /** /api/earn_box/shop_list: the six box types on sale. */
    Object boxShopList(Call call) {
        state.account(call);
        List<Models.BoxTypeBean> types = new ArrayList<>();
        for (int type = 1; type <= 6; type++) {
            types.add(new Models.BoxTypeBean(type, 0));
        }
        return new Models.BoxTypeEntity(types);
    }

    /** /api/earn_assets/index. */
    Object assetsIndex(Call call) {
        Account a = state.account(call);
        List<Models.AssetsStatus> assets = new ArrayList<>();
        for (Coin c : COINS) {
            assets.add(new Models.AssetsStatus(String.valueOf(a.balances.getOrDefault(c.coinType, 0L)), c.chainType,
                    c.coinType, String.valueOf(c.withdrawFee), c.coinType, c.decimals, 0, c.chainName,
                    String.valueOf(c.withdrawMin)));
        }
        return new Models.AssetsIndexEntity(assets, String.valueOf(a.points), String.valueOf(a.tickets));
    }

    /** The task snapshot that /api/earn_tickets/status and the later earn_tickets endpoints answer with. */
    static Models.PointEntity pointEntity(Account account) {
        Account a = today(account);
        return new Models.PointEntity(a.bindGoogleAuthStatus, a.firstBuyBoxStatus, a.firstPlayGameStatus,
                a.day.equals(a.lastSignInDay), a.signInContinueDays, "0", a.signInTodayTickets,
                String.valueOf(a.tickets), a.watchAdTodayCount, FREE_GAME_MIN_TIMES, a.freeGameTimes,
                a.freeGameStatus, (int) a.points);
    }

    private static Account today(Account a) {
        a.rollDay(LocalDate.now());
        return a;
    }
}
