/*
 * Tests binding an e-mail address to an account that signed up by phone, using helpers from
 * SecurityUiTest. The full path runs from the safety centre's e-mail row to the address page, then
 * the e-mail code page, then a pay-password dialog, and finally an SMS-code dialog. Only after all
 * four steps does the backend flag the address as bound. A second test checks that a malformed
 * address or a wrong code stops the flow early.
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
import com.evrarel.coinfree.Ui;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindEmailTest extends SecurityUiTest {

    /** A phone account with a pay password and no e-mail address. */
    private static Account phoneUser(String login, String mobile) {
        // user() supplies the pay password. The fields are then overwritten to make the account
        // phone-only, and refresh() runs after them.
        Account a = user(login);
        a.email = "";
        a.isBindEmail = false;
        a.loginType = 1;
        a.countryCode = "86";
        a.mobile = mobile;
        a.isBindMobile = true;
        refresh();
        return a;
    }

    @Test
    public void anEmailIsBoundWithItsCodeThePayPasswordAndAnSmsCode() {
        Account a = phoneUser("i11-phone@example.com", "13911000001");
        Activity centre = safetyCentre();
        // With no e-mail bound, the centre's row shows the t552 text.
        assertEquals(centre.getString(R.string.t552), text(centre, R.id.tvBindEmail));
        click(centre, R.id.rlEmail);
        Activity bind = next(centre);
        // The surrounding spaces are typed on purpose. The tip on the next page and the stored
        // address carry the address without them.
        type(bind, R.id.et_email, " i11-bound@example.com ");
        click(bind, R.id.tvConfirm);
        Activity step2 = next(bind);
        assertTrue(text(step2, R.id.tvTip).contains("i11-bound@example.com"));
        type(step2, R.id.etEmailCode, backend.lastCode("i11-bound@example.com"));
        click(step2, R.id.tvConfirm);
        // dialogAfter(null) takes the first dialog shown; each later dialogAfter names the
        // previous one, so the pay and SMS dialogs are told apart.
        Dialog pay = dialogAfter(null);
        type(pay, R.id.etPassWord, PAY_PASSWORD);
        click(pay, R.id.Btn);
        Dialog sms = dialogAfter(pay);
        click(sms, R.id.btnSend);
        // The SMS code is filed under country code plus number, here 86 followed by 13911000001.
        Ui.waitUntil("the SMS", () -> backend.lastCode("8613911000001") != null);
        type(sms, R.id.etPassWord, backend.lastCode("8613911000001"));
        click(sms, R.id.tvSure);
        Ui.waitUntil("the e-mail row", () -> text(centre, R.id.tvBindEmail).equals("i11-bound@example.com"));
        assertEquals(centre.getString(R.string.t334), Ui.toast());
        assertTrue(a.isBindEmail);
        assertEquals("i11-bound@example.com", a.email);
        // The code page is closed once the binding succeeds.
        assertTrue(step2.isFinishing());
    }

    @Test
    public void aMistypedAddressOrAWrongCodeGoesNoFurther() {
        phoneUser("i11-phone2@example.com", "13911000005");
        Activity bind = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        // Without an @ the address is refused with t207, and no next page is started.
        type(bind, R.id.et_email, "i11-typo.example.com");
        click(bind, R.id.tvConfirm);
        assertEquals(bind.getString(R.string.t207), Ui.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(bind, R.id.et_email, "i11-typo@example.com");
        click(bind, R.id.tvConfirm);
        Activity step2 = next(bind);
        click(step2, R.id.tvConfirm);
        // Confirming with the code field empty gives t210.
        assertEquals(step2.getString(R.string.t210), Ui.toast());
        type(step2, R.id.etEmailCode, "12345");
        clickForToast(step2, R.id.tvConfirm, "The verification code is wrong or has expired");
        // A wrong code stops before the pay-password dialog.
        assertFalse(dialogShowing());
    }
}
