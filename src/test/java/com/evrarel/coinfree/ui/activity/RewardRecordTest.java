/*
 * Checks the two tabs of paged lists on the reward record screen, one pair for boxes and one for
 * game prizes, with data seeded through the account or the app's own HttpManager calls. page finds
 * a tab's fragment view by index after dropping fragments that are not BaseFragment; rows and
 * first read that tab's RecyclerView; and waitRows polls until the adapter holds the expected
 * count. Each paged test seeds 21 items, so the first page shows 20, and a load more that follows
 * one failed attempt brings the 21st.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import backend.Account;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.http.HttpManager;
import com.evrarel.coinfree.ui.fragment.base.BaseFragment;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RewardRecordTest extends BaseUiTest {

    /** The view of the record page at tab index tab (Glide may add a fragment of its own). */
    private static View page(Activity records, int tab) {
        List<Fragment> pages = ((FragmentActivity) records).getSupportFragmentManager().getFragments();
        // Dropping every fragment that is not a BaseFragment keeps indices 0 and 1 on the two tabs
        // even when another fragment has been added.
        pages.removeIf(f -> !(f instanceof BaseFragment));
        return pages.get(tab).requireView();
    }

    private static RecyclerView rows(Activity records, int tab) {
        return page(records, tab).findViewById(R.id.recycle_view);
    }

    /** Waits for n rows, letting time pass for the load-more animation. */
    private static void waitRows(Activity records, int tab, int n) {
        Ui.waitUntil(n + " rows on tab " + tab, () -> {
            // Each poll moves the main looper 50 ms so the load-more animation can finish and the
            // rows can be delivered.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return rows(records, tab).getAdapter().getItemCount() == n;
        });
    }

    /** The text of view id in row 0 of a tab's list. */
    private static String first(Activity records, int tab, int id) {
        RecyclerView list = rows(records, tab);
        // Measuring and laying out at 1080×1920 creates the row views that getChildAt(0) reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    private static Activity openRecords(boolean boxes) {
        // isBoxOpenRecord selects the box tabs when true and the game-prize tabs when false.
        return AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), RewardRecordActivity.class)
                .putExtra("isBoxOpenRecord", boxes));
    }

    @Test
    public void myBoxesLeadToTheBoxesBoughtAndThePrizesWonPaged() {
        SignedIn.as("box-records@example.com");
        Account a = backend.accountByEmail("box-records@example.com");
        // 21 × 600 = 12600 points are seeded before the 21 purchases below.
        a.points = 21 * 600;
        HttpManager http = HttpManager.Companion.getInstance();
        for (int i = 0; i < 21; i++) {
            // Box type 2 is the one the list names Silver; blockingFirst waits for each call, so
            // all purchases finish before any box is opened.
            http.buyBox("[{\"BoxType\":2,\"BoxQuantity\":1}]").blockingFirst();
        }
        String prize = "";
        for (int i = 0; i < 21; i++) {
            // Only the last prize is kept, because the prize tab's first row must show it; that
            // list therefore starts with the newest prize.
            prize = http.openBox(2).blockingFirst().getData().getBoxOpenRecord().getPrizeName();
        }
        Activity box = Robolectric.buildActivity(MyBoxActivity.class).setup().get();
        Ui.click(box.findViewById(R.id.tv_open_record));
        Activity records = AppLauncher.follow(box);
        assertEquals(RewardRecordActivity.class, records.getClass());
        assertTrue(AppLauncher.visibleTexts(records).containsAll(List.of("Boxes bought", "Prizes won")));
        waitRows(records, 0, 20);
        assertEquals("Bought 1 × Silver box", first(records, 0, R.id.tvInfo));
        waitRows(records, 1, 20);
        assertEquals("+" + prize, first(records, 1, R.id.tvPrize));
        assertEquals("From a Silver box", first(records, 1, R.id.tvInfo));
        // Each tab loads more from its own endpoint; after the failed attempt, the retry brings
        // the 21st row.
        Ui.loadMoreAfterAFailure(backend, "/api/earn_box/pocket_search", page(records, 0).findViewById(R.id.refreshLayout));
        waitRows(records, 0, 21);
        Ui.loadMoreAfterAFailure(backend, "/api/earn_box/open_search", page(records, 1).findViewById(R.id.refreshLayout));
        waitRows(records, 1, 21);
    }

    @Test
    public void withNoRecordsBothTabsShowTheEmptyView() {
        SignedIn.as("box-records-none@example.com");
        Activity records = openRecords(true);
        for (int tab = 0; tab < 2; tab++) {
            View empty = page(records, tab).findViewById(R.id.layout_empty);
            // Each tab is waited on in turn, since the two load independently.
            Ui.waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void gamePrizesShowPerGame() {
        SignedIn.as("game-records@example.com");
        Account a = backend.accountByEmail("game-records@example.com");
        for (int i = 0; i < 21; i++) {
            // 21 slot wins fill one page of 20 with one left over for load more.
            a.winGamePrize("slot", "Points * 50");
        }
        a.winGamePrize("lottery", "BTT * 3");
        // TRX is won last, so it heads the lottery tab.
        a.winGamePrize("lottery", "TRX * 1");
        Activity records = openRecords(false);
        assertTrue(AppLauncher.visibleTexts(records).containsAll(List.of("SLOT", "Lucky Spin")));
        waitRows(records, 0, 20);
        waitRows(records, 1, 2);
        // The stored prize "Points * 50" shows as "+50 Points".
        assertEquals("+50 Points", first(records, 0, R.id.tvPrize));
        assertEquals("SLOT", first(records, 0, R.id.tvInfo));
        assertEquals("+1 TRX", first(records, 1, R.id.tvPrize));
        assertEquals("Lucky Spin", first(records, 1, R.id.tvInfo));
        Ui.loadMoreAfterAFailure(backend, "/api/slot/award_search", page(records, 0).findViewById(R.id.refreshLayout));
        waitRows(records, 0, 21);
    }
}
