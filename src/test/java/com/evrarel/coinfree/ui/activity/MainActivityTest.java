/*
 * Tests for the main screen: its tabs and PagePosEvent move the pager, a newer version on the
 * backend shows the update dialog, and back must be pressed twice in quick succession to leave.
 * open() signs a user in before building MainActivity, because that screen expects a saved user.
 * The @After method puts the backend's latest version back to the app's own, so an update dialog
 * from one test does not leak into the next.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.blankj.utilcode.util.AppUtils;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.http.model.PagePosEvent;
import com.evrarel.coinfree.ui.dialog.CommonDialog;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BaseUiTest {

    private Activity open(String email) {
        SignedIn.as(email);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Dialog updateDialog() {
        // Other dialogs can be shown on top, so every shown dialog is searched for a showing
        // CommonDialog; null when there is none.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonDialog && d.isShowing()).findFirst().orElse(null);
    }

    @After
    public void noNewerVersion() {
        // Non-forced, with empty texts and the app's own version name.
        backend.setLatestVersion(AppUtils.getAppVersionName(), false, "", "", "");
    }

    @Test
    public void theTabsAndPagePosEventSwitchPages() {
        Activity main = open("mia@signin.example");
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Game is selected on start; the pager maps Game 0, Task 1, Shop 2, Pocket 3.
        assertTrue(main.findViewById(R.id.tabGame).isSelected());
        Ui.click(main.findViewById(R.id.tabPocket));
        assertEquals(3, pager.getCurrentItem());
        Ui.click(main.findViewById(R.id.tabShop));
        assertEquals(2, pager.getCurrentItem());
        // Posting on the default bus moves the pager and the tab selection the same way a tap
        // does.
        EventBus.getDefault().post(new PagePosEvent(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tabTask).isSelected());
        assertFalse(main.findViewById(R.id.tabShop).isSelected());
        Ui.click(main.findViewById(R.id.tabGame));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aNewerVersionShowsTheForcedUpdateDialog() {
        // A version name other than the app's own, marked forced, with notes and a download link.
        backend.setLatestVersion("1.0.1", true, "Faster boxes", "http://127.0.0.1/coinfree.apk", "US");
        open("noah@signin.example");
        Ui.waitUntil("the update dialog", () -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("Faster boxes", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // A forced update cannot be dismissed with back or an outside tap.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void theSameVersionShowsNothing() {
        backend.setLatestVersion(AppUtils.getAppVersionName(), true, "Same", "", "US");
        open("olga@signin.example");
        long end = System.currentTimeMillis() + 1500;
        // The absence of a dialog cannot be waited for, so the test lets 1.5 s of real time pass
        // for the check to return.
        Ui.waitUntil("the version check", () -> System.currentTimeMillis() > end);
        assertNull(updateDialog());
    }

    @Test
    public void backTwiceLeavesTheAppButASlowSecondBackOnlyWarnsAgain() {
        Activity main = open("pete@signin.example");
        // Three seconds pass, then the first back only shows the exit tip.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        main.onBackPressed();
        Ui.waitForToast(main.getString(R.string.exit_tip));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // Another three seconds is too long to count as the second press, so this back only starts
        // over and the screen stays.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This back follows at once, inside the window, and finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
