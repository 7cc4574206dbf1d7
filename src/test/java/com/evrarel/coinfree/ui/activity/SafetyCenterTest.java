/*
 * Tests the safety centre with the user and helpers from SecurityUiTest. sensor initialises
 * FingerManager, reaches its FingerprintManager by reflection, and sets the Robolectric shadow to
 * detected hardware with one enrolled finger or none. Because that manager lives in a shared
 * singleton, the fingerprint test resets it before it ends.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.utils.FingerManager;
import com.evrarel.coinfree.utils.UserUtils;
import com.kyleduo.switchbutton.SwitchButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SafetyCenterTest extends SecurityUiTest {

    /** The device's sensor as FingerManager (a process-wide singleton, so later tests see it too) sees it. */
    private static ShadowFingerprintManager sensor(boolean enrolled) {
        FingerManager.getInstance().init();
        // FingerManager keeps its manager in a private field, so the field is read by reflection
        // to reach the shadow.
        FingerprintManager manager = ReflectionHelpers.getField(FingerManager.getInstance(), "fingerprintManager");
        ShadowFingerprintManager sensor = Shadow.extract(manager);
        sensor.setIsHardwareDetected(true);
        // One default fingerprint counts as enrolled; zero counts as none.
        sensor.setDefaultFingerprints(enrolled ? 1 : 0);
        return sensor;
    }

    @Test
    public void theSafetyCentreShowsWhatIsBound() {
        user("i11-centre@example.com");
        Activity centre = safetyCentre();
        assertEquals("i11-centre@example.com", text(centre, R.id.tvBindEmail));
        // The e-mail set by user() is already bound, so its row is disabled and loses its arrow.
        assertFalse(centre.findViewById(R.id.rlEmail).isEnabled());
        assertEquals(View.GONE, centre.findViewById(R.id.emailArrow).getVisibility());
        assertEquals(centre.getString(R.string.t552), text(centre, R.id.tvBindGoogle));
    }

    @Test
    public void fingerprintPaymentTurnsOnAfterThePayPasswordAndAFingerAndOffAgain() {
        user("i11-finger@example.com");
        ShadowFingerprintManager sensor = sensor(true);
        Activity centre = safetyCentre();
        SwitchButton on = centre.findViewById(R.id.switchButton);
        assertFalse(on.isChecked());
        Ui.click(on);
        Dialog pay = dialogAfter(null);
        // The switch stays off while the pay-password dialog is waiting.
        assertFalse(on.isChecked());
        type(pay, R.id.etPassWord, "Wrong1234");
        // A wrong password gives this toast and keeps the dialog open.
        clickForToast(pay, R.id.sumbit, "The pay password is wrong");
        type(pay, R.id.etPassWord, PAY_PASSWORD);
        click(pay, R.id.sumbit);
        // The correct password closes the pay dialog and opens the fingerprint dialog.
        Dialog finger = dialogAfter(pay);
        assertFalse(pay.isShowing());
        sensor.authenticationFails();
        // A failed scan changes nothing; only a successful one turns the switch on.
        assertFalse(on.isChecked());
        sensor.authenticationSucceeds();
        Ui.waitUntil("the finger", () -> !finger.isShowing());
        assertTrue(on.isChecked());
        // Turning fingerprint payment on stores the MD5 of the pay password.
        assertEquals(md5(PAY_PASSWORD), UserUtils.INSTANCE.getPassword());
        Ui.click(on);
        assertFalse(on.isChecked());
        assertFalse(UserUtils.INSTANCE.isFingerOpen());
        // Puts the shared sensor back to having no enrolled finger, so later tests do not inherit
        // one.
        sensor(false);
    }

    @Test
    public void withoutAnEnrolledFingerTheSwitchStaysOff() {
        user("i11-nofinger@example.com");
        sensor(false);
        Activity centre = safetyCentre();
        // Kept so the test can show that no new dialog opened after the tap.
        Dialog before = ShadowDialog.getLatestDialog();
        SwitchButton on = centre.findViewById(R.id.switchButton);
        Ui.click(on);
        assertFalse(on.isChecked());
        // The refusal comes as the t457 toast.
        assertEquals(centre.getString(R.string.t457), Ui.toast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }
}
