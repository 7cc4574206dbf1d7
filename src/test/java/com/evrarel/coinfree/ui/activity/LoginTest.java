/*
 * Robolectric tests that drive the login screen through email and phone sign-in, bad input,
 * language switching and logout, then check the outcome against the shared test backend. Helpers
 * chain into one flow: login() builds the screen, emailLogin() types an address and taps login,
 * enterCode() fills in and submits the sent code, and next() launches whichever screen the app
 * queued last. humanCheck() only works once a tap has opened the check dialog, because it reads
 * the latest dialog's web view. The phone path then waits for the test to answer that check before
 * any code is sent.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.ui.dialog.AfsVertifyDialog;
import com.evrarel.coinfree.utils.UserUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BaseUiTest {

    /** Waits for the next screen the app starts, and shows it. */
    static Activity next() {
        // The peek does not take the intent off the queue, so the poll can repeat and the same
        // intent is still there for the line below.
        Ui.waitUntil("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, so a later next() waits for a newer screen
        // rather than returning this one again.
        return AppLauncher.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The showing human check's JS object, which its page calls. */
    static AfsVertifyDialog.JavaScripeCallBack humanCheck() {
        // The latest dialog is whatever was shown last, so this must run right after the tap that
        // opens the check; with no dialog shown this throws.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        // Robolectric keeps objects added with addJavascriptInterface, so the test can call the
        // same methods the check page would call.
        return (AfsVertifyDialog.JavaScripeCallBack) shadowOf(page).getJavascriptInterface("boolwallet");
    }

    static Activity login() {
        // setup() runs the activity through create, start and resume, so its views are ready to
        // find and click.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static Activity emailLogin(String email) {
        Activity login = login();
        Ui.type(login.findViewById(R.id.etEmail), email);
        Ui.click(login.findViewById(R.id.tv_login));
        // Returns the code-entry screen, which the backend has already sent a code for.
        return next();
    }

    /** Types the code, ticks the agreement and goes on. */
    static Activity enterCode(Activity code, String sent) {
        Ui.type(code.findViewById(R.id.input_view), sent);
        Ui.click(code.findViewById(R.id.ll_register));
        Ui.click(code.findViewById(R.id.tv_next));
        return next();
    }

    @Test
    public void newUserLogsInWithAnEmailCodeAndIsAskedForAPayPassword() {
        Activity code = emailLogin("dora@signin.example");
        // The code is read from the backend after the tap that sent it; a new user lands on the
        // pay-password setup screen.
        assertEquals(BindPwdActivity.class, enterCode(code, backend.lastCode("dora@signin.example")).getClass());
        // The user saved on the device carries the ID the backend gave the new account.
        assertEquals(backend.accountByEmail("dora@signin.example").boolId, UserUtils.INSTANCE.getUser().BoolID);
    }

    @Test
    public void phoneLoginPicksACountryPassesTheHumanCheckAndLogsInWithTheSms() {
        Activity login = login();
        // Switches the form to phone login.
        Ui.click(login.findViewById(R.id.tvLoginType2));
        Ui.waitUntil("the country list", () -> {
            // The tap is repeated on every poll until a popup window exists, rather than tapping
            // once.
            Ui.click(login.findViewById(R.id.rlSelect));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycleView);
        // Measuring and laying out the list gives it a size, so it creates row views; without this
        // getChildAt would find no rows.
        list.measure(0, 0);
        list.layout(0, 0, 600, 900);
        // The second row is the one whose code is asserted as +1 below.
        Ui.click(((android.view.ViewGroup) list).getChildAt(1));
        assertEquals("+1", ((TextView) login.findViewById(R.id.tvCountryCode)).getText().toString());
        Ui.type(login.findViewById(R.id.et_mobile), "2025550101");
        Ui.click(login.findViewById(R.id.tv_login));
        // Answers the check as a passed page would; only after this is the SMS requested.
        humanCheck().callback("nc-signin-1", "session-1", "sig-1");
        // Phone codes are keyed by country code plus number, so "1" and "2025550101" give
        // "12025550101".
        assertEquals(BindPwdActivity.class, enterCode(next(), backend.lastCode("12025550101")).getClass());
        // The account the phone login created records login type 1.
        assertEquals(1, backend.accountByMobile("1", "2025550101").loginType);
    }

    @Test
    public void missingOrMalformedAddressesAndAFailedHumanCheckSendNoCode() {
        Activity login = login();
        // An empty address gets its own toast.
        Ui.click(login.findViewById(R.id.tv_login));
        Ui.waitForToast(login.getString(R.string.t16));
        // An address with no @ gets a different toast.
        Ui.type(login.findViewById(R.id.etEmail), "frank.example.com");
        Ui.click(login.findViewById(R.id.tv_login));
        Ui.waitForToast(login.getString(R.string.t207));
        Ui.click(login.findViewById(R.id.tvLoginType2));
        // Phone mode with an empty number gets a third toast.
        Ui.click(login.findViewById(R.id.tv_login));
        Ui.waitForToast(login.getString(R.string.t228));
        Ui.type(login.findViewById(R.id.et_mobile), "2025550102");
        Ui.click(login.findViewById(R.id.tv_login));
        // The page reports a failed check, which shows a toast and closes the dialog.
        humanCheck().error();
        Ui.waitForToast(login.getString(R.string.t277));
        Ui.waitUntil("the check to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // No country was picked here, so the key uses 86 ahead of the number, and no code is
        // stored under it.
        assertNull(backend.lastCode("862025550102"));
    }

    @Test
    public void theLanguageChosenShowsAtOnceIsStoredAndSentWithLaterCalls() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The first choice in this group stores "ZH_Hant" under "language" and relabels the screen
        // at once, without a restart.
        Ui.click(((RadioGroup) login.get().findViewById(R.id.publishBtn)).getChildAt(0));
        assertEquals("ZH_Hant", SPUtils.getInstance().getString("language"));
        assertEquals("電子郵件登入", ((TextView) login.get().findViewById(R.id.tvLoginType)).getText().toString());
        RadioGroup chinese = login.get().findViewById(R.id.publishBtn2);
        assertTrue(chinese.isShown());
        // After the switch a second group is shown; its second choice goes back to English.
        Ui.click(chinese.getChildAt(1));
        assertFalse(((RadioButton) chinese.getChildAt(0)).isChecked());
        assertEquals("Log in with email", ((TextView) login.get().findViewById(R.id.tvLoginType)).getText().toString());
        RadioGroup english = login.get().findViewById(R.id.publishBtn);
        assertTrue(english.isShown());
        assertFalse(((RadioButton) english.getChildAt(0)).isChecked());
        // Choosing the first option again brings back the stored language, which the next sign-in
        // sends to the backend.
        Ui.click(english.getChildAt(0));
        assertFalse(((RadioButton) english.getChildAt(1)).isChecked());
        SignedIn.as("gina@signin.example");
        assertEquals("ZH_Hant", backend.accountByEmail("gina@signin.example").lang);
    }

    @Test
    public void loggingOutInSettingsReturnsToLoginWithTheUserCleared() {
        SignedIn.as("hank@signin.example");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout starts the login screen, clears both stored user records and finishes the
        // settings screen.
        Ui.click(settings.findViewById(R.id.btnLogout));
        assertEquals(LoginActivity.class, next().getClass());
        assertNull(UserUtils.INSTANCE.getUser());
        assertNull(UserUtils.INSTANCE.getAccountInfo());
        assertTrue(settings.isFinishing());
    }
}
