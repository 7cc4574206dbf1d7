/*
 * Seeds friends of two kinds, an account saved in the address list and an account linked by
 * invite, and checks that the picker lists both and returns the tapped one as a FriendListBean
 * result. It also checks the empty state, and that the remark editor hands back its text trimmed.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import backend.Account;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.http.model.response.FriendListBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The friend picker and the remark editor, both answering their caller. */
@RunWith(RobolectricTestRunner.class)
public class SelectFriendTest extends BaseUiTest {

    @Test
    public void friendsBySavedAddressOrInviteShowAndThePickedOneIsReturned() {
        SignedIn.as("i13-bob@example.com");
        Account bob = backend.accountByEmail("i13-bob@example.com");
        // Ann signs in last, so she is the current user; dan is linked to her by invite, and bob
        // is known only through the address saved below.
        SignedIn.as("i13-dan@example.com");
        SignedIn.as("i13-ann@example.com");
        backend.linkInvitee(backend.accountByEmail("i13-dan@example.com"), backend.accountByEmail("i13-ann@example.com"));
        AddressListTest.add("Bob", bob.tronAddr, "TRON");
        Activity picker = Robolectric.buildActivity(SelectFriendActivity.class).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recycle_view);
        // Bob and dan make up the two rows.
        Ui.waitUntil("friends", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layoutContent).getVisibility());
        rows.measure(0, 0);
        // Laying the list out creates row views, so row 0 can be tapped.
        rows.layout(0, 0, 1080, 1920);
        Ui.click(rows.getChildAt(0));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        FriendListBean chosen = (FriendListBean) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        assertEquals(bob.name, chosen.getName());
        // The result carries bob's BTC address even though only his TRON address was saved.
        assertEquals(bob.btcAddr, chosen.getBtcAddr());
        Activity again = Robolectric.buildActivity(SelectFriendActivity.class).setup().get();
        Ui.click(again.findViewById(R.id.iv_back));
        assertTrue(again.isFinishing());
    }

    @Test
    public void withNoFriendsTheEmptyViewStays() {
        SignedIn.as("i13-cat@example.com");
        Activity picker = Robolectric.buildActivity(SelectFriendActivity.class).setup().get();
        // The latest dialog is the loading one, so once it hides the answer has arrived.
        Ui.waitUntil("answer", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.layoutEmpty).getVisibility());
        // The content is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.layoutContent).getVisibility());
    }

    @Test
    public void theRemarkEditorReturnsTheTrimmedRemark() {
        Activity mark = Robolectric.buildActivity(NimMarkActivity.class, new Intent().putExtra("mark", "old")).setup().get();
        assertEquals("old", NimMyProfileTest.text(mark, R.id.et_mark));
        // Spaces around the new remark are trimmed in the result.
        Ui.type(mark.findViewById(R.id.et_mark), " new ");
        Ui.click(mark.findViewById(R.id.btnNext));
        assertEquals(Activity.RESULT_OK, shadowOf(mark).getResultCode());
        assertEquals("new", shadowOf(mark).getResultIntent().getStringExtra("mark"));
    }
}
