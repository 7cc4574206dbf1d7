/*
 * Tests moving points to another user's ID through TransPtsActivity, opened from the pocket
 * screen. openTransfer must run first: it signs in a friend and then the user, writes a
 * pay-password hash and points straight onto the user's backend Account, and sets t to the
 * activity the pocket starts. next fills the ID and amount and taps next. pay types into the
 * password dialog. Results are checked on the backend Account objects and on the pocket's points
 * text.
 */
package com.evrarel.coinfree.ui.activity;

import static com.evrarel.coinfree.ui.fragment.PocketTest.dialogWith;
import static com.evrarel.coinfree.ui.fragment.PocketTest.signIn;
import static com.evrarel.coinfree.ui.fragment.PocketTest.text;
import static com.evrarel.coinfree.Ui.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import backend.Account;
import com.blankj.utilcode.util.EncryptUtils;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.ui.fragment.PocketTest;
import com.evrarel.coinfree.utils.FingerManager;
import com.evrarel.coinfree.utils.UserUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TransPtsTest extends BaseUiTest {
    /**
     * Typed in the pay dialog and stored on the account only as its lower-case MD5 hex. Its
     * four-character prefix "Abcd" draws a different refusal than a wrong password.
     */
    static final String PASSWORD = "Abcd1234";

    private View pocket;
    private Account me;
    private Account friend;
    private TransPtsActivity t;

    /** A friend, then the user with a pay password and points, on the transfer screen from the pocket. */
    private void openTransfer(String name, long points) {
        friend = signIn("i10-" + name + "-friend@example.com");
        me = signIn("i10-" + name + "@example.com");
        // The backend account gets the hash directly, so no set-password screen is needed before
        // the transfer.
        me.payPasswordMd5 = md5(PASSWORD);
        me.points = points;
        pocket = PocketTest.openPocket();
        Ui.click(pocket.findViewById(R.id.tvTransfer));
        // follow returns the activity that the pocket's activity started when Transfer was tapped.
        t = (TransPtsActivity) AppLauncher.follow((Activity) pocket.getContext());
    }

    /**
     * Lower-cases the hex digest so it matches the form stored on the account and saved for
     * fingerprint payment.
     */
    private static String md5(String password) {
        return EncryptUtils.encryptMD5ToString(password).toLowerCase();
    }

    private void next(String boolId, String points) {
        Ui.type(t.findViewById(R.id.etBoolID), boolId);
        Ui.type(t.findViewById(R.id.etAmount), points);
        Ui.click(t.findViewById(R.id.btnNext));
    }

    private static void pay(Dialog pay, String password) {
        Ui.type(pay.findViewById(R.id.etPassWord), password);
        Ui.click(pay.findViewById(R.id.Btn));
    }

    @Test
    public void pointsMoveToTheFriendsIdAfterThePayPassword() {
        openTransfer("transfer", 500);
        assertEquals("500", text(t.getWindow().getDecorView(), R.id.tvPts));
        // 120 of the 500 points go to the friend, so afterwards the user holds 500 − 120 = 380 and
        // the friend 120.
        next(friend.boolId, "120");
        pay(dialogWith(R.id.etPassWord), PASSWORD);
        Ui.waitUntil("the transfer", t::isFinishing);
        waitForToast(t.getString(R.string.t260));
        assertEquals(380, me.points);
        assertEquals(120, friend.points);
        // The pocket screen stays open behind the transfer and must refresh to the new 380 on its
        // own.
        Ui.waitUntil("the pocket's new points", () -> text(pocket, R.id.tvPts).equals("380"));
    }

    @Test
    public void tooManyPointsAShortOrWrongPasswordAndAnUnknownIdMoveNothing() {
        openTransfer("transfer-refused", 500);
        // 501 is one more than the 500 held, so the form refuses it with a toast and no password
        // dialog opens.
        next(friend.boolId, "501");
        waitForToast("Not enough points");
        // The unknown ID does not stop the form. The password dialog still opens, and the ID is
        // refused only after a correct password.
        next("99999999", "50");
        Dialog pay = dialogWith(R.id.etPassWord);
        pay(pay, "Abcd");
        waitForToast(t.getString(R.string.t288));
        pay(pay, "Wrong1234");
        waitForToast("The pay password is wrong");
        // A wrong password leaves the dialog up and shows its forgot-password link.
        assertTrue(pay.findViewById(R.id.tvforget).isShown());
        pay(pay, PASSWORD);
        waitForToast("No other user has the ID 99999999");
        // After every refusal the activity stays open and the 500 points are untouched.
        assertFalse(t.isFinishing());
        assertEquals(500, me.points);
    }

    @Test
    public void aLargeTransferAlsoAsksForTheEmailCode() {
        // 10 000 of 20 000 points also needs an e-mail code after the password. Afterwards both
        // sides hold 10 000.
        openTransfer("large-transfer", 20_000);
        // The code sent at sign-in, kept so that the wait below can tell a newly sent code apart
        // from it.
        String loginCode = backend.lastCode(me.email);
        next(friend.boolId, "10000");
        pay(dialogWith(R.id.etPassWord), PASSWORD);
        Dialog codes = dialogWith(R.id.etEmailCode);
        // Submitting the empty code field is refused with a toast before any transfer.
        Ui.click(codes.findViewById(R.id.sumbit));
        waitForToast(t.getString(R.string.t132));
        backend.ageCodes(60);
        Ui.click(codes.findViewById(R.id.btnSendEamil));
        // The wait compares against the sign-in code, so a send that issued no new code would time
        // out here.
        Ui.waitUntil("the e-mail code", () -> !backend.lastCode(me.email).equals(loginCode));
        Ui.type(codes.findViewById(R.id.etEmailCode), backend.lastCode(me.email));
        Ui.click(codes.findViewById(R.id.sumbit));
        Ui.waitUntil("the transfer", t::isFinishing);
        assertEquals(10_000, me.points);
        assertEquals(10_000, friend.points);
    }

    @Test
    public void withFingerprintPaymentOnAFingerStandsForThePassword() {
        openTransfer("transfer-finger", 300);
        // Saves the password hash locally; a successful fingerprint then pays with it instead of a
        // typed password.
        UserUtils.INSTANCE.savePassword(md5(PASSWORD));
        // Reflection reaches the FingerprintManager held by the FingerManager singleton so that
        // its Robolectric shadow can report a sensor with one enrolled print.
        FingerprintManager manager = ReflectionHelpers.getField(FingerManager.getInstance(), "fingerprintManager");
        ShadowFingerprintManager sensor = Shadow.extract(manager);
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        next(friend.boolId, "100");
        // With a print enrolled, the fingerprint dialog (the one with tvCancel) opens instead of
        // the password one. Waiting for it makes sure authentication is pending before it is made
        // to succeed.
        dialogWith(R.id.tvCancel);
        sensor.authenticationSucceeds();
        Ui.waitUntil("the transfer", t::isFinishing);
        // The manager belongs to a singleton, so its enrolled prints are reset to none. 300 − 100
        // leaves the user 200.
        sensor.setDefaultFingerprints(0);
        assertEquals(200, me.points);
        assertEquals(100, friend.points);
    }
}
