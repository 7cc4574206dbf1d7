/*
 * Tests where the app's launcher leads: to login with no saved account, and to the main activity
 * with its four tabs when one is saved. On a signed-in start the permission library opens its own
 * request screen for the camera and storage permissions. The last test therefore keeps following
 * started activities until that screen appears.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import androidx.viewpager.widget.ViewPager;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.Ui;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends BaseUiTest {

    @Test
    public void withNoSavedAccountTheLauncherLeadsToLogin() {
        Activity shown = AppLauncher.launch();
        assertEquals(LoginActivity.class, shown.getClass());
        assertTrue(shown.findViewById(R.id.tv_login).isShown());
    }

    @Test
    public void withASavedAccountTheLauncherLeadsToTheFourTabs() {
        SignedIn.as("carol@example.com");
        Activity shown = AppLauncher.launch();
        assertEquals(MainActivity.class, shown.getClass());
        for (int tab : new int[] {R.id.tabGame, R.id.tabTask, R.id.tabShop, R.id.tabPocket}) {
            assertTrue(shown.findViewById(tab).isShown());
        }
        // The view pager holds four pages, one for each tab.
        assertEquals(4, ((ViewPager) shown.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aFirstStartAsksForTheCameraAndStorage() {
        SignedIn.as("dave@example.com");
        Application app = RuntimeEnvironment.getApplication();
        // Starts the app from the package's launch intent. The array slot lets the lambda below
        // replace the current activity.
        Activity[] shown = {AppLauncher.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))};
        // The library asks from a thread of its own, so its screen may come after Main's.
        Ui.waitUntil("the request", () -> (shown[0] = AppLauncher.follow(shown[0])) instanceof BridgeActivity);
        // The three permissions are requested together and in this order.
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(shown[0]).getLastRequestedPermission().requestedPermissions);
    }
}
