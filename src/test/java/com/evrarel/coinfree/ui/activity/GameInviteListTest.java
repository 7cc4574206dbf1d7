/*
 * Tests the invitee list the tasks tab's invite button opens. account() creates accounts by the
 * app's own e-mail-code login without making them the signed-in user. The backend links them as
 * the owner's invitees. With 21 invitees, the count shows 21 but the first page shows 20, and a
 * second page is loaded after a failed try. With none, the empty view shows and the three buttons
 * are checked by the pages they start.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Account;
import backend.BackendServer;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.http.HttpManager;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameInviteListTest extends BaseUiTest {

    /** An account made by an e-mail login through the app's calls, without saving it as the user. */
    static Account account(BackendServer backend, String email) {
        HttpManager http = HttpManager.Companion.getInstance();
        // The code that sendEmail produces is read back from the backend and used at once by login
        // type 2.
        http.sendEmail(email).blockingFirst();
        http.login(2, email, backend.lastCode(email), "", "", "").blockingFirst();
        return backend.accountByEmail(email);
    }

    /** The tasks tab's invite button, followed to the invitee list once it has loaded. */
    private Activity openInvitees() {
        Activity main = AppLauncher.launch();
        Ui.click(main.findViewById(R.id.tabTask));
        Ui.click(main.findViewById(R.id.tvInvite));
        Activity list = AppLauncher.follow(main);
        assertEquals(GameInviteListActivity.class, list.getClass());
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits for the loading dialog to close, so the first page has arrived before the list is
        // returned.
        Ui.waitUntil("the first page", () -> !loading.isShowing());
        return list;
    }

    @Test
    public void myInviteesShowTheirCountAndLoadPageByPage() {
        SignedIn.as("invite-owner@example.com");
        Account me = backend.accountByEmail("invite-owner@example.com");
        // 21 invitees, one more than the 20 rows the first page shows.
        for (int i = 0; i < 21; i++) {
            backend.linkInvitee(me, account(backend, "invitee" + i + "@example.com"));
        }
        Activity list = openInvitees();
        RecyclerView grid = list.findViewById(R.id.recycle_view);
        // The count shows all 21, while the adapter holds only the first page.
        assertEquals("21", ((TextView) list.findViewById(R.id.tvCount)).getText().toString());
        assertEquals(20, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.layout_empty).getVisibility());
        // The loadMoreAfterAFailure helper is given the invitee search path and the refresh
        // layout; the wait below checks that the second page arrives.
        Ui.loadMoreAfterAFailure(backend, "/api/accounts/rec_search", list.findViewById(R.id.refreshLayout));
        Ui.waitUntil("the second page", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return grid.getAdapter().getItemCount() == 21;
        });
    }

    @Test
    public void withNoInviteesTheListIsEmptyAndTheButtonsOpenTheirPages() {
        SignedIn.as("invite-none@example.com");
        String boolId = backend.accountByEmail("invite-none@example.com").boolId;
        Activity list = openInvitees();
        assertEquals("0", ((TextView) list.findViewById(R.id.tvCount)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_empty).getVisibility());
        Ui.click(list.findViewById(R.id.tvInvite));
        // The invitation link carries the user's boolId before /ticket.
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("url").endsWith("/invitation/#/" + boolId + "/ticket"));
        Ui.click(list.findViewById(R.id.tvOut));
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("url").endsWith("/invitation/#/records"));
        Ui.click(list.findViewById(R.id.tvLeague));
        nextStarted(LeagueInviteActivity.class);
    }

    private static Intent nextStarted(Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check the
        // pages in the order they were started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }
}
