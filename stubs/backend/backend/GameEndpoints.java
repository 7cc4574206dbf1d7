// Stand-in for the CoinFree app's backend server (not the real one): the web games' scores, ads and leaderboard.
package backend;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One method per endpoint. A leaderboard round is one day: each game ranks the best score per
 * account posted today.
 */
final class GameEndpoints {

    /** The prize of ranks 1, 2 and 3; ranks 4 to 10 win TOP_TEN_PRIZE, the rest OTHER_PRIZE. */
    private static final int[] PODIUM_PRIZES = {1000, 500, 300};
    private static final int TOP_TEN_PRIZE = 100;
    private static final int OTHER_PRIZE = 10;

    /** A score as posted by a game page; createTime in seconds. */
    private record Score(Account account, String gameSign, long score, long createTime, LocalDate day) {
    }

    record RankBean(String AccountName, String AccountPhoto, long CreateTime, String GameLevel, String GameScore,
            String GameSign, String BonusText) {
    }

    record MyHighScoreBean(boolean IsInTop, String GameScore, String AccountPhoto) {
    }

    record RankEntity(MyHighScoreBean MyHighScore, List<RankBean> Results, int TopLeftSeconds) {
    }

    private final State state;
    private final List<Score> scores = new ArrayList<>();

    GameEndpoints(State state) {
        this.state = state;
    }

    /** /api/earn_game/game_score_create: the first game played makes the first-game task claimable. */
    Object scoreCreate(Call call) {
        Account a = addScore(call);
        if (a.firstPlayGameStatus == 0) {
            a.firstPlayGameStatus = 1;
        }
        return true;
    }

    /** /api/earn_game/free_game_score_create: counts today's free games toward the free-game task. */
    Object freeScoreCreate(Call call) {
        Account a = addScore(call);
        a.freeGameTimes++;
        if (a.freeGameStatus == 0 && a.freeGameTimes >= EarnEndpoints.FREE_GAME_MIN_TIMES) {
            a.freeGameStatus = 1;
        }
        return true;
    }

    /** /api/earn_game/free_game_watch_ad and /api/earn_game/revive_game_watch_ad. */
    Object watchAd(Call call) {
        state.account(call);
        call.required("GameSign");
        call.integer("GameTime");
        return true;
    }

    /** /api/earn_game/game_score_top: today's best score per account, highest first (earlier wins a tie). */
    Object scoreTop(Call call) {
        Account me = state.account(call);
        String gameSign = call.required("GameSign");
        int topSize = call.integer("TopSize");
        LocalDate today = LocalDate.now();
        Map<Account, Score> best = new LinkedHashMap<>();
        for (Score s : scores) {
            if (s.gameSign.equals(gameSign) && s.day.equals(today)) {
                best.merge(s.account, s, (old, now) -> now.score > old.score ? now : old);
            }
        }
        List<Score> top = best.values().stream()
                .sorted(Comparator.comparingLong(Score::score).reversed().thenComparingLong(Score::createTime))
                .limit(Math.max(topSize, 0)).toList();
        List<RankBean> results = new ArrayList<>();
        for (Score s : top) {
            int rank = results.size() + 1;
            int prize = rank <= PODIUM_PRIZES.length ? PODIUM_PRIZES[rank - 1] : rank <= 10 ? TOP_TEN_PRIZE : OTHER_PRIZE;
            results.add(new RankBean(s.account.name, s.account.photo, s.createTime, "", String.valueOf(s.score),
                    gameSign, prize + " Points"));
        }
        Score mine = best.get(me);
        MyHighScoreBean myHighScore = mine == null ? null
                : new MyHighScoreBean(top.contains(mine), String.valueOf(mine.score), me.photo);
        long left = Duration.between(LocalDateTime.now(), today.plusDays(1).atStartOfDay()).toSeconds();
        return new RankEntity(myHighScore, results, (int) Math.max(left, 1));
    }

    /** Keeps the body's score for the Token's account (the page passes the Token it got from the app). */
    private Account addScore(Call call) {
        Account a = state.account(call);
        a.rollDay(LocalDate.now());
        String gameSign = call.required("GameSign");
        long score;
        try {
            score = Long.parseLong(call.required("GameScore"));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAMETER, "GameScore must be a whole number");
        }
        if (score < 0) {
            throw new ApiError(ApiError.BAD_PARAMETER, "GameScore must not be negative");
        }
        scores.add(new Score(a, gameSign, score, System.currentTimeMillis() / 1000, a.day));
        return a;
    }
}
