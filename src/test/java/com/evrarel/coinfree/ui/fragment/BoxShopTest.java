/*
 * Tests the box shop tab of MainActivity, where points buy boxes by kind. openShop must run first:
 * it sets the backend points, opens the tab, keeps the BoxShopFragment's view in shop and waits
 * until that balance is shown. step taps a counter's plus or minus, and text reads a shop
 * TextView. Outcomes are checked on the shown price and balance and on the backend account's
 * seven-slot boxes array and firstBuyBoxStatus. From the tests' numbers, a bronze box costs 200, a
 * silver 600 and a gold 1800.
 */
package com.evrarel.coinfree.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import backend.Account;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.http.model.MessageEvent;
import com.evrarel.coinfree.ui.activity.MainActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoxShopTest extends BaseUiTest {
    /**
     * Set by openShop and read by text and step.
     */
    private View shop;

    /** Signs in with this many points and opens the shop tab once its balance has loaded. */
    private Account openShop(String email, long points) {
        SignedIn.as(email);
        Account a = backend.accountByEmail(email);
        a.points = points;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(main.findViewById(R.id.tabShop));
        // Finds the shop fragment by type among the activity's fragments; get() throws if it is
        // not there.
        shop = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BoxShopFragment).findFirst().get().getView();
        // Waiting for this exact number shows that the points written to the backend above have
        // been loaded.
        Ui.waitUntil("the balance", () -> text(R.id.tvPtsBalance).equals(String.valueOf(points)));
        return a;
    }

    private String text(int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    /** Taps a stepper's plus (child 2) or minus (child 0). */
    private void step(int counter, boolean plus) {
        Ui.click(((ViewGroup) shop.findViewById(counter)).getChildAt(plus ? 2 : 0));
    }

    @Test
    public void buyingTakesThePointsAndAddsTheBoxes() {
        Account a = openShop("box-buy@example.com", 5000);
        Ui.waitUntil("the legend row", () -> shop.findViewById(R.id.rl6).isShown());
        step(R.id.goldCount, true);
        step(R.id.goldCount, true);
        step(R.id.bronCount, true);
        // 2 gold at 1800 + 1 bronze at 200 = 3800, leaving 5000 − 3800 = 1200.
        assertEquals("3800", text(R.id.tvPtsPay));
        Ui.click(shop.findViewById(R.id.tvBuy));
        Ui.waitUntil("the purchase", () -> text(R.id.tvPtsBalance).equals("1200"));
        assertTrue(ShadowToast.showedCustomToast("Bought", android.R.id.message));
        assertEquals("0", text(R.id.tvPtsPay));
        // The 2 gold land in slot 3 and the bronze in slot 1. A first purchase sets
        // firstBuyBoxStatus to 1.
        assertArrayEquals(new int[] {0, 1, 0, 2, 0, 0, 0}, a.boxes);
        assertEquals(1, a.firstBuyBoxStatus);
    }

    @Test
    public void anOrderAfterABalanceReloadPaysOnlyWhatShows() {
        Account a = openShop("box-reload@example.com", 3000);
        step(R.id.goldCount, true);
        a.points = 4000;
        // Posting this event makes the shop reload its balance, as the wait below shows.
        EventBus.getDefault().post(new MessageEvent(34, null, null));
        Ui.waitUntil("the reload", () -> text(R.id.tvPtsBalance).equals("4000"));
        // The reload clears the pending gold, so only the later bronze is paid: 4000 − 200 = 3800,
        // and only slot 1 fills.
        assertEquals("0", text(R.id.tvPtsPay));
        step(R.id.bronCount, true);
        Ui.click(shop.findViewById(R.id.tvBuy));
        Ui.waitUntil("the purchase", () -> text(R.id.tvPtsBalance).equals("3800"));
        assertArrayEquals(new int[] {0, 1, 0, 0, 0, 0, 0}, a.boxes);
    }

    @Test
    public void moreThanTheBalanceIsRefusedAndAnEmptyOrderCannotBeSent() {
        Account a = openShop("box-short@example.com", 500);
        // With nothing chosen, the buy button is disabled.
        assertFalse(shop.findViewById(R.id.tvBuy).isEnabled());
        step(R.id.silverCount, true);
        Ui.click(shop.findViewById(R.id.tvBuy));
        // One silver at 600 exceeds the 500 held; the refusal names both numbers and nothing
        // changes on the account.
        Ui.waitUntil("the refusal", () -> ShadowToast.showedCustomToast(
                "Not enough points: the boxes cost 600, the balance is 500", android.R.id.message));
        assertEquals("500", text(R.id.tvPtsBalance));
        assertEquals("600", text(R.id.tvPtsPay));
        assertEquals(500, a.points);
        assertArrayEquals(new int[7], a.boxes);
        assertEquals(0, a.firstBuyBoxStatus);
        step(R.id.silverCount, false);
        step(R.id.silverCount, false);
        // Two taps on minus from a count of one leave the price at 0, not −600, so the count stops
        // at zero and buying is disabled again.
        assertEquals("0", text(R.id.tvPtsPay));
        assertFalse(shop.findViewById(R.id.tvBuy).isEnabled());
    }
}
