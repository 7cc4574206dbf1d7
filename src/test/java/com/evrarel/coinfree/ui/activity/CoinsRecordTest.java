/*
 * Tests the withdrawal history the pocket's record link opens. Withdrawals are made through the
 * app's own HTTP calls, and the list is paged by a pull-up gesture whose first load fails and is
 * retried. waitRows polls the adapter while idling the main looper, so the checks run only once
 * the rows have arrived. With no withdrawals the empty view shows instead.
 */
package com.evrarel.coinfree.ui.activity;

import static com.evrarel.coinfree.ui.fragment.PocketTest.signIn;
import static com.evrarel.coinfree.ui.fragment.PocketTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import backend.Account;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.http.HttpManager;
import com.evrarel.coinfree.http.model.CodeBean;
import com.evrarel.coinfree.ui.fragment.PocketTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoinsRecordTest extends BaseUiTest {

    /** The history as the pocket's record link opens it, once it holds n rows. */
    private static Activity openRecords(int n) {
        // The record link lives on the pocket page. Its context is the activity that starts the
        // history.
        View pocket = PocketTest.openPocket();
        Ui.click(pocket.findViewById(R.id.tvRecord));
        Activity records = AppLauncher.follow((Activity) pocket.getContext());
        waitRows(records, n);
        return records;
    }

    private static void waitRows(Activity records, int n) {
        RecyclerView rows = records.findViewById(R.id.recycle_view);
        Ui.waitUntil(n + " rows", () -> {
            // Each poll idles the looper 50 ms, so adapter updates posted to the main thread land
            // before the count is read.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return rows.getAdapter().getItemCount() == n;
        });
    }

    @Test
    public void theWithdrawalsShowNewestFirstTwentyAPage() {
        Account a = signIn("i10-records@example.com");
        // Twenty-one withdrawals of 10 to 210 TRX total 2310 TRX. At six extra digits per amount
        // that is 2,310,000,000 units, below this 5,000,000,000 balance.
        a.balances.put("TRX", 5_000_000_000L);
        HttpManager http = HttpManager.Companion.getInstance();
        // Runs for 10, 20, up to 210, which is 21 withdrawals: one more than a page of 20.
        for (long trx = 10; trx <= 210; trx += 10) {
            // Each withdrawal needs its own e-mail code, so ageCodes(60) runs before sendEmail
            // asks for the next one.
            backend.ageCodes(60);
            http.sendEmail(a.email).blockingFirst();
            // Appending six zeros scales the amount; 10 becomes 10000000.
            http.assetsTransfer("TRON", "TRX", a.tronAddr, trx + "000000", new CodeBean("", "", backend.lastCode(a.email), ""))
                    .blockingFirst();
        }
        Activity records = openRecords(20);
        RecyclerView rows = records.findViewById(R.id.recycle_view);
        SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        // A finger pulls the list up at its end, and the page fails to come.
        backend.editNext("/api/earn_assets/withdraw_search", e -> e.addProperty("code", 500));
        rows.scrollToPosition(19);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        long t = SystemClock.uptimeMillis();
        // The gesture starts at 90% of the layout's height and moves up 30 px ten times, 10 ms
        // apart, ending 300 px higher.
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * 0.9f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 300, 0));
        Ui.loadMoreAgain(refresh);
        waitRows(records, 21);
        // autoLoadMore returning false shows the second page was the last.
        assertFalse("page 2 was the last", refresh.autoLoadMore());
        rows.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the address as its first six and last six characters joined by three dots.
        String addr = a.tronAddr.substring(0, 6) + "..." + a.tronAddr.substring(a.tronAddr.length() - 6);
        // The newest withdrawal, 210 TRX, comes first and is still pending.
        assertEquals("TRX -210 " + addr + " " + records.getString(R.string.record_status_pending),
                text(newest, R.id.tvRecordCoin) + " " + text(newest, R.id.tvRecordAmount) + " "
                        + text(newest, R.id.tvRecordAddr) + " " + text(newest, R.id.tvRecordStatus));
        assertFalse(records.findViewById(R.id.layout_empty).isShown());
    }

    @Test
    public void withNoWithdrawalsTheEmptyViewShows() {
        signIn("i10-records-none@example.com");
        Activity records = openRecords(0);
        Ui.waitUntil("the empty view", () -> records.findViewById(R.id.layout_empty).isShown());
    }
}
