/*
 * Tests the game leaderboard: the top three on the podium, later places in the list, the signed-in
 * player's best and rank tip, and the reload when the round timer ends. play() signs a player in
 * and posts a score, waiting for the reply, so the last player to play stays the app's user unless
 * a test saves another. A fixed 360x800 dp screen gives the list a known size for its row counts.
 * The round end is reached by idling the main looper a whole day, and a board left with back must
 * not reload then.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.http.HttpManager;
import com.evrarel.coinfree.http.model.response.UserInfoEntity;
import com.evrarel.coinfree.utils.UserUtils;
import com.google.gson.JsonArray;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class RankActivityTest extends BaseUiTest {

    /** Signs the player in (the app's user from then on) and posts a score as the game page does. */
    private static void play(String email, String game, int score) {
        UserInfoEntity user = SignedIn.as(email);
        // blockingFirst waits for the reply, so each score is stored before the next player posts.
        HttpManager.Companion.getInstance().postGameScore(user.Token, "30", game, "" + score, "0").blockingFirst();
    }

    /** Five players, prefix0 to prefix4 @example.com, post 300, 900, 500, 100 and 700 in game. */
    private static void playFive(String prefix, String game) {
        // Sorted, these give 900 to player 1, 700 to 4, 500 to 2, 300 to 0 and 100 to 3.
        int[] scores = {300, 900, 500, 100, 700};
        for (int i = 0; i < scores.length; i++) {
            play(prefix + i + "@example.com", game, scores[i]);
        }
    }

    private static Activity openRank(String game) {
        return AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), RankActivity.class)
                .putExtra("gameSign", game));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theBoardShowsThePodiumThenTheRestAndMyBest() {
        playFive("rank", "Game-Merge");
        Activity rank = openRank("Game-Merge");
        View top = rank.getWindow().getDecorView();
        Ui.waitUntil("the podium", () -> "900".equals(text(top, R.id.tvScore1)));
        assertEquals(backend.accountByEmail("rank1@example.com").name, text(top, R.id.tvName1));
        assertEquals("700 500", text(top, R.id.tvScore2) + " " + text(top, R.id.tvScore3));
        // The prize count and name for first place are read together.
        assertEquals("1000 Points", text(top, R.id.tvPrizeCount1) + text(top, R.id.tvPrizeName1));
        RecyclerView list = rank.findViewById(R.id.recycleView);
        // Ranks 4 and 5 fill the list, so it holds two rows.
        Ui.waitUntil("the list from the 4th", () -> list.getChildCount() == 2);
        assertEquals("4 300", text(list.getChildAt(0), R.id.tvRank) + " " + text(list.getChildAt(0), R.id.tvScope));
        assertEquals("5 100", text(list.getChildAt(1), R.id.tvRank) + " " + text(list.getChildAt(1), R.id.tvScope));
        // Player 4 played last and is the user, so my best is 700, with the matching rank tip.
        assertEquals("700", text(top, R.id.tvHightScore));
        assertEquals(rank.getString(R.string.t496), text(top, R.id.tvTopin));
    }

    @Test
    public void withNoScoreOfMineItShowsZeroAndReloadsWhenTheRoundEnds() {
        play("first@example.com", "Game-Clock", 50);
        UserInfoEntity watcher = SignedIn.as("watcher@example.com");
        Activity rank = openRank("Game-Clock");
        View top = rank.getWindow().getDecorView();
        Ui.waitUntil("the board", () -> "50".equals(text(top, R.id.tvScore1)));
        // A user with no score sees 0 and a different tip.
        assertEquals("0", text(top, R.id.tvHightScore));
        assertEquals(rank.getString(R.string.t495), text(top, R.id.tvTopin));
        assertTrue(text(top, R.id.tvTimer).matches("\\d\\d:\\d\\d:\\d\\d"));

        play("second@example.com", "Game-Clock", 80);
        // Posting signed in "second", so the watcher is saved back as the app's user.
        UserUtils.INSTANCE.saveUser(watcher);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One second is before the round end, so the board is unchanged.
        assertEquals("50", text(top, R.id.tvScore1));
        ShadowLooper.idleMainLooper(1, TimeUnit.DAYS);
        // A day passes the round end, and the reload puts 80 first and 50 second.
        Ui.waitUntil("the reloaded board", () -> "80".equals(text(top, R.id.tvScore1)));
        assertEquals("50", text(top, R.id.tvScore2));
    }

    @Test
    public void aShorterBoardAtTheRoundEndLeavesNoListRows() {
        playFive("short", "Game-Short");
        Activity rank = openRank("Game-Short");
        RecyclerView list = rank.findViewById(R.id.recycleView);
        Ui.waitUntil("the list from the 4th", () -> list.getChildCount() == 2);
        // The next round's board has only three scores: 500, 300, 100.
        backend.editNext("/api/earn_game/game_score_top", e -> {
            JsonArray results = e.getAsJsonObject("data").getAsJsonArray("Results");
            results.remove(0);
            results.remove(0);
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.DAYS);
        Ui.waitUntil("the shorter board", () -> "500".equals(text(rank.getWindow().getDecorView(), R.id.tvScore1)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Three scores all fit on the podium, so the old list rows are removed.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void aBoardLeftWithBackNoLongerReloadsAtTheRoundEnd() {
        play("gone@example.com", "Game-Gone", 10);
        ActivityController<RankActivity> screen = Robolectric.buildActivity(RankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("gameSign", "Game-Gone")).setup();
        Ui.waitUntil("the board", () -> "10".equals(text(screen.get().getWindow().getDecorView(), R.id.tvScore1)));
        Ui.click(screen.get().findViewById(R.id.iv_back));
        assertTrue(screen.get().isFinishing());
        // Takes the finished screen through pause, stop and destroy before its round ends.
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.DAYS);
        // After the round end the latest dialog, from the first load, is not shown again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
