/*
 * Tests the address book list, opened from settings and as a picker from a withdrawal, against
 * addresses added through HttpManager for a signed-in user. Each tab is an AddressListFragment
 * told apart by its pos argument. The helpers find a tab's RecyclerView and lay it out to get a
 * row. They poll while the clock moves so that paging and the list's animations can finish. addr
 * yields the same address for the same arguments, so a test can recompute one it added.
 */
package com.evrarel.coinfree.ui.activity;

import static com.evrarel.coinfree.ui.activity.NimMyProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.http.HttpManager;
import com.evrarel.coinfree.http.model.response.AddrListBean;
import com.evrarel.coinfree.http.model.response.AssetsStatus;
import com.evrarel.coinfree.ui.fragment.AddressListFragment;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddressListTest extends BaseUiTest {

    /** A valid Base58Check address: version 0x00 (BTC) or 0x41 (TRON), payload from n. */
    static String addr(int version, int n) throws Exception {
        // The 20-byte payload is the first 20 bytes of SHA-256 over the version and n, so the same
        // pair always yields the same address.
        MessageDigest d = MessageDigest.getInstance("SHA-256");
        byte[] raw = new byte[25];
        raw[0] = (byte) version;
        System.arraycopy(d.digest(new byte[] {(byte) version, (byte) n}), 0, raw, 1, 20);
        // The checksum is the first four bytes of SHA-256 applied twice to the version and
        // payload, filling bytes 21 to 24.
        System.arraycopy(d.digest(d.digest(Arrays.copyOf(raw, 21))), 0, raw, 21, 4);
        // A leading zero byte adds nothing to the big integer, so version 0 gets its "1" written
        // up front. Digits come out least significant first and are inserted just after that "1",
        // or at the start for TRON, which leaves the most significant digit first.
        StringBuilder s = new StringBuilder(raw[0] == 0 ? "1" : "");
        for (BigInteger v = new BigInteger(1, raw); v.signum() > 0; v = v.divide(BigInteger.valueOf(58))) {
            s.insert(raw[0] == 0 ? 1 : 0, "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".charAt(v.mod(BigInteger.valueOf(58)).intValue()));
        }
        return s.toString();
    }

    static void add(String name, String addr, String chain) {
        assertTrue(HttpManager.Companion.getInstance().addAddress(addr, name, chain).blockingFirst().getData());
    }

    /** What the stand-in holds for the signed-in user, read through the app's own call. */
    static List<AddrListBean> held(String chain) {
        return HttpManager.Companion.getInstance().getAddrList(1, chain).blockingFirst().getData().getResults();
    }

    /** The page of tab pos (0 all, 1 BTC, 2 TRON). */
    static View page(Activity a, int pos) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // pos comes from the fragment's arguments; if no fragment with that pos exists yet,
            // the call ends in an AssertionError.
            if (f instanceof AddressListFragment && f.requireArguments().getInt("pos") == pos) {
                return f.requireView();
            }
        }
        throw new AssertionError("no page " + pos);
    }

    static RecyclerView rows(Activity a, int pos) {
        return page(a, pos).findViewById(R.id.recycle_view);
    }

    /** The first row of a page, laid out. */
    static View row(Activity a, int pos) {
        // Measured unconstrained and laid out at a fixed 1080 by 1920 so that the RecyclerView has
        // rows as children; getChildAt(0) then returns the first one.
        rows(a, pos).measure(0, 0);
        rows(a, pos).layout(0, 0, 1080, 1920);
        return rows(a, pos).getChildAt(0);
    }

    static void waitRows(Activity a, int pos, int n) {
        // Counts the adapter's items, which include rows not laid out.
        waitFor(n + " rows on page " + pos, () -> rows(a, pos).getAdapter().getItemCount() == n);
    }

    /** Waits while the clock moves on, so that the list's refresh and load-more animations run. */
    static void waitFor(String what, BooleanSupplier condition) {
        Ui.waitUntil(what, () -> {
            // Advances the main looper's clock 100 ms on each poll, on top of the idle that
            // Ui.waitUntil does itself.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void settingsOpensTheTabbedPagedListWithItsEmptyView() throws Exception {
        SignedIn.as("i12-list@example.com");
        // 21 BTC addresses are one more than the first page shows. Both the All and BTC tabs stop
        // at 20, with the last one added, b20, on top, and the 21st arrives only by loading more.
        for (int i = 0; i < 21; i++) {
            add("b" + i, addr(0, i), "BTC");
        }
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.click(settings.findViewById(R.id.rlAddress));
        Activity list = AppLauncher.follow(settings);
        assertTrue(AppLauncher.visibleTexts(list).containsAll(List.of("All", "BTC", "TRON")));
        waitRows(list, 0, 20);
        waitRows(list, 1, 20);
        assertEquals("b20", text(row(list, 0), R.id.tv_name));
        // No TRON address exists, so that tab shows its empty view while the All tab keeps its
        // empty view gone.
        waitFor("empty TRON page", () -> page(list, 2).findViewById(R.id.layout_empty).isShown());
        assertEquals(View.GONE, page(list, 0).findViewById(R.id.layout_empty).getVisibility());
        // The first load-more on the All tab gets a 500 from /api/contact/search; the next pull
        // must then fetch the missing 21st row.
        Ui.loadMoreAfterAFailure(backend, "/api/contact/search", page(list, 0).findViewById(R.id.refreshLayout));
        waitRows(list, 0, 21);
    }

    @Test
    public void theListOpenedFromAWithdrawalHandsTheChosenAddressBack() throws Exception {
        SignedIn.as("i12-pick@example.com");
        add("Bob", addr(0, 1), "BTC");
        add("Tim", addr(0x41, 1), "TRON");
        AssetsStatus btc = new AssetsStatus("0", "BTC", "BTC", "20000", "BTC", 8, 0, "Bitcoin", "100000");
        Activity withdraw = Robolectric.buildActivity(WithDrawActivity.class, new Intent().putExtra("data", btc)).setup().get();
        Ui.click(withdraw.findViewById(R.id.ivSelectAddr));
        Activity picker = AppLauncher.follow(withdraw);
        // The withdrawal is for a BTC asset, and the picker's BTC tab holds only Bob, since Tim is
        // on TRON.
        waitRows(picker, 1, 1);
        // Tapping the row must finish the picker and fill the withdrawal with Bob's address and a
        // note with his name.
        Ui.click(row(picker, 1));
        assertTrue(picker.isFinishing());
        assertEquals(addr(0, 1), text(withdraw, R.id.etAddr));
        assertEquals("Note: Bob", text(withdraw, R.id.tvAddrMark));
    }
}
