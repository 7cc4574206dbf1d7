/*
 * Tests withdrawing coins through WithDrawActivity: a BTC withdrawal confirmed by e-mail code, the
 * form's checks, picking another coin and scanning an address, a screen opened with no coin, and
 * the wallet-download prompt. openBtcWithdraw must run before field and next, which use w. It puts
 * 0.01 BTC on the backend account, opens the pocket, taps its first row and follows the started
 * activity into w. Balances are checked on the backend account in its integer units.
 */
package com.evrarel.coinfree.ui.activity;

import static com.evrarel.coinfree.ui.fragment.PocketTest.dialogWith;
import static com.evrarel.coinfree.Ui.toast;
import static com.evrarel.coinfree.ui.fragment.PocketTest.signIn;
import static com.evrarel.coinfree.ui.fragment.PocketTest.text;
import static com.evrarel.coinfree.Ui.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Account;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.constants.Constants;
import com.evrarel.coinfree.http.model.response.UserInfoEntity;
import com.evrarel.coinfree.qrcode.QRCodeActivity;
import com.evrarel.coinfree.ui.fragment.PocketTest;
import com.evrarel.coinfree.utils.UserUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WithDrawTest extends BaseUiTest {
    /** A Bitcoin address that is not the user's own. */
    static final String TO = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT";

    private View pocket;
    private WithDrawActivity w;

    /** With 0.01 BTC, the withdraw form from the pocket's BTC row. */
    private void openBtcWithdraw(Account a) {
        // 1 000 000 units show as "0.01", that is 100 000 000 units per BTC; 480 000 later shows
        // as "0.0048".
        a.balances.put("BTC", 1_000_000L);
        pocket = PocketTest.openPocket();
        // Row 0 of the pocket's list is taken to be BTC.
        Ui.click(((RecyclerView) pocket.findViewById(R.id.recycleView)).getChildAt(0));
        w = (WithDrawActivity) AppLauncher.follow((Activity) pocket.getContext());
    }

    private String field(int id) {
        return ((TextView) w.findViewById(id)).getText().toString();
    }

    private void next(String amount) {
        Ui.type(w.findViewById(R.id.etSendNum), amount);
        Ui.click(w.findViewById(R.id.btnNext));
    }

    @Test
    public void aWithdrawalWithTheEmailCodeTakesAmountAndFeeFromTheBalance() {
        Account a = signIn("i10-withdraw@example.com");
        String loginCode = backend.lastCode(a.email);
        openBtcWithdraw(a);
        assertEquals("0.01", field(R.id.tvCoinBalance));
        assertEquals("0.0002 BTC", field(R.id.tvFee));
        assertEquals(a.btcAddr, field(R.id.etAddr));
        Ui.type(w.findViewById(R.id.etAddr), TO);
        next("0.005");
        Dialog codes = dialogWith(R.id.etEmailCode);
        // Only the e-mail code is asked; the SMS part of the dialog stays hidden.
        assertFalse(codes.findViewById(R.id.llSms).isShown());
        backend.ageCodes(60);
        Ui.click(codes.findViewById(R.id.btnSendEamil));
        Ui.waitUntil("the e-mail code", () -> !backend.lastCode(a.email).equals(loginCode));
        Ui.type(codes.findViewById(R.id.etEmailCode), backend.lastCode(a.email));
        Ui.click(codes.findViewById(R.id.sumbit));
        Ui.waitUntil("the withdrawal", w::isFinishing);
        waitForToast(w.getString(R.string.t260));
        // 1 000 000 − 500 000 for the 0.005 sent − 20 000 for the 0.0002 fee = 480 000.
        assertEquals(480_000L, (long) a.balances.get("BTC"));
        RecyclerView rows = pocket.findViewById(R.id.recycleView);
        Ui.waitUntil("the pocket's new balance", () -> {
            // The list is laid out again on each poll because a RecyclerView's rows change only on
            // layout.
            PocketTest.layOut(rows);
            return text(rows.getChildAt(0), R.id.tvBalance).equals("0.0048");
        });
    }

    @Test
    public void theFormChecksAddressAmountMinimumAndBalanceAndTheServerTheCode() {
        Account a = signIn("i10-withdraw-form@example.com");
        openBtcWithdraw(a);
        // An empty address is refused with t265 before the amount is looked at.
        Ui.type(w.findViewById(R.id.etAddr), "");
        next("0.005");
        waitForToast(w.getString(R.string.t265));
        Ui.type(w.findViewById(R.id.etAddr), TO);
        // Each amount with its expected toast, checked in order: empty, zero, under the 0.001 BTC
        // minimum, and 0.0099, which with the 0.0002 fee needs 0.0101, more than the 0.01 held.
        String[][] amounts = {{"", w.getString(R.string.t266)}, {"0", w.getString(R.string.t267)},
                {"0.0005", "The smallest withdrawal is 0.001 BTC"}, {"0.0099", w.getString(R.string.t468)}};
        for (String[] amount : amounts) {
            next(amount[0]);
            waitForToast(amount[1]);
        }
        // None of these refusals reached the e-mail code dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.etEmailCode) != null));
        Ui.click(w.findViewById(R.id.tvAll));
        // Fill-all gives the balance minus the fee: 0.01 − 0.0002 = 0.0098.
        assertEquals("0.0098", field(R.id.etSendNum));
        Ui.click(w.findViewById(R.id.btnNext));
        Dialog codes = dialogWith(R.id.etEmailCode);
        Ui.type(codes.findViewById(R.id.etEmailCode), "12345x");
        Ui.click(codes.findViewById(R.id.sumbit));
        // The malformed code "12345x" is refused by the backend. toast() may be null, so
        // String.valueOf keeps the check from throwing.
        Ui.waitUntil("the refusal", () -> String.valueOf(toast()).contains("code is wrong"));
        assertFalse(w.isFinishing());
        // The refused code leaves the full 1 000 000 units on the account.
        assertEquals(1_000_000L, (long) a.balances.get("BTC"));
    }

    @Test
    public void anotherCoinCanBePickedAndAScannedCodeFillsTheAddress() {
        Account a = signIn("i10-withdraw-scan@example.com");
        openBtcWithdraw(a);
        Ui.click(w.findViewById(R.id.rlSelectCoin));
        Activity picker = AppLauncher.follow(w);
        RecyclerView coins = picker.findViewById(R.id.mRecyclerView);
        // The picker loads four coins; child 1 is TRX, whose fee shows as "1 TRX".
        Ui.waitUntil("the coins", () -> coins.getAdapter().getItemCount() == 4);
        PocketTest.layOut(coins);
        Ui.click(coins.getChildAt(1));
        assertTrue(picker.isFinishing());
        assertEquals("TRX 1 TRX", field(R.id.tvCoinName) + " " + field(R.id.tvFee));
        // The user's Bitcoin address stays, with a warning.
        waitForToast(w.getString(R.string.t341));
        // Drains queued for-result launches so that the wait below sees only the scanner. Without
        // this, the picker's intent would satisfy the wait at once.
        while (shadowOf(w).getNextStartedActivityForResult() != null) {
            // the coin picker, already followed
        }
        Ui.click(w.findViewById(R.id.iv_right));
        Ui.waitUntil("the scanner", () -> shadowOf(w).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeActivity.class.getName(), scan.getComponent().getClassName());
        // A tron: URI with an amount query fills the address field with the bare address only.
        shadowOf(w).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_result", "tron:" + a.tronAddr + "?amount=1"));
        assertEquals(a.tronAddr, field(R.id.etAddr));
        // An unparseable scan gives the t273 toast and keeps the last good address.
        shadowOf(w).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_result", "hello"));
        waitForToast(w.getString(R.string.t273));
        assertEquals(a.tronAddr, field(R.id.etAddr));
    }

    @Test
    public void withNoCoinChosenNextAndFillAllDoNothing() {
        signIn("i10-withdraw-nocoin@example.com");
        // Started directly, with no coin in the intent, so next does nothing and fill-all leaves
        // the typed "0.005". No dialog opens.
        w = (WithDrawActivity) AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class));
        Ui.type(w.findViewById(R.id.etAddr), TO);
        next("0.005");
        Ui.click(w.findViewById(R.id.tvAll));
        assertEquals("0.005", field(R.id.etSendNum));
        assertFalse(w.isFinishing());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void aUserWhoNeverUsedTheWalletIsSentToItsDownloadPage() {
        Account a = signIn("i10-withdraw-new@example.com");
        UserInfoEntity user = UserUtils.INSTANCE.getUser();
        // Zero wallet logins, saved to the locally stored user before the screen opens, makes it
        // show the download panel instead of the send form.
        user.BoolWalletLoginTimes = 0;
        UserUtils.INSTANCE.saveUser(user);
        openBtcWithdraw(a);
        assertTrue(w.findViewById(R.id.rlBoolwallet).isShown());
        assertFalse(w.findViewById(R.id.rlSendCoin).isShown());
        Ui.click(w.findViewById(R.id.tvDown));
        Intent browser = shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The download button opens a browser view at the web host's "/download/#/EN" page.
        assertEquals(Constants.INSTANCE.getWEB_HOST() + "/download/#/EN", browser.getDataString());
    }
}
