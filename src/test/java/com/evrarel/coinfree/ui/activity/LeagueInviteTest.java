/*
 * Tests the invite league page, whose first tab ranks this month's inviters and whose second is
 * the hall of fame. Before each test, three leaders with 24, 23 and 22 invitees are seeded once
 * through the app's login calls. open() waits until both tabs show names, and text() reads a view
 * by its id name from the fragment for a tab. Each test signs in its own user to check both the
 * podium and that user's own record.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import backend.Account;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.ui.fragment.HallfameFragment;
import com.evrarel.coinfree.ui.fragment.InviteLeagueFragment;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeagueInviteTest extends BaseUiTest {
    /**
     * Paired by index with INVITED: the leader at index 0 has 24 invitees, and so on.
     */
    private static final String[] LEADERS = {"league-a@example.com", "league-b@example.com", "league-c@example.com"};
    private static final int[] INVITED = {24, 23, 22};
    private LeagueInviteActivity league;

    /** Three inviters well ahead of any other test's. */
    @Before
    public void seedInviters() {
        // The seeded accounts stay in the backend after the first test, so later tests skip
        // seeding when the first leader already exists.
        if (backend.accountByEmail(LEADERS[0]) != null) {
            return;
        }
        for (int i = 0; i < LEADERS.length; i++) {
            Account leader = GameInviteListTest.account(backend, LEADERS[i]);
            for (int j = 0; j < INVITED[i]; j++) {
                backend.linkInvitee(leader, GameInviteListTest.account(backend, "league-" + i + "-" + j + "@example.com"));
            }
        }
    }

    /** The league for the signed-in user, once both tabs have loaded; tab 0 is this month, 1 the hall of fame. */
    private void open() {
        league = Robolectric.buildActivity(LeagueInviteActivity.class).setup().get();
        // Both tabs are polled; the wait ends once the first podium name on each starts with User.
        Ui.waitUntil("both rankings", () -> text(0, "tvName1").startsWith("User") && text(1, "tvName1").startsWith("User"));
    }

    private String text(int tab, String id) {
        // The tab's fragment is found by its type, and the id name is resolved through
        // getIdentifier, so text(0, "tvName1") reads tvName1 from the month tab.
        return ((TextView) league.getSupportFragmentManager().getFragments().stream()
                .filter(tab == 0 ? InviteLeagueFragment.class::isInstance : HallfameFragment.class::isInstance).findFirst().get().getView()
                .findViewById(league.getResources().getIdentifier(id, "id", league.getPackageName())))
                .getText().toString();
    }

    @Test
    public void theMonthTabShowsThePodiumMyRecordAndTheDaysLeft() {
        SignedIn.as("league-me@example.com");
        // One invitee gives this user a record of 1, far below the leaders' 22 or more.
        backend.linkInvitee(backend.accountByEmail("league-me@example.com"),
                GameInviteListTest.account(backend, "league-mine@example.com"));
        open();
        for (int i = 0; i < 3; i++) {
            assertEquals(backend.accountByEmail(LEADERS[i]).name, text(0, "tvName" + (i + 1)));
            assertEquals(String.valueOf(INVITED[i]), text(0, "tvScore" + (i + 1)));
            assertEquals(" Points", text(0, "tvPrizeName" + (i + 1)));
        }
        assertEquals("10000", text(0, "tvPrizeCount1"));
        LocalDate now = LocalDate.now();
        // Days left are the month's length minus today's day; on the 10th of a 31-day month that
        // is 21 days.
        assertEquals((now.lengthOfMonth() - now.getDayOfMonth()) + " days", text(0, "tvTimer"));
        assertEquals("You are in the top list", text(0, "tvTopin"));
        assertEquals("1", text(0, "tvHightScore"));
        // The user's own name appears somewhere on the page, in addition to the podium.
        assertTrue(AppLauncher.visibleTexts(league).contains(backend.accountByEmail("league-me@example.com").name));
    }

    @Test
    public void theHallOfFameRanksAllInvitersAndWithoutInviteesMyRecordIsZero() {
        SignedIn.as("league-nobody@example.com");
        open();
        // Without invitees, the month tab reports the user outside the top list with a record of
        // 0.
        assertEquals("You are not in the top list yet", text(0, "tvTopin"));
        assertEquals("0", text(0, "tvHightScore"));
        ((ViewPager) league.findViewById(R.id.view_pager)).setCurrentItem(1);
        for (int i = 0; i < 3; i++) {
            // The hall of fame ranks the same three leaders, with counts in the tvRec views.
            assertEquals(backend.accountByEmail(LEADERS[i]).name, text(1, "tvName" + (i + 1)));
            assertEquals(String.valueOf(INVITED[i]), text(1, "tvRec" + (i + 1)));
        }
    }
}
