/*
 * Tests the page that sets a pay password. It receives the signed-in account in its data extra and
 * takes the password twice. A good password is stored by the backend as its lowercase MD5 and
 * leads on to the main screen. The page's four rule labels are marked as the password is typed,
 * and the page refuses a weak or mismatched pair.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import com.blankj.utilcode.util.EncryptUtils;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindPwdTest extends BaseUiTest {

    private Activity open(String email) {
        // The page is given the account SignedIn.as returns, under the data extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPwdActivity.class)
                .putExtra("data", SignedIn.as(email));
        return Robolectric.buildActivity(BindPwdActivity.class, intent).setup().get();
    }

    /**
     * Fills both password fields and submits, in that order.
     */
    private static void enter(Activity screen, String pwd, String again) {
        Ui.type(screen.findViewById(R.id.et_pwd), pwd);
        Ui.type(screen.findViewById(R.id.et_re_pwd), again);
        Ui.click(screen.findViewById(R.id.tv_next));
    }

    @Test
    public void aGoodPasswordIsBoundAsItsMd5AndOpensTheMainScreen() {
        Activity screen = open("kate@signin.example");
        enter(screen, "Coin2Free", "Coin2Free");
        // The next started screen must be the main activity.
        assertEquals(MainActivity.class, LoginTest.next().getClass());
        assertEquals(EncryptUtils.encryptMD5ToString("Coin2Free").toLowerCase(),
                backend.accountByEmail("kate@signin.example").payPasswordMd5);
    }

    @Test
    public void theRulesAreMarkedLiveAndAWeakOrUnmatchedPasswordIsRefused() {
        Activity screen = open("liam@signin.example");
        Ui.type(screen.findViewById(R.id.et_pwd), "ab3");
        String marked = "";
        // The four labels are read in order: lowercase, uppercase, digit and length. Selected
        // marks a rule that is met.
        for (int rule : new int[] {R.id.text_lowercase, R.id.text_up_case, R.id.text_num_case, R.id.text_len_case}) {
            marked += screen.findViewById(rule).isSelected() ? "+" : "-";
        }
        // ab3 has lowercase letters and a digit but no capital and too few characters, which gives
        // +-+-.
        assertEquals("+-+-", marked);
        enter(screen, "Coin2Free", "Coin2Fre");
        // The two entries differ by their last letter and are refused with t213.
        Ui.waitForToast(screen.getString(R.string.t213));
        enter(screen, "coin2free", "coin2free");
        // All lowercase lacks a capital and is refused with t604. The stored hash stays empty
        // throughout.
        Ui.waitForToast(screen.getString(R.string.t604));
        assertEquals("", backend.accountByEmail("liam@signin.example").payPasswordMd5);
    }
}
