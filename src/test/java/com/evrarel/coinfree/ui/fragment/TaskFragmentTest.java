/*
 * Exercises the tasks tab of MainActivity against the backend: the daily check-in and its week
 * grid, the ad reward and its cooldown, the daily article, redeem codes, claiming finished tasks
 * and the buttons that lead to unfinished ones. Each test seeds an account through signIn.
 * openTasks then builds the activity and waits for the task status, and the view and text helpers
 * read the tab's views. signIn must come first, because openTasks loads whatever the account holds
 * at that moment. Each openTasks call replaces mainScreen, main and task.
 */
package com.evrarel.coinfree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.Account;
import com.blankj.utilcode.util.CacheDoubleStaticUtils;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.ui.activity.DownLoadGoogleActivity;
import com.evrarel.coinfree.ui.activity.MainActivity;
import com.evrarel.coinfree.ui.activity.WebViewActivity;
import com.google.gson.JsonArray;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest extends BaseUiTest {
    /**
     * Kept so a test can walk the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    /**
     * The TaskFragment's root view; view and text look ids up only inside it.
     */
    private View task;

    /** Signs in (with no ad watched on this device) and returns the stand-in's account. */
    private Account signIn(String email) {
        // Clearing the cached last-ad time keeps a cooldown left by an earlier test from disabling
        // the ad button.
        CacheDoubleStaticUtils.remove("last_watch_ad_time");
        SignedIn.as(email);
        Account a = backend.accountByEmail(email);
        // Sets day to today and resets the daily counters. Because rollDay returns at once when
        // day already equals today, values a test seeds after this survive any later roll on the
        // same day.
        a.rollDay(LocalDate.now());
        return a;
    }

    /** MainActivity on the tasks tab, once the task status has loaded. */
    private void openTasks() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        Ui.click(main.findViewById(R.id.tabTask));
        task = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskFragment).findFirst().get().getView();
        // Waits on the free-game counter, whose text is filled in from the task status.
        Ui.waitUntil("the task status", () -> text(R.id.tvFreeGameLeft).length() > 0);
    }

    private View view(int id) {
        return task.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Clicks one view, then waits until the view with id waitFor shows exactly that text; the two
     * ids may differ, as with the ad button and the ticket balance.
     */
    private void clickAndWait(int id, String what, int waitFor, String text) {
        Ui.click(view(id));
        Ui.waitUntil(what, () -> text(waitFor).equals(text));
    }

    @Test
    public void checkInShowsTheStreakAndTicketsAndDisablesTheButton() {
        Account a = signIn("task-checkin@example.com");
        openTasks();
        clickAndWait(R.id.tvCheck, "the check-in", R.id.tvCheck, "Checked in");
        assertFalse(view(R.id.tvCheck).isEnabled());
        // The latest dialog is the check-in reward: a one-day streak giving one ticket.
        assertEquals("1 days", text(ShadowDialog.getLatestDialog(), R.id.tvDays));
        assertEquals("+1", text(ShadowDialog.getLatestDialog(), R.id.tvTicket));
        assertEquals("1", text(R.id.tvTicketBalance));
        assertEquals("Checked in 1 days in a row", text(R.id.tvCheckDays));
        RecyclerView grid = (RecyclerView) view(R.id.recycleView);
        // Only the first cell of the week grid, today, is marked.
        assertTrue(grid.getChildAt(0).findViewById(R.id.llBg).isSelected());
        assertFalse(grid.getChildAt(1).findViewById(R.id.llBg).isSelected());
        assertEquals(LocalDate.now(), a.lastSignInDay);
        assertEquals(1, a.tickets);
    }

    @Test
    public void aStreakPastAWeekShowsTheSecondWeekAndGivesSevenTickets() {
        Account a = signIn("task-streak@example.com");
        // Signed in yesterday with a seven-day streak, so today's check-in makes it day 8, which
        // starts a second week in the grid and gives seven tickets.
        a.lastSignInDay = LocalDate.now().minusDays(1);
        a.signInContinueDays = 7;
        openTasks();
        clickAndWait(R.id.tvCheck, "the check-in", R.id.tvCheck, "Checked in");
        assertEquals("+7", text(ShadowDialog.getLatestDialog(), R.id.tvTicket));
        RecyclerView grid = (RecyclerView) view(R.id.recycleView);
        // The grid shows the second week, so its first cell reads Day 8 and is the selected one.
        assertEquals("Day 8", ((TextView) grid.getChildAt(0).findViewById(R.id.tvDayCount)).getText().toString());
        assertTrue(grid.getChildAt(0).findViewById(R.id.llBg).isSelected());
        assertFalse(grid.getChildAt(1).findViewById(R.id.llBg).isSelected());
        assertEquals(8, a.signInContinueDays);
        assertEquals(7, a.tickets);
    }

    @Test
    public void aWatchedAdGivesATicketThenTwoHoursOfCountdown() {
        Account a = signIn("task-ad@example.com");
        openTasks();
        clickAndWait(R.id.tvAd, "the ad reward", R.id.tvTicketBalance, "1");
        assertFalse(view(R.id.tvAd).isEnabled());
        // Two hours of cooldown less the seconds already passed; the pattern accepts 01:59:50
        // through 01:59:59.
        assertTrue(text(R.id.tvAd), text(R.id.tvAd).matches("Again in 01:59:5\\d"));
        assertEquals(1, a.watchAdTodayCount);
        // Advancing the main looper two hours runs the countdown to its end, after which the
        // button is enabled again.
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
        assertTrue(view(R.id.tvAd).isEnabled());
        assertEquals("Watch", text(R.id.tvAd));
    }

    @Test
    public void theSecondAdOfTheDayIsTheLast() {
        Account a = signIn("task-ad2@example.com");
        // One ad is already watched today, so the next one is the last and the button turns to
        // Done instead of starting a countdown.
        a.watchAdTodayCount = 1;
        openTasks();
        clickAndWait(R.id.tvAd, "the ad reward", R.id.tvAd, "Done");
        assertFalse(view(R.id.tvAd).isEnabled());
        assertEquals(2, a.watchAdTodayCount);
    }

    @Test
    public void readingTheArticleOpensItAndMarksItRead() {
        Account a = signIn("task-read@example.com");
        openTasks();
        Ui.click(view(R.id.tvRead));
        Ui.waitUntil("the read report", () -> !view(R.id.tvRead).isEnabled());
        assertEquals("Read", text(R.id.tvRead));
        // The same click starts WebViewActivity with the daily article's url.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/static/article/daily.html"));
        assertTrue(a.articleReadToday);
        assertEquals(1, a.tickets);
        // Opening the tab again checks that the read state comes back from the backend, not only
        // from the earlier click.
        openTasks();
        Ui.waitUntil("the article list", () -> !view(R.id.tvRead).isEnabled());
    }

    @Test
    public void leavingDuringTheAdCooldownStopsTheCountdown() {
        signIn("task-ad-leave@example.com");
        openTasks();
        clickAndWait(R.id.tvAd, "the ad reward", R.id.tvTicketBalance, "1");
        assertFalse(view(R.id.tvAd).isEnabled());
        // The app is left and the system destroys it, and with it the tab's views.
        mainScreen.pause().stop().destroy();
        // Idling two hours after destroy runs whatever the countdown still has scheduled; the test
        // makes no assertion and passes only if nothing throws.
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
    }

    @Test
    public void withNoArticleTheReadButtonStaysAsItIs() {
        signIn("task-no-article@example.com");
        AtomicBoolean answered = new AtomicBoolean();
        // The next article-list answer is edited to carry an empty Results list, and answered
        // records that it was sent.
        backend.editNext("/api/earn_tickets/read_article_list", e -> {
            e.getAsJsonObject("data").add("Results", new JsonArray());
            answered.set(true);
        });
        Ui.withoutACrash(() -> {
            openTasks();
            // The wait ends once the edited answer is delivered, so the checks below see the tab
            // after it has handled an empty list.
            Ui.waitForDelivery(answered);
        });
        assertTrue(view(R.id.tvRead).isEnabled());
        assertEquals(main.getString(R.string.read_now), text(R.id.tvRead));
    }

    private static void submit(Dialog dialog, String code) {
        Ui.type(dialog.findViewById(R.id.etPoint), code);
        Ui.click(dialog.findViewById(R.id.tv_right));
    }

    @Test
    public void aCodeRedeemsOnceAndRefreshesTheBalances() {
        Account a = signIn("task-code@example.com");
        openTasks();
        Ui.click(view(R.id.tvEx));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The empty code is refused in the app without a call, so its toast needs no wait; the
        // unknown code needs the backend's answer, hence the wait.
        submit(dialog, "");
        assertEquals("Please enter the code", Ui.toast());
        submit(dialog, "NOPE");
        Ui.waitUntil("the refusal", () -> "This code does not exist".equals(Ui.toast()));
        // The padded code still redeems, so the spaces around it do not count against it.
        submit(dialog, " FREE100 ");
        Ui.waitUntil("the redeem", () -> !dialog.isShowing());
        assertEquals("Redeemed", Ui.toast());
        assertEquals(100, a.points);
        // The points view sits outside the tasks tab, so it is looked up in the activity, and it
        // changes only once the balances are refreshed, hence the wait.
        TextView gamePoints = main.findViewById(R.id.tvPts);
        Ui.waitUntil("the refreshed points", () -> gamePoints.getText().toString().equals("100"));
        Ui.click(view(R.id.tvEx));
        submit(ShadowDialog.getLatestDialog(), "FREE100");
        // The same code a second time is refused and leaves the points at 100.
        Ui.waitUntil("the second refusal", () -> "You have already redeemed this code".equals(Ui.toast()));
        assertEquals(100, a.points);
    }

    @Test
    public void doneTasksClaimTheirTicketsOnceAndShowDone() {
        Account a = signIn("task-claim@example.com");
        // Status 1 marks each task done but unclaimed; three free games played today make the
        // counter read (3/3).
        a.bindGoogleAuthStatus = a.firstPlayGameStatus = a.firstBuyBoxStatus = a.freeGameStatus = 1;
        a.freeGameTimes = 3;
        openTasks();
        assertEquals("(3/3)", text(R.id.tvFreeGameLeft));
        long tickets = 0;
        for (int button : new int[] {R.id.tvGoogle, R.id.tvFirstGame, R.id.tvFirstBox, R.id.tvFreeGame}) {
            assertEquals("Claim", text(button));
            clickAndWait(button, "the claim", button, "Done");
            assertFalse(view(button).isEnabled());
            // Each claim must raise the ticket count; the amount each task gives is not pinned.
            assertTrue(a.tickets > tickets);
            tickets = a.tickets;
        }
        // Joined into one string, so a single assertion shows all four statuses at 2, claimed.
        assertEquals("2222", "" + a.bindGoogleAuthStatus + a.firstPlayGameStatus + a.firstBuyBoxStatus + a.freeGameStatus);
        assertEquals(String.valueOf(a.tickets), text(R.id.tvTicketBalance));
    }

    @Test
    public void tasksNotDoneLeadToWhereTheyAreDone() {
        signIn("task-go@example.com");
        openTasks();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Each pair is a task button and the pager page it should switch to; the pager is put back
        // on page 1 before each click, so every move can be seen.
        int[][] buttonToTab = {{R.id.tvFirstBox, 2}, {R.id.tvFirstGame, 0}, {R.id.tvFreeGame, 0}};
        for (int[] go : buttonToTab) {
            pager.setCurrentItem(1);
            Ui.click(view(go[0]));
            assertEquals(go[1], pager.getCurrentItem());
        }
        // The Google-auth task starts DownLoadGoogleActivity with isPoint set to true.
        Ui.click(view(R.id.tvGoogle));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownLoadGoogleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isPoint", false));
    }
}
