package com.evrarel.coinfree.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import backend.Account;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.Web;
import com.evrarel.coinfree.constants.Constants;
import com.evrarel.coinfree.ui.activity.GameInviteListActivity;
import com.evrarel.coinfree.ui.activity.MyBoxActivity;
import com.evrarel.coinfree.ui.activity.RankActivity;
import com.evrarel.coinfree.ui.activity.RewardActivity;
import com.evrarel.coinfree.ui.activity.RewardRecordActivity;
import com.evrarel.coinfree.ui.activity.WebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The game page's calls on window.coinfree, made as the page makes them. */
@RunWith(RobolectricTestRunner.class)
public class AndroidInterfaceTest extends BaseUiTest {
    private static final String HOST = Constants.INSTANCE.getWEB_HOST();
    private Activity game;
    private AndroidInterface page;

    /**
     * Starts the activity on a game URL under the web host, then takes the bridge object
     * registered as coinfree from the WebView's shadow.
     */
    private void openGame() {
        game = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", HOST + "/game/skyscraper"));
        page = (AndroidInterface) Web.view(game).getJavascriptInterface("coinfree");
    }

    /**
     * Idles first so that activity starts posted to the main thread are recorded. It pops the
     * intent, so each call sees the next one, or null when none is queued.
     */
    private static Intent started() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void adsAndScoresAnswerThePageAndCountForTheTasks() {
        SignedIn.as("ads@example.com");
        openGame();
        page.watchAd("FREE_WATCH_AD", "Game-A");
        assertEquals("androidAdCallback('FREE_WATCH_AD','Game-A','200')", Web.waitForJs(game, "androidAdCallback('F"));
        page.watchAd("REVIVE_WATCH_AD", "Game-A");
        // Each prefix carries the first letter of the ad kind, so the wait for the REVIVE answer
        // cannot pass on the FREE answer still being the last JavaScript run.
        assertEquals("androidAdCallback('REVIVE_WATCH_AD','Game-A','200')", Web.waitForJs(game, "androidAdCallback('R"));
        // showAd is answered by watchVideoAndriod with '1', not by androidAdCallback.
        page.showAd();
        assertEquals("watchVideoAndriod('1')", Web.waitForJs(game, "watchVideo"));

        // The page passes back the token it read from the bridge, here the signed-in user's; the
        // score answer reaches createScoreFn as the server's JSON inside quotes.
        page.postGameScore(page.getToken(), "35", "Game-A", "120", "0");
        assertEquals("createScoreFn('{\"code\":200,\"msg\":\"ok\",\"data\":true}')", Web.waitForJs(game, "createScoreFn"));
        Account a = backend.accountByEmail("ads@example.com");
        assertEquals(1, a.firstPlayGameStatus);
        for (int i = 0; i < 3; i++) {
            page.postFreeGameScore(page.getToken(), "20", "Game-A", "40", "0");
        }
        // Free-game scores bring no awaited JavaScript here, so the test polls the account's
        // counter until all three have arrived; the free-game task then reads status 1.
        Ui.waitUntil("three free games", () -> a.freeGameTimes == 3);
        assertEquals(1, a.freeGameStatus);
        page.readArticle(backend.baseUrl() + "/static/article/daily.html");
        assertEquals("webTaskRefresh()", Web.waitForJs(game, "webTaskRefresh"));
        assertTrue(a.articleReadToday);
    }

    @Test
    public void signedOutThePageGetsTheRefusal() {
        openGame();
        // The page with the coinfree bridge loads no plain-http parts, and keeps its title bar upright.
        ViewGroup frame = (ViewGroup) ((ViewGroup) game.findViewById(R.id.ll_container)).getChildAt(0);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) frame.getChildAt(0)).getSettings().getMixedContentMode());
        // A portrait configuration change must leave the title bar shown.
        Configuration portrait = new Configuration();
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        game.onConfigurationChanged(portrait);
        assertTrue(game.findViewById(R.id.layout_title).isShown());
        // With no saved user the token is empty, so the ad and score calls answer 401 instead of
        // 200; only the start of the score answer is checked.
        page.watchAd("FREE_WATCH_AD", "Game-A");
        assertEquals("androidAdCallback('FREE_WATCH_AD','Game-A','401')", Web.waitForJs(game, "androidAdCallback"));
        page.postGameScore(page.getToken(), "35", "Game-A", "120", "0");
        assertTrue(Web.waitForJs(game, "createScoreFn").startsWith("createScoreFn('{\"code\":401"));
    }

    @Test
    public void thePageOpensNativeScreensAndSharesTheInvitePoster() {
        SignedIn.as("pages@example.com");
        openGame();
        page.callRank("Game-B");
        assertEquals("Game-B", started().getStringExtra("gameSign"));
        Class<?>[] screens = {RewardActivity.class, MyBoxActivity.class, RankActivity.class,
                GameInviteListActivity.class, RewardRecordActivity.class};
        // Page codes 3 to 7 open the screens in array order, so code 5 maps to screens[2],
        // RankActivity.
        for (int code = 3; code <= 7; code++) {
            page.callAndroidPage(code);
            assertEquals(screens[code - 3].getName(), started().getComponent().getClassName());
        }
        page.shareInvite("1", "");
        // peek leaves the chooser intent queued for started() to take.
        Ui.waitUntil("the share sheet", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(HOST + "/register/#/" + backend.accountByEmail("pages@example.com").boolId + "/EN/ticket/Coinfree",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // With "2" the poster is saved to the album rather than shared, which the custom toast
        // confirms.
        page.shareInvite("2", "");
        Ui.waitUntil("saved", () -> ShadowToast.showedCustomToast("Saved to the album", android.R.id.message));
        // toTaskPage must finish the game screen.
        page.toTaskPage();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }
}
