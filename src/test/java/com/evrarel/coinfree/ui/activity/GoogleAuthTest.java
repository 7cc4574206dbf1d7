/*
 * Tests binding and unbinding Google Authenticator. The safety centre's Google row leads through a
 * download page, a page showing the secret, and a code page. The bind finishes in a dialog that
 * also asks for an e-mail code. Codes are made from the secret by totp(), so the test holds the
 * same secret the app shows. Short or wrong codes are refused on both the bind page and the unbind
 * dialog.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import backend.Account;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.Ui;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleAuthTest extends SecurityUiTest {
    private static final String WRONG = "The Google Authenticator code is wrong";

    @Test
    public void googleAuthenticatorBindsWithItsCodeAndUnbindsFromTheSafetyCentre() throws Exception {
        Account a = user("i11-google@example.com");
        Activity centre = safetyCentre();
        click(centre, R.id.rlGoogle);
        Activity download = next(centre);
        click(download, R.id.btnNext);
        Activity set = next(download);
        String secret = text(set, R.id.tvGoogleCode);
        // The secret shown is 16 characters of the base32 alphabet, A to Z and 2 to 7, and is used
        // below to make codes.
        assertTrue(secret.matches("[A-Z2-7]{16}"));
        click(set, R.id.btnNext);
        Activity bind = next(set);
        type(bind, R.id.etGoogle, totp(secret));
        click(bind, R.id.btnNext);
        Dialog codes = dialogAfter(null);
        // The dialog asks for an e-mail code too; its e-mail section must be visible.
        assertEquals(View.VISIBLE, codes.findViewById(R.id.llEmail).getVisibility());
        click(codes, R.id.btnSendEamil);
        Ui.waitUntil("the e-mail code", () -> backend.lastCode("i11-google@example.com") != null);
        type(codes, R.id.etEmailCode, backend.lastCode("i11-google@example.com"));
        click(codes, R.id.sumbit);
        Ui.waitUntil("the Google row", () -> text(centre, R.id.tvBindGoogle).equals(centre.getString(R.string.t243)));
        assertEquals(centre.getString(R.string.t347), Ui.toast());
        assertTrue(a.isBindGoogleAuth);
        // Binding sets both the flag and status 1.
        assertEquals(1, a.bindGoogleAuthStatus);
        click(centre, R.id.rlGoogle);
        // Clicking the row again while bound opens the unbind dialog, which takes a fresh code
        // from the same secret.
        Dialog unbind = dialogAfter(codes);
        type(unbind, R.id.etPassWord, totp(secret));
        click(unbind, R.id.tvSure);
        Ui.waitUntil("the Google row", () -> text(centre, R.id.tvBindGoogle).equals(centre.getString(R.string.t552)));
        assertFalse(a.isBindGoogleAuth);
    }

    @Test
    public void aShortOrWrongCodeIsRefused() throws Exception {
        Account a = user("i11-google2@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindGoogleActivity.class)
                .putExtra("GoogleAuthSecret", "JBFHX9CSUMMI2IFV");
        Activity bind = Robolectric.buildActivity(BindGoogleActivity.class, intent).setup().get();
        // Five digits are refused with t211 before anything is sent.
        type(bind, R.id.etGoogle, "12345");
        click(bind, R.id.btnNext);
        assertEquals(bind.getString(R.string.t211), Ui.toast());
        int code = Integer.parseInt(totp("JBFHX9CSUMMI2IFV"));
        // Adding 500000 mod a million always gives a different six-digit code: 123456 becomes
        // 623456 and 700000 becomes 200000. %06d keeps leading zeros.
        type(bind, R.id.etGoogle, String.format("%06d", (code + 500_000) % 1_000_000));
        clickForToast(bind, R.id.btnNext, WRONG);
        assertFalse(dialogShowing());
        click(bind, R.id.ivLeftImage);
        assertTrue(bind.isFinishing());
        // The flag is set straight on the backend account, so the centre opens in the bound state.
        a.isBindGoogleAuth = true;
        refresh();
        Activity centre = safetyCentre();
        click(centre, R.id.rlGoogle);
        Dialog unbind = dialogAfter(null);
        type(unbind, R.id.etPassWord, "123456");
        clickForToast(unbind, R.id.tvSure, WRONG);
        // The refused unbind leaves the account bound.
        assertTrue(a.isBindGoogleAuth);
    }
}
