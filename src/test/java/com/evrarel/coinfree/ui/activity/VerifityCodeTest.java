/*
 * Tests the verification-code screen that the LoginTest helpers reach by e-mail or by SMS. The
 * cases are an existing user with a pay password, one without, a new user, and an SMS resend
 * behind a second human check. Each test checks the next activity that LoginTest.next returns, or
 * that nothing started. Backend codes are read with lastCode and compared to detect a new send.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VerifityCodeTest extends BaseUiTest {

    @Test
    public void anExistingUserWithAPayPasswordIsLoggedInOnceTheCodeIsComplete() {
        // SignedIn.as creates the backend account; the lookup on the next line relies on that.
        SignedIn.as("ivan@signin.example");
        // The hash is only set, never typed, so the case depends on the account having a pay
        // password at all.
        backend.accountByEmail("ivan@signin.example").payPasswordMd5 = "0123456789abcdef0123456789abcdef";
        backend.ageCodes(61);
        Activity code = LoginTest.emailLogin("ivan@signin.example");
        // An existing account gets no register row, and the sign button shows the t409 text.
        assertEquals(View.GONE, code.findViewById(R.id.rl_register).getVisibility());
        assertEquals(code.getString(R.string.t409), ((TextView) code.findViewById(R.id.tvSign)).getText().toString());
        Ui.type(code.findViewById(R.id.input_view), backend.lastCode("ivan@signin.example"));
        // Typing the complete code alone leads to the main screen; unlike the case without a pay
        // password, nothing is tapped.
        assertEquals(MainActivity.class, LoginTest.next().getClass());
    }

    @Test
    public void anExistingUserWithoutAPayPasswordNeedsNoAgreementAndIsAskedForOne() {
        SignedIn.as("kim@signin.example");
        backend.ageCodes(61);
        Activity code = LoginTest.emailLogin("kim@signin.example");
        // An existing user is not shown the agreement row.
        assertEquals(View.GONE, code.findViewById(R.id.ll_protocol).getVisibility());
        Ui.type(code.findViewById(R.id.input_view), backend.lastCode("kim@signin.example"));
        Ui.click(code.findViewById(R.id.tv_next));
        assertEquals(BindPwdActivity.class, LoginTest.next().getClass());
    }

    @Test
    public void aNewUserMustAgreeFirstAndAWrongCodeIsRefused() {
        Activity code = LoginTest.emailLogin("judy@signin.example");
        // The typed code always differs from the real one: 111111 when the real code is 000000,
        // else 000000.
        Ui.type(code.findViewById(R.id.input_view), backend.lastCode("judy@signin.example").equals("000000") ? "111111" : "000000");
        Ui.click(code.findViewById(R.id.tv_next));
        // Until the agreement row is tapped, next is refused with the t274 toast.
        Ui.waitForToast(code.getString(R.string.t274));
        Ui.click(code.findViewById(R.id.ll_register));
        Ui.click(code.findViewById(R.id.tv_next));
        Ui.waitForToast("The verification code is wrong or has expired");
        // The refused code starts no activity and creates no account for the new e-mail.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertNull(backend.accountByEmail("judy@signin.example"));
    }

    @Test
    public void resendingWithASpentHumanCheckReopensTheCheckAndSendsANewSms() {
        Activity login = LoginTest.login();
        // Switches to mobile login. The backend keys SMS codes by the number with the prefix used
        // in lastCode below.
        Ui.click(login.findViewById(R.id.tvLoginType2));
        Ui.type(login.findViewById(R.id.et_mobile), "13700137006");
        Ui.click(login.findViewById(R.id.tv_login));
        // Completing the first human check sends the first SMS and moves to the code screen.
        LoginTest.humanCheck().callback("nc-signin-2", "session-2", "sig-2");
        Activity code = LoginTest.next();
        String first = backend.lastCode("8613700137006");
        backend.ageCodes(61);
        // With the codes aged, resend must show a new dialog holding a web view, not send straight
        // away.
        Ui.click(code.findViewById(R.id.tv_resend));
        Ui.waitUntil("a new human check", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.web_view) != null);
        LoginTest.humanCheck().callback("nc-signin-3", "session-3", "sig-3");
        // Only the second check's callback sends the new code, detected as differing from the
        // first.
        Ui.waitUntil("the new SMS", () -> !first.equals(backend.lastCode("8613700137006")));
        // A phone number with no account goes on to setting a password.
        assertEquals(BindPwdActivity.class, LoginTest.enterCode(code, backend.lastCode("8613700137006")).getClass());
    }
}
