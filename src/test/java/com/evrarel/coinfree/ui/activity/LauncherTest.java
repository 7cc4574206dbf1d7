package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.BaseUiTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(4, ((ViewPager) shown.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
