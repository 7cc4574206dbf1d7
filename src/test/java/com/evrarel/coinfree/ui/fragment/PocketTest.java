/*
 * Checks the pocket tab's header and coin list against an account seeded on the backend. It also
 * offers static helpers that other screen tests use to sign in, reach the pocket, lay out lists
 * and read dialogs. They are meant to run in order: signIn seeds the account, openPocket launches
 * the app and waits, and then text and dialogWith read what shows.
 */
package com.evrarel.coinfree.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Account;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.TestBackend;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The pocket tab; its helpers serve the tests of the screens reached from it. */
@RunWith(RobolectricTestRunner.class)
public class PocketTest extends BaseUiTest {

    /**
     * Returns the backend's account for that e-mail, so a test can seed points, tickets and
     * balances before the app loads them.
     */
    public static Account signIn(String email) {
        SignedIn.as(email);
        return TestBackend.get().accountByEmail(email);
    }

    /** The app from its launcher, on the pocket tab once account and assets have loaded. */
    public static View openPocket() {
        MainActivity main = (MainActivity) AppLauncher.launch();
        Ui.click(main.findViewById(R.id.tabPocket));
        View pocket = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PocketFragment).findFirst().get().getView();
        RecyclerView rows = pocket.findViewById(R.id.recycleView);
        // Four rows, one per coin, plus a non-empty name: the wait covers both the asset list and
        // the account info.
        Ui.waitUntil("the pocket", () -> rows.getAdapter().getItemCount() == 4 && text(pocket, R.id.tvName).length() > 0);
        layOut(rows);
        return pocket;
    }

    /** Lays a list out on a phone-sized screen, so its rows exist as views. */
    public static void layOut(RecyclerView rows) {
        // A zero measure spec is UNSPECIFIED; the layout then gives the list a 1080 by 1920 frame,
        // so the RecyclerView binds the rows that fit and getChildAt can reach them.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The dialog showing a view with this id, once it shows. */
    public static Dialog dialogWith(int id) {
        // Requiring the id as well as a showing dialog keeps an earlier, unrelated dialog that is
        // still the latest from ending the wait.
        Ui.waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePocketShowsTheAccountPointsTicketsAndCoinsInWholeUnits() {
        Account a = signIn("i10-pocket@example.com");
        a.points = 1234;
        a.tickets = 7;
        // Balances are in minimal units: 150,000,000 BTC units show as 1.5 and 2,500,000 USDT
        // units as 2.5, while coins with no entry show 0.00.
        a.balances.put("BTC", 150_000_000L);
        a.balances.put("USDT", 2_500_000L);
        View pocket = openPocket();
        assertEquals(a.name, text(pocket, R.id.tvName));
        assertEquals("ID：" + a.boolId, text(pocket, R.id.tvBoolId));
        assertEquals("1234", text(pocket, R.id.tvPts));
        assertEquals("7", text(pocket, R.id.tvTicket));
        RecyclerView rows = pocket.findViewById(R.id.recycleView);
        // Rows follow the pocket's own coin order, not the order in which the balances were
        // seeded.
        String[] shown = {"BTC 1.5", "TRX 0.00", "USDT 2.5", "BTT 0.00"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], text(rows.getChildAt(i), R.id.coinName) + " " + text(rows.getChildAt(i), R.id.tvBalance));
        }
        // After the launch, the account holds the app's language, EN.
        assertEquals("EN", a.lang);
    }
}
