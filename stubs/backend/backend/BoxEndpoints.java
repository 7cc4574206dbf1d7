// Stand-in for the CoinFree app's backend server (not the real one): treasure boxes and prize records.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One method per endpoint. Boxes held are on the Account; the records of boxes bought and opened
 * are kept here, per account.
 */
final class BoxEndpoints {

    static final int AMOUNT = 1005;
    static final int NOT_FOUND = 1006;

    /** Points per box, by type 1 (bronze) to 6 (legend), as BoxShopFragment prices them. */
    static final long[] PRICES = {0, 200, 600, 1800, 10_000, 100_000, 1_000_000};
    /** A prize is the box's price times one of these halves: 0.5, 1, 1.5 or 3. */
    private static final int[] PRIZE_HALVES = {1, 2, 3, 6};
    static final String POINTS_ICON = "/static/prize/points.png";

    record ResultPage(int Page, int PageSize, int TotalCount, int TotalPage) {
    }

    record AwardListBean(String PrizeIcon, int BoxType, String PrizeName, long CreateTime) {
    }

    record AwardListEntity(ResultPage ResultPage, List<AwardListBean> Results) {
    }

    record RelatedRecord(int BoxType, long CreateTime, String BoxQuantity) {
    }

    record BoxListBean(RelatedRecord RelatedRecord) {
    }

    record BoxListEntity(ResultPage ResultPage, List<BoxListBean> Results) {
    }

    record AwardRecordEntity(String PrizeIcon, String PrizeName) {
    }

    record BoxOpenEntity(AwardRecordEntity BoxOpenRecord, Map<String, Integer> BoxCount) {
    }

    private final State state;
    /** Boxes bought, oldest first. */
    private final Map<Account, List<RelatedRecord>> bought = new HashMap<>();
    /** Boxes opened with their prizes, oldest first. */
    private final Map<Account, List<AwardListBean>> opened = new HashMap<>();

    BoxEndpoints(State state) {
        this.state = state;
    }

    /** /api/earn_box/my_list: types 1-3 always, 4-6 when held. */
    Object myList(Call call) {
        Account a = state.account(call);
        List<Models.BoxTypeBean> types = new ArrayList<>();
        for (int type = 1; type <= 6; type++) {
            if (type <= 3 || a.boxes[type] > 0) {
                types.add(new Models.BoxTypeBean(type, a.boxes[type]));
            }
        }
        return new Models.BoxTypeEntity(types);
    }

    /** /api/earn_box/exchange: pays for ExchangeArr, [{"BoxType":i,"BoxQuantity":i},...], with points. */
    Object exchange(Call call) {
        Account a = state.account(call);
        int[] quantities = new int[7];
        long cost = 0;
        for (JsonElement e : exchangeArr(call.required("ExchangeArr"))) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            int type = whole(item, "BoxType");
            int quantity = whole(item, "BoxQuantity");
            if (type < 1 || type > 6 || quantity < 0) {
                throw new ApiError(ApiError.BAD_PARAMETER, "No such box type or quantity: " + item);
            }
            quantities[type] += quantity;
            cost += PRICES[type] * quantity;
        }
        if (cost == 0) {
            throw new ApiError(AMOUNT, "Choose at least one box");
        }
        if (cost > a.points) {
            throw new ApiError(AMOUNT, "Not enough points: the boxes cost " + cost + ", the balance is " + a.points);
        }
        a.points -= cost;
        long now = System.currentTimeMillis() / 1000;
        for (int type = 1; type <= 6; type++) {
            if (quantities[type] > 0) {
                a.boxes[type] += quantities[type];
                bought.computeIfAbsent(a, k -> new ArrayList<>())
                        .add(new RelatedRecord(type, now, String.valueOf(quantities[type])));
            }
        }
        if (a.firstBuyBoxStatus == 0) {
            a.firstBuyBoxStatus = 1;
        }
        return new Models.CommonResponse(0, "", String.valueOf(a.points));
    }

    /**
     * /api/earn_box/open: takes one box of BoxType and credits its prize, price x 0.5, 1, 1.5 or 3
     * as SHA-256 of "accountId:boxes opened before" picks.
     */
    Object open(Call call) {
        Account a = state.account(call);
        int type = call.integer("BoxType");
        if (type < 1 || type > 6) {
            throw new ApiError(ApiError.BAD_PARAMETER, "BoxType must be 1 to 6");
        }
        if (a.boxes[type] == 0) {
            throw new ApiError(NOT_FOUND, "You have no box of this kind");
        }
        List<AwardListBean> records = opened.computeIfAbsent(a, k -> new ArrayList<>());
        byte[] h = sha256(a.id + ":" + records.size());
        long prize = PRICES[type] * PRIZE_HALVES[(h[0] & 0xff) % PRIZE_HALVES.length] / 2;
        a.boxes[type]--;
        a.points += prize;
        String name = prize + " Points";
        records.add(new AwardListBean(POINTS_ICON, type, name, System.currentTimeMillis() / 1000));
        state.addWinner(new Models.AwardNewBean(a.name, type, name, a.photo));
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int t = 1; t <= 6; t++) {
            counts.put(String.valueOf(t), a.boxes[t]);
        }
        return new BoxOpenEntity(new AwardRecordEntity(POINTS_ICON, name), counts);
    }

    /** /api/earn_box/open_search: boxes opened, newest first; BoxType 0 means all. */
    Object openSearch(Call call) {
        Account a = state.account(call);
        int type = call.integer("BoxType");
        List<AwardListBean> found = new ArrayList<>();
        for (AwardListBean r : opened.getOrDefault(a, List.of())) {
            if (type == 0 || r.BoxType() == type) {
                found.add(0, r);
            }
        }
        List<AwardListBean> rows = new ArrayList<>();
        return new AwardListEntity(page(call, found, rows), rows);
    }

    /** /api/earn_box/pocket_search: boxes bought, newest first; BoxType 0 means all (all are bought). */
    Object pocketSearch(Call call) {
        Account a = state.account(call);
        int type = call.integer("BoxType");
        List<BoxListBean> found = new ArrayList<>();
        for (RelatedRecord r : bought.getOrDefault(a, List.of())) {
            if (type == 0 || r.BoxType() == type) {
                found.add(0, new BoxListBean(r));
            }
        }
        List<BoxListBean> rows = new ArrayList<>();
        return new BoxListEntity(page(call, found, rows), rows);
    }

    /** /api/lottery/award_search. */
    Object lotteryAwards(Call call) {
        return gameAwards(call, "lottery");
    }

    /** /api/slot/award_search. */
    Object slotAwards(Call call) {
        return gameAwards(call, "slot");
    }

    /** The prizes won in one web game, newest first. */
    private AwardListEntity gameAwards(Call call, String game) {
        Account a = state.account(call);
        List<AwardListBean> found = new ArrayList<>();
        for (Account.GamePrize p : a.gamePrizes.getOrDefault(game, List.of())) {
            found.add(0, new AwardListBean(POINTS_ICON, 0, p.name(), p.createTime()));
        }
        List<AwardListBean> rows = new ArrayList<>();
        return new AwardListEntity(page(call, found, rows), rows);
    }

    /** Copies page Page (from 1) of PageSize rows of all into out, and describes it. */
    private static <T> ResultPage page(Call call, List<T> all, List<T> out) {
        int page = call.integer("Page");
        int size = call.integer("PageSize");
        if (page < 1 || size < 1) {
            throw new ApiError(ApiError.BAD_PARAMETER, "Page and PageSize must be at least 1");
        }
        int from = Math.min((page - 1) * size, all.size());
        out.addAll(all.subList(from, Math.min(from + size, all.size())));
        return new ResultPage(page, size, all.size(), (all.size() + size - 1) / size);
    }

    /** The items of ExchangeArr, a JSON text; 400 when it is no array. */
    private static Iterable<JsonElement> exchangeArr(String text) {
        try {
            JsonElement arr = JsonParser.parseString(text);
            if (arr.isJsonArray()) {
                return arr.getAsJsonArray();
            }
        } catch (JsonParseException e) {
            // answered below
        }
        throw new ApiError(ApiError.BAD_PARAMETER, "ExchangeArr must be a JSON array");
    }

    /** A whole number member of item; 400 when absent or not one. */
    private static int whole(JsonObject item, String key) {
        try {
            return item.get(key).getAsInt();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_PARAMETER, "ExchangeArr items need a whole " + key);
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
