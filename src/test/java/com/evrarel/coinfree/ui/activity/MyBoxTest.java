/*
 * Tests the My boxes screen: opening a held box plays the animation, shows a prize dialog and
 * raises the points on the main screen's games tab, while a type with no boxes is refused with a
 * toast. openMyBoxes() seeds the backend account's box counts, launches the app, keeps
 * MainActivity in main, opens MyBoxActivity in box and waits until the counts show. Tests must
 * call it first, because text() and the assertions read those two fields.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import backend.Account;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.ui.fragment.EarnCoinFragment;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyBoxTest extends BaseUiTest {
    /**
     * Screen under test, set by openMyBoxes.
     */
    private MyBoxActivity box;
    /**
     * Kept so the games tab's points can be read after a prize.
     */
    private MainActivity main;

    /**
     * Signs in holding these boxes (index = type, at least one bronze), starts the app and opens My
     * boxes over Main once they show.
     */
    private Account openMyBoxes(String email, int... boxes) {
        SignedIn.as(email);
        Account a = backend.accountByEmail(email);
        // Counts overwrite the start of the account's array and types not given keep their values;
        // more counts than the array holds would throw.
        System.arraycopy(boxes, 0, a.boxes, 0, boxes.length);
        main = (MainActivity) AppLauncher.launch();
        box = Robolectric.buildActivity(MyBoxActivity.class).setup().get();
        // Waits on the bronze line, for example "× 2" when two bronze are held, since that shows
        // the counts have loaded.
        Ui.waitUntil("the counts", () -> text(R.id.tvBronzeCount).equals("× " + a.boxes[1]));
        return a;
    }

    private String text(int id) {
        return ((TextView) box.findViewById(id)).getText().toString();
    }

    /** The prize dialog, or null. */
    private static Dialog prize() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing and holds a prize view; other dialogs
        // give null.
        return d != null && d.isShowing() && d.findViewById(R.id.tvPrize) != null ? d : null;
    }

    @Test
    public void openingABoxPlaysTheAnimationThenShowsThePrize() {
        // Two bronze at index 1 and one of type 6, with none of any other type.
        Account a = openMyBoxes("box-open@example.com", 0, 2, 0, 0, 0, 0, 1);
        // The row for the held type 6 shows, while the row for type 4, with none held, is hidden.
        assertTrue(box.findViewById(R.id.rl6).isShown());
        assertFalse(box.findViewById(R.id.rl4).isShown());
        assertEquals("× 1", text(R.id.tvLegendCount));
        Ui.click(box.findViewById(R.id.openBronze));
        Ui.waitUntil("the animation", () -> box.findViewById(R.id.animationView).isShown());
        Ui.waitUntil("the prize", () -> {
            // Each poll advances the main looper by 100 ms, so the animation's delayed steps run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return prize() != null;
        });
        Dialog dialog = prize();
        // Only one box is opened, so the account's points equal the prize, which must be one of
        // four amounts.
        assertTrue(List.of(100L, 200L, 300L, 600L).contains(a.points));
        assertEquals("+ " + a.points + " Points", ((TextView) dialog.findViewById(R.id.tvPrize)).getText().toString());
        // The games tab is a fragment inside main, not inside the box screen.
        TextView points = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EarnCoinFragment).findFirst().get().getView().findViewById(R.id.tvPts);
        Ui.waitUntil("the games tab's points", () -> String.valueOf(a.points).equals(points.getText().toString()));
        // Bronze dropped from 2 to 1 on the backend and on screen.
        assertEquals(1, a.boxes[1]);
        assertEquals("× 1", text(R.id.tvBronzeCount));
        // The open button stays disabled while the prize shows and comes back when the dialog
        // closes.
        assertFalse(box.findViewById(R.id.openBronze).isEnabled());
        Ui.click(dialog.findViewById(R.id.ivClose));
        assertFalse(box.findViewById(R.id.animationView).isShown());
        assertTrue(box.findViewById(R.id.openBronze).isEnabled());
    }

    @Test
    public void aTypeWithNoBoxLeftIsRefused() {
        Account a = openMyBoxes("box-none@example.com", 0, 1);
        assertFalse(box.findViewById(R.id.rl6).isShown());
        Ui.click(box.findViewById(R.id.openGold));
        // Gold with none held gives a custom toast, and nothing is spent or awarded.
        Ui.waitUntil("the refusal", () -> ShadowToast.showedCustomToast("You have no box of this kind", android.R.id.message));
        assertTrue(box.findViewById(R.id.openGold).isEnabled());
        assertFalse(box.findViewById(R.id.animationView).isShown());
        assertEquals(0, a.points);
        assertEquals(1, a.boxes[1]);
    }
}
