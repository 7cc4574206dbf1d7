/*
 * Tests the pay-password flows on top of SecurityUiTest's helpers: changing the password after
 * entering the current one, resetting a forgotten one with e-mail and SMS codes, the tip when no
 * e-mail is bound, and setting then editing a hint. Each test takes a backend account from user(),
 * drives screens with click, type and next, and checks the stored MD5 or hint on that account.
 * Account fields edited in a test are followed by refresh() before the screens that depend on them
 * are built.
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
public class PayPasswordTest extends SecurityUiTest {

    /**
     * Fills in the new password and its repeat; tests pass mismatched, all-lowercase and matching
     * pairs.
     */
    private static void setNew(Activity modify, String password, String repeat) {
        type(modify, R.id.et_pwd, password);
        type(modify, R.id.et_re_pwd, repeat);
    }

    @Test
    public void thePayPasswordChangesOnlyAfterTheCurrentOne() {
        Account a = user("i11-change@example.com");
        Activity centre = safetyCentre();
        click(centre, R.id.rlPwd);
        Activity change = next(centre);
        type(change, R.id.et_pwd, "Wrong1234");
        // A wrong current password toasts and starts no next screen.
        clickForToast(change, R.id.tv_next, "The pay password is wrong");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(change, R.id.et_pwd, PAY_PASSWORD);
        click(change, R.id.tv_next);
        Activity modify = next(change);
        setNew(modify, "NewPass12", "NewPass13");
        // A mismatched repeat gets one toast, and the all-lowercase pair after it gets another.
        clickForToast(modify, R.id.tv_next, modify.getString(R.string.t229));
        setNew(modify, "newpass12", "newpass12");
        clickForToast(modify, R.id.tv_next, modify.getString(R.string.t604));
        setNew(modify, "NewPass12", "NewPass12");
        click(modify, R.id.tv_next);
        // The backend keeps the MD5 of the new password.
        Ui.waitUntil("the change", () -> md5("NewPass12").equals(a.payPasswordMd5));
        Ui.waitUntil("back at the safety centre", modify::isFinishing);
        // Both the current-password screen and the new-password screen finish once the change is
        // saved.
        assertTrue(change.isFinishing());
    }

    @Test
    public void aForgottenPayPasswordIsResetWithTheEmailAndSmsCodes() {
        Account a = user("i11-reset@example.com");
        a.countryCode = "86";
        a.mobile = "13911000002";
        a.isBindMobile = true;
        // Called after binding a mobile on the account, so the reset flow's SMS step can use it.
        refresh();
        Activity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        click(change, R.id.tvReset);
        Activity clear = next(change);
        // The e-mail code is sent when the reset screen opens, without a tap.
        Ui.waitUntil("the e-mail code", () -> backend.lastCode("i11-reset@example.com") != null);
        type(clear, R.id.etEmailCode, backend.lastCode("i11-reset@example.com"));
        click(clear, R.id.tvBtn);
        // After the e-mail code, a dialog asks for the SMS code.
        Dialog codes = dialogAfter(null);
        click(codes, R.id.btnSendSms);
        // SMS codes are keyed by country code plus number: "86" and "13911000002".
        Ui.waitUntil("the SMS", () -> backend.lastCode("8613911000002") != null);
        type(codes, R.id.etSmcCode, backend.lastCode("8613911000002"));
        click(codes, R.id.sumbit);
        Activity modify = next(clear);
        // Passing both codes empties the stored password before a new one is set.
        assertEquals("", a.payPasswordMd5);
        // The new-password screen shows its reset title in this flow.
        assertEquals(modify.getString(R.string.t391), text(modify, R.id.tv_title));
        setNew(modify, "Reset1234", "Reset1234");
        type(modify, R.id.et_pwd_tip, "my first car");
        click(modify, R.id.tv_next);
        Ui.waitUntil("the new password", () -> md5("Reset1234").equals(a.payPasswordMd5));
        assertEquals("my first car", a.payPasswordHint);
    }

    @Test
    public void withoutABoundEmailTheResetIsExplained() {
        Account a = user("i11-noreset@example.com");
        a.isBindEmail = false;
        a.isBindGoogleAuth = true;
        refresh();
        // Both entry points give the same tip, each with its own reset row.
        for (Class<? extends Activity> screen : java.util.List.of(ChangePwdActivity.class, PayPwdActivity.class)) {
            Activity from = Robolectric.buildActivity(screen).setup().get();
            click(from, screen == PayPwdActivity.class ? R.id.rl_reset_pay : R.id.tvReset);
            Dialog tip = dialogAfter(null);
            assertEquals(from.getString(R.string.t392), text(tip, R.id.tvTip));
            tip.dismiss();
            // Dismissing the tip starts no screen.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        }
    }

    @Test
    public void thePayPasswordMenuSetsAHintThenEditsIt() {
        Account a = user("i11-hint@example.com");
        Activity menu = Robolectric.buildActivity(PayPwdActivity.class).setup().get();
        click(menu, R.id.rl_pwd_tip);
        Activity empty = next(menu);
        // With no hint yet, the menu opens the empty-hint screen.
        assertEquals(PwdhintEmptyActivity.class, empty.getClass());
        click(empty, R.id.tv_next);
        Activity hint = next(empty);
        // Going back from the empty screen after it opened the hint editor finishes it, leaving
        // the editor open.
        click(empty, R.id.iv_back);
        assertTrue(empty.isFinishing());
        type(hint, R.id.et_pwd_hint, "first pet");
        click(hint, R.id.btnNext);
        // The editor finishes once the backend has stored the hint.
        Ui.waitUntil("the hint to be saved", hint::isFinishing);
        assertEquals("first pet", a.payPasswordHint);
        assertFalse(dialogShowing());
        refresh();
        menu = Robolectric.buildActivity(PayPwdActivity.class).setup().get();
        click(menu, R.id.rl_pwd_tip);
        Activity edit = next(menu);
        // After refresh the account has a hint, so the menu opens the edit screen with it filled
        // in.
        assertEquals(ChangePwdhintActivity.class, edit.getClass());
        assertEquals("first pet", text(edit, R.id.et_pwd_hint));
    }
}
