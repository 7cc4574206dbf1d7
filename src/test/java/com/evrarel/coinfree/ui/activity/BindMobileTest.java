/*
 * Tests binding a phone number from the bind-mobile page, in the reverse order to the e-mail flow.
 * The number is checked first, then its SMS code is entered on the next page. That entry alone
 * leads on to the pay-password dialog and then an e-mail-code dialog. Refusals are checked for an
 * empty number, a number another account already holds, and a wrong SMS code; in each case the
 * account stays unbound.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import backend.Account;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindMobileTest extends SecurityUiTest {

    @Test
    public void aPhoneIsBoundWithItsSmsCodeThePayPasswordAndAnEmailCode() {
        Account a = user("i11-mobile@example.com");
        Activity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        type(bind, R.id.et_mobile, "13911000003");
        // Clicking next starts the code page; the SMS is sent without another click, and the wait
        // below polls until it arrives.
        click(bind, R.id.layoutNext);
        Activity step2 = next(bind);
        Ui.waitUntil("the SMS", () -> backend.lastCode("8613911000003") != null);
        type(step2, R.id.input_view, backend.lastCode("8613911000003"));
        // Typing the full code is enough to raise the pay dialog; no confirm button is clicked.
        Dialog pay = dialogAfter(null);
        type(pay, R.id.etPassWord, PAY_PASSWORD);
        click(pay, R.id.Btn);
        Dialog mail = dialogAfter(pay);
        click(mail, R.id.btnSend);
        Ui.waitUntil("the e-mail code", () -> backend.lastCode("i11-mobile@example.com") != null);
        type(mail, R.id.etPassWord, backend.lastCode("i11-mobile@example.com"));
        // The binding stores the 86 country code beside the number.
        clickForToast(mail, R.id.tvSure, step2.getString(R.string.t371));
        assertTrue(a.isBindMobile);
        assertEquals("86", a.countryCode);
        assertEquals("13911000003", a.mobile);
    }

    @Test
    public void anEmptyTakenOrUnconfirmedNumberIsRefused() {
        SignedIn.as("i11-taken@example.com");
        // A first account claims 13911000004 so the number counts as taken. The account that
        // user() gives next is the one the bind page runs for.
        Account other = backend.accountByEmail("i11-taken@example.com");
        other.countryCode = "86";
        other.mobile = "13911000004";
        Account a = user("i11-mobile2@example.com");
        Activity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        // Next with an empty number toasts t228.
        click(bind, R.id.layoutNext);
        assertEquals(bind.getString(R.string.t228), Ui.toast());
        type(bind, R.id.et_mobile, "13911000004");
        clickForToast(bind, R.id.layoutNext, "This number belongs to another account");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(bind, R.id.et_mobile, "13911000006");
        click(bind, R.id.layoutNext);
        Activity step2 = next(bind);
        Ui.waitUntil("the SMS", () -> backend.lastCode("8613911000006") != null);
        int shown = ShadowToast.shownToastCount();
        // The typed code is chosen to differ from the real one: if the real code is 000000, 111111
        // is typed, otherwise 000000.
        type(step2, R.id.input_view, "000000".equals(backend.lastCode("8613911000006")) ? "111111" : "000000");
        // Waits for the toast count to pass its earlier value, so the refusal is not confused with
        // an older toast.
        Ui.waitUntil("the refusal", () -> ShadowToast.shownToastCount() > shown);
        assertEquals("The verification code is wrong or has expired", Ui.toast());
        assertFalse(dialogShowing());
        assertFalse(a.isBindMobile);
    }
}
