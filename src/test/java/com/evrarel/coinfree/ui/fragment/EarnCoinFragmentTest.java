/*
 * Tests the games tab (EarnCoinFragment) of MainActivity, started through AppLauncher. The first
 * test prepares the backend account, then checks the tab's balance, name, game and bet lists and
 * winners ticker. It opens a game in a landscape web page with the "coinfree" JavaScript bridge,
 * then checks that the add-points and box buttons lead on. The second test empties the banner list
 * of the next index response and expects the game list to fill anyway.
 */
package com.evrarel.coinfree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.Web;
import com.evrarel.coinfree.constants.Constants;
import com.evrarel.coinfree.http.HttpManager;
import com.evrarel.coinfree.others.AndroidInterface;
import com.evrarel.coinfree.ui.activity.MainActivity;
import com.evrarel.coinfree.ui.activity.MyBoxActivity;
import com.google.gson.JsonArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EarnCoinFragmentTest extends BaseUiTest {

    @Test
    public void theGamesTabShowsThePointsOpensGamesWithTheBridgeAndLeadsOn() {
        SignedIn.as("gamer@example.com");
        backend.accountByEmail("gamer@example.com").boxes[1] = 1;
        // Opens the one box directly, blocking until done, so that the ticker has exactly one
        // entry when the tab loads.
        HttpManager.Companion.getInstance().openBox(1).blockingFirst();
        // Points are set after the box is opened, so the tab must show exactly 250.
        backend.accountByEmail("gamer@example.com").points = 250;
        MainActivity main = (MainActivity) AppLauncher.launch();
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EarnCoinFragment).findFirst().get().getView();
        TextView pts = tab.findViewById(R.id.tvPts);
        Ui.waitUntil("the balance", () -> "250".equals(pts.getText().toString()));
        String name = backend.accountByEmail("gamer@example.com").name;
        Ui.waitUntil("the name", () -> name.equals(((TextView) tab.findViewById(R.id.tvName)).getText().toString()));
        RecyclerView games = tab.findViewById(R.id.gameRecyclerView);
        Ui.waitUntil("the game list", () -> games.getChildCount() == 3);
        Ui.waitUntil("the bet list", () -> ((RecyclerView) tab.findViewById(R.id.betRecyclerView)).getChildCount() == 2);
        ViewGroup ticker = tab.findViewById(R.id.marqueeView);
        assertEquals(1, ticker.getChildCount());
        // The ticker cuts the name to its first 7 characters followed by "... ".
        assertEquals(name.substring(0, 7) + "... ", ((TextView) ticker.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        // The third game opens a web activity that gets and loads the game's URL, locks to
        // landscape and exposes AndroidInterface as "coinfree".
        Ui.click(games.getChildAt(2));
        Activity web = AppLauncher.follow(main);
        String url = Constants.INSTANCE.getWEB_HOST() + "/game/racer";
        assertEquals(url, web.getIntent().getStringExtra("url"));
        assertEquals(url, Web.view(web).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        assertTrue(Web.view(web).getJavascriptInterface("coinfree") instanceof AndroidInterface);

        Ui.click(tab.findViewById(R.id.ivAddPts));
        // The add-points button switches the main pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        Ui.click(tab.findViewById(R.id.ivBox));
        assertEquals(MyBoxActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGamesTabShowsWithNoBanner() {
        SignedIn.as("no-banner@example.com");
        // Only the next index response is changed, so the tab loads with an empty IndexBanner
        // array.
        backend.editNext("/api/earn_game/index", e -> e.getAsJsonObject("data").add("IndexBanner", new JsonArray()));
        MainActivity main = (MainActivity) AppLauncher.launch();
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EarnCoinFragment).findFirst().get().getView();
        RecyclerView games = tab.findViewById(R.id.gameRecyclerView);
        Ui.waitUntil("the game list", () -> games.getChildCount() == 3);
    }
}
