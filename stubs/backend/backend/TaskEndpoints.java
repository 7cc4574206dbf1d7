// Stand-in for the CoinFree app's backend server (not the real one): tasks, exchange codes and invites.
package backend;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One method per endpoint. The earn_tickets endpoints answer with the account's new task snapshot
 * (EarnEndpoints.pointEntity).
 */
final class TaskEndpoints {

    static final int NOT_FOUND = 1006;
    static final int ALREADY_DONE = 1007;

    /** Ad rewards a day. */
    static final int WATCH_AD_PER_DAY = 2;
    /** The check-in of streak day n gives n tickets, at most this many (TaskFragment's 7-day grid). */
    static final int SIGN_IN_MAX_TICKETS = 7;
    static final int WATCH_AD_TICKETS = 1;
    static final int READ_ARTICLE_TICKETS = 1;
    static final int BIND_GOOGLE_TICKETS = 10;
    static final int FIRST_GAME_TICKETS = 5;
    static final int FIRST_BOX_TICKETS = 5;
    static final int FREE_GAME_TICKETS = 3;

    /** Redeem codes and the points each gives, once per account. */
    private static final Map<String, Long> EXCHANGE_CODES = Map.of("FREE100", 100L, "FREE500", 500L);

    /** Ranking rows answered, and the prizes of the month's first places. */
    private static final int TOP_SIZE = 50;
    private static final List<String> MONTH_PRIZES = List.of("10000 Points", "5000 Points", "3000 Points");

    /** An account that signed up through another's invite link; CreateTime in Unix seconds. */
    private record Invite(Account inviter, Account invitee, long createTime, int recRewardType, int recRewardStatus) {
    }

    // The `data` shapes of the invite endpoints, keyed as the app's http/model/response classes declare them.

    record InviteListBean(String AccountPhoto, String BoolID, int RecRewardType) {
    }

    record ResultPageBean(int Page, int PageSize, int TotalCount, int TotalPage) {
    }

    record InviteListEntity(ResultPageBean ResultPage, List<InviteListBean> Results) {
    }

    record RecBean(String AccountName, String AccountPhoto, long CreateTime, String BonusText, String RecCount) {
    }

    record MyRecBean(boolean IsInTop, String RecCount, String AccountPhoto) {
    }

    record TopMonthEntity(List<RecBean> Results, MyRecBean MyRec, int TopMonthLeftDays) {
    }

    private final State state;
    /** Account id to the codes it redeemed. */
    private final Map<Integer, Set<String>> redeemed = new HashMap<>();
    /** Oldest first. */
    private final List<Invite> invites = new ArrayList<>();

    TaskEndpoints(State state) {
        this.state = state;
    }

    /** Whether one of the two signed up through the other's invite link. */
    boolean invited(Account a, Account b) {
        for (Invite in : invites) {
            if ((in.inviter == a && in.invitee == b) || (in.inviter == b && in.invitee == a)) {
                return true;
            }
        }
        return false;
    }

    /** Records invitee as signed up through inviter's link now (reward status 1, not yet rewarded). */
    void link(Account inviter, Account invitee) {
        invites.add(new Invite(inviter, invitee, Instant.now().getEpochSecond(), 0, 1));
    }

    /** /api/earn_tickets/in_sign_in: streak day n gives min(n, 7) tickets, twice that with IsWatchAD 1. */
    Object signIn(Call call) {
        Account a = today(call);
        if (a.day.equals(a.lastSignInDay)) {
            throw new ApiError(ALREADY_DONE, "You have already checked in today");
        }
        int times = call.integer("IsWatchAD") == 1 ? 2 : 1;
        a.signInContinueDays = a.day.minusDays(1).equals(a.lastSignInDay) ? a.signInContinueDays + 1 : 1;
        a.lastSignInDay = a.day;
        a.signInTodayTickets = Math.min(a.signInContinueDays, SIGN_IN_MAX_TICKETS) * times;
        a.tickets += a.signInTodayTickets;
        return EarnEndpoints.pointEntity(a);
    }

    /** /api/earn_tickets/in_watch_ad: a ticket for each of the first two ads a day. */
    Object watchAd(Call call) {
        Account a = today(call);
        if (a.watchAdTodayCount >= WATCH_AD_PER_DAY) {
            throw new ApiError(ALREADY_DONE, "No more ad rewards today");
        }
        a.watchAdTodayCount++;
        a.tickets += WATCH_AD_TICKETS;
        return EarnEndpoints.pointEntity(a);
    }

    /** /api/earn_tickets/read_article: today's article counts once. */
    Object readArticle(Call call) {
        Account a = today(call);
        call.required("Url");
        if (a.articleReadToday) {
            throw new ApiError(ALREADY_DONE, "Today's article has already been read");
        }
        a.articleReadToday = true;
        a.tickets += READ_ARTICLE_TICKETS;
        return new JsonObject();
    }

    /** /api/earn_tickets/in_bind_google_auth. */
    Object bindGoogleReward(Call call) {
        Account a = today(call);
        a.bindGoogleAuthStatus = claim(a, a.bindGoogleAuthStatus, BIND_GOOGLE_TICKETS);
        return EarnEndpoints.pointEntity(a);
    }

    /** /api/earn_tickets/in_first_play_game. */
    Object firstGameReward(Call call) {
        Account a = today(call);
        a.firstPlayGameStatus = claim(a, a.firstPlayGameStatus, FIRST_GAME_TICKETS);
        return EarnEndpoints.pointEntity(a);
    }

    /** /api/earn_tickets/in_first_buy_box. */
    Object firstBoxReward(Call call) {
        Account a = today(call);
        a.firstBuyBoxStatus = claim(a, a.firstBuyBoxStatus, FIRST_BOX_TICKETS);
        return EarnEndpoints.pointEntity(a);
    }

    /** /api/earn_tickets/in_free_game. */
    Object freeGameReward(Call call) {
        Account a = today(call);
        a.freeGameStatus = claim(a, a.freeGameStatus, FREE_GAME_TICKETS);
        return EarnEndpoints.pointEntity(a);
    }

    /** /api/earn_points/in_exchange: a known code adds its points once per account. */
    Object exchange(Call call) {
        Account a = today(call);
        String code = call.required("ExchangeCode");
        Long points = EXCHANGE_CODES.get(code);
        if (points == null) {
            throw new ApiError(NOT_FOUND, "This code does not exist");
        }
        if (!redeemed.computeIfAbsent(a.id, id -> new HashSet<>()).add(code)) {
            throw new ApiError(ALREADY_DONE, "You have already redeemed this code");
        }
        a.points += points;
        return EarnEndpoints.pointEntity(a);
    }

    /**
     * /api/accounts/rec_search: the caller's invitees, newest first. RecRewardType "-1" takes any
     * type, else that one; InRecRewardStatus lists the statuses taken, RecRewardStatus names one.
     */
    Object inviteList(Call call) {
        Account a = state.account(call);
        int page = call.integer("Page");
        int pageSize = call.integer("PageSize");
        String type = call.orElse("RecRewardType", "-1");
        List<String> statuses = Arrays.asList(
                call.orElse("InRecRewardStatus", call.orElse("RecRewardStatus", "1,2")).split(","));
        List<InviteListBean> rows = new ArrayList<>();
        for (int i = invites.size() - 1; i >= 0; i--) {
            Invite in = invites.get(i);
            if (in.inviter == a && (type.equals("-1") || type.equals(String.valueOf(in.recRewardType)))
                    && statuses.contains(String.valueOf(in.recRewardStatus))) {
                rows.add(new InviteListBean(in.invitee.photo, in.invitee.boolId, in.recRewardType));
            }
        }
        int total = rows.size();
        return new InviteListEntity(new ResultPageBean(page, pageSize, total, (total + pageSize - 1) / pageSize),
                rows.subList(Math.min(total, (page - 1) * pageSize), Math.min(total, page * pageSize)));
    }

    /** /api/accounts/rec_top_month: inviters ranked by this month's invitees, with the prizes. */
    Object topMonth(Call call) {
        long monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return top(state.account(call), monthStart, MONTH_PRIZES);
    }

    /** /api/accounts/rec_top_total: inviters ranked by all their invitees. */
    Object topTotal(Call call) {
        return top(state.account(call), Long.MIN_VALUE, List.of());
    }

    /**
     * Inviters with invites since `since`, most invitees first (ties: who got there first), the first
     * TOP_SIZE; CreateTime is each one's latest invite. MyRec is null when the caller has none.
     */
    private TopMonthEntity top(Account me, long since, List<String> prizes) {
        Map<Account, List<Invite>> byInviter = new LinkedHashMap<>();
        for (Invite in : invites) {
            if (in.createTime >= since) {
                byInviter.computeIfAbsent(in.inviter, k -> new ArrayList<>()).add(in);
            }
        }
        List<List<Invite>> ranked = new ArrayList<>(byInviter.values());
        ranked.sort(Comparator.<List<Invite>>comparingInt(l -> -l.size())
                .thenComparingLong(l -> l.get(l.size() - 1).createTime));
        List<RecBean> results = new ArrayList<>();
        MyRecBean myRec = null;
        for (int i = 0; i < ranked.size(); i++) {
            List<Invite> l = ranked.get(i);
            Account inviter = l.get(0).inviter;
            if (i < TOP_SIZE) {
                results.add(new RecBean(inviter.name, inviter.photo, l.get(l.size() - 1).createTime,
                        i < prizes.size() ? prizes.get(i) : "", String.valueOf(l.size())));
            }
            if (inviter == me) {
                myRec = new MyRecBean(i < TOP_SIZE, String.valueOf(l.size()), me.photo);
            }
        }
        LocalDate now = LocalDate.now();
        return new TopMonthEntity(results, myRec, now.lengthOfMonth() - now.getDayOfMonth());
    }

    /** A task's claim: status 1 (done) gives the tickets and becomes 2; any other status is refused. */
    private static int claim(Account a, int status, int tickets) {
        if (status != 1) {
            throw new ApiError(ALREADY_DONE, status == 2 ? "The reward was already claimed" : "The task is not done yet");
        }
        a.tickets += tickets;
        return 2;
    }

    private Account today(Call call) {
        Account a = state.account(call);
        a.rollDay(LocalDate.now());
        return a;
    }
}
