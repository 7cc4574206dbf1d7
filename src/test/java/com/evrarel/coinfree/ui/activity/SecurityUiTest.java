package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import backend.Account;
import com.blankj.utilcode.util.EncryptUtils;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.TestBackend;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.http.HttpManager;
import com.evrarel.coinfree.http.RetrofitHelper;
import com.evrarel.coinfree.ui.dialog.LoadingDialog;
import com.evrarel.coinfree.utils.UserUtils;
import java.nio.ByteBuffer;
import org.junit.After;
import org.junit.Before;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings and security tests' user and the steps they share. Screens of earlier tests still
 * hear the events a test posts and call the stand-in: each test starts and ends once every call has
 * answered and the network has been quiet for a moment, so no answer lands in another test.
 */
abstract class SecurityUiTest extends BaseUiTest {
    static final String PAY_PASSWORD = "Passw0rd1";

    @Before
    @After
    public void letCallsEnd() {
        long[] quietSince = {System.currentTimeMillis()};
        Ui.waitUntil("the calls to end", () -> {
            if (RetrofitHelper.Companion.getClient().dispatcher().runningCallsCount() > 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 300;
        });
    }

    /**
     * Signs in with "in." + email, then gives the account the e-mail address email (no code sent to
     * it yet) and the pay password PAY_PASSWORD. Call refresh() after seeding more.
     */
    static Account user(String email) {
        SignedIn.as("in." + email);
        Account a = TestBackend.get().accountByEmail("in." + email);
        a.email = email;
        a.payPasswordMd5 = md5(PAY_PASSWORD);
        refresh();
        return a;
    }

    /** Saves the account as the app does after accounts/info. */
    static void refresh() {
        UserUtils.INSTANCE.saveAccountInfo(HttpManager.Companion.getInstance().getAccountInfo().blockingFirst().getData());
    }

    static String md5(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }

    /** Opens the safety centre and waits for the account it fetches. */
    static Activity safetyCentre() {
        Activity centre = Robolectric.buildActivity(SafetyCenterActivity.class).setup().get();
        Ui.waitUntil("the account", () -> ((TextView) centre.findViewById(R.id.tvBindGoogle)).length() > 0);
        return centre;
    }

    /** Waits for the activity that from starts, and starts it. */
    static Activity next(Activity from) {
        Ui.waitUntil("a new screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppLauncher.follow(from);
    }

    /** Waits until a dialog other than before (and than the loading spinner) shows, and returns it. */
    static Dialog dialogAfter(Dialog before) {
        Ui.waitUntil("a dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != before && d != null && d.isShowing() && !(d instanceof LoadingDialog);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks, then waits for the next toast, which must say expected. */
    static void clickForToast(Object screen, int id, String expected) {
        int shown = ShadowToast.shownToastCount();
        click(screen, id);
        Ui.waitUntil("a toast", () -> ShadowToast.shownToastCount() > shown);
        assertEquals(expected, Ui.toast());
    }

    /** Whether a dialog (a code or password dialog, or the loading spinner) shows now. */
    static boolean dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** The view id on an activity or a dialog. */
    static <T extends View> T view(Object screen, int id) {
        return screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
    }

    static String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    static void type(Object screen, int id, String text) {
        Ui.type(view(screen, id), text);
    }

    static void click(Object screen, int id) {
        Ui.click(view(screen, id));
    }

    /** The Google Authenticator code of a base32 secret now (RFC 6238: HMAC-SHA1, 30 s, 6 digits). */
    static String totp(String secret) throws Exception {
        ByteBuffer key = ByteBuffer.allocate(secret.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char c : secret.toCharArray()) {
            buffer = (buffer << 5) | "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
            if ((bits += 5) >= 8) {
                key.put((byte) (buffer >> (bits -= 8)));
            }
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.array(), "HmacSHA1"));
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000).array());
        int o = h[19] & 0xf;
        return String.format("%06d", (ByteBuffer.wrap(h, o, 4).getInt() & 0x7fffffff) % 1_000_000);
    }
}
