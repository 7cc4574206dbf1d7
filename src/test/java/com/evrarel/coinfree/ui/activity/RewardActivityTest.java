/*
 * Exercises the reward centre against seeded account state. open sets a sign-in streak ending
 * yesterday, starts the centre and waits for its 16-cell sign-in grid; the tests then tap tasks
 * and check both the screen and the account's fields. The before-hook clears the cached last-ad
 * time, so a cool-down left by one test does not disable the ad button in the next. signed and
 * signDialogTickets read the grid and the latest dialog, and toast matches custom toasts by their
 * message view.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Account;
import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.constants.Constants;
import com.google.gson.JsonArray;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityTest extends BaseUiTest {
    /**
     * Used to peek at, and then take, the activities the centre starts.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private Activity reward;
    private RecyclerView grid;

    @Before
    public void noAdWatched() {
        // The cached value outlives a single test; left in place, it would start the next test
        // with the ad button cooling down.
        CacheDoubleStaticUtils.remove("last_watch_ad_time");
    }

    /** Signs in with a streak of `days` up to yesterday, opens the reward centre (as a page does). */
    private Account open(String email, int days) {
        SignedIn.as(email);
        Account a = backend.accountByEmail(email);
        // With a streak of days ending yesterday, today is day days + 1; for example, a streak of
        // 2 makes day 3 the one to sign.
        a.signInContinueDays = days;
        a.lastSignInDay = LocalDate.now().minusDays(1);
        reward = Robolectric.buildActivity(RewardActivity.class).setup().get();
        grid = reward.findViewById(R.id.dayRecyclerView);
        // 16 cells is the full grid; before that, child indices do not line up with days.
        Ui.waitUntil("the sign-in grid", () -> grid.getChildCount() == 16);
        return a;
    }

    private boolean signed(int day) {
        // Day n is child n - 1, and a signed day has its llBg background selected.
        return grid.getChildAt(day - 1).findViewById(R.id.llBg).isSelected();
    }

    private static String signDialogTickets() {
        // Waits for a dialog that has a tvTicket view, skipping any other dialog shown first.
        Ui.waitUntil("the sign-in dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tvTicket) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTicket)).getText().toString();
    }

    private static boolean toast(String text) {
        // Matches only toasts whose text sits in the android.R.id.message view of a custom layout.
        return ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    @Test
    public void signingInMarksTheDayAndShowsTheTickets() {
        Account a = open("reward-sign@example.com", 2);
        assertTrue(signed(2));
        assertFalse(signed(3));
        Ui.click(reward.findViewById(R.id.rlSign));
        // Signing on day 3 of a streak yields 3 tickets.
        assertEquals("+3", signDialogTickets());
        // The child count is checked again because the grid may be rebuilt after signing before
        // day 3 reads as selected.
        Ui.waitUntil("day 3 marked", () -> grid.getChildCount() == 16 && signed(3));
        assertFalse(reward.findViewById(R.id.rlSign).isEnabled());
        assertEquals(3, a.tickets);
    }

    @Test
    public void onTheFifthDayWatchingTheOfferedAdDoublesTheSignIn() {
        Account a = open("reward-fifth@example.com", 4);
        Ui.click(reward.findViewById(R.id.rlSign));
        // A streak of 4 makes today the fifth day, where signing in offers an ad; accepting it
        // doubles the award to 10 tickets.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvYes));
        assertEquals("+10", signDialogTickets());
        assertEquals(10, a.tickets);
        assertEquals(LocalDate.now(), a.lastSignInDay);
    }

    @Test
    public void anAdGivesATicketThenCoolsDownTwoHoursAndTheDailyLimitIsRefused() {
        Account a = open("reward-ad@example.com", 0);
        TextView ad = reward.findViewById(R.id.tvAd);
        Ui.click(ad);
        Ui.waitUntil("the cool-down", () -> !ad.isEnabled());
        // After one simulated second the label counts down from two hours, so it reads 01:59:xx.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ad.getText().toString().startsWith("Again in 01:59:"));
        assertEquals(1, a.tickets);
        // Idling two hours runs out the cool-down and enables the button again.
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
        assertTrue(ad.isEnabled());
        // Two ads already watched today reaches the daily limit, so the next tap is refused and
        // the count stays at 1 ticket.
        a.watchAdTodayCount = 2;
        Ui.click(ad);
        Ui.waitUntil("the refusal", () -> toast("No more ad rewards today"));
        assertEquals(1, a.tickets);
    }

    @Test
    public void readInviteLuckyDrawAndExchangeCode() {
        Account a = open("reward-tasks@example.com", 0);
        TextView read = reward.findViewById(R.id.tvRead);
        // Tapped until the article list has come; before that the app only says it has not.
        Ui.waitUntil("the article", () -> {
            Ui.click(read);
            // Peeking leaves the started intent queued, so the next line can take it and check its
            // url.
            return app.peekNextStartedActivity() != null;
        });
        assertEquals(backend.baseUrl() + "/static/article/daily.html", app.getNextStartedActivity().getStringExtra("url"));
        // The task counts as done only once the button is disabled.
        Ui.waitUntil("the read task done", () -> !read.isEnabled());
        assertTrue(a.articleReadToday);
        Ui.click(reward.findViewById(R.id.tvInvite));
        assertEquals(GameInviteListActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        Ui.click(reward.findViewById(R.id.tvChance));
        assertEquals(Constants.INSTANCE.getWEB_HOST() + "/lottery_3", app.getNextStartedActivity().getStringExtra("url"));

        Ui.click(reward.findViewById(R.id.tvEx));
        Dialog code = ShadowDialog.getLatestDialog();
        // Confirming with no code typed gives the t433 toast and keeps the dialog open for typing.
        Ui.click(code.findViewById(R.id.tv_right));
        assertTrue(toast(reward.getString(R.string.t433)));
        Ui.type(code.findViewById(R.id.etPoint), "FREE100");
        Ui.click(code.findViewById(R.id.tv_right));
        // The code FREE100 is worth 100 points, and the dialog closes once it is redeemed.
        Ui.waitUntil("redeemed", () -> toast(reward.getString(R.string.t426)));
        assertFalse(code.isShowing());
        assertEquals(100, a.points);
    }

    @Test
    public void withNoArticleTheCentreStillShowsAndReadStaysOpen() {
        AtomicBoolean answered = new AtomicBoolean();
        // Only the next article-list answer is edited, to an empty Results array; answered records
        // that it was delivered.
        backend.editNext("/api/earn_tickets/read_article_list", e -> {
            e.getAsJsonObject("data").add("Results", new JsonArray());
            answered.set(true);
        });
        // Both the opening and the delivery of the empty list run inside Ui.withoutACrash;
        // afterwards the grid and the read task must still work.
        Ui.withoutACrash(() -> {
            open("reward-no-article@example.com", 1);
            Ui.waitForDelivery(answered);
        });
        assertTrue(signed(1));
        // With no article, the read task is not marked done, so its button stays enabled.
        assertTrue(reward.findViewById(R.id.tvRead).isEnabled());
    }
}
