/*
 * Tests the profile card, the wallet screen and the avatar viewer against the account the backend
 * holds. The card's taps lead to the avatar viewer, the receive-QR screen with the IM-account flag
 * and the wallet, and back finishes it. The wallet closes with a toast when no user is signed in,
 * and otherwise copies addresses to the clipboard. The viewer saves the image it loads into the
 * Pictures folder. The two text() helpers read a TextView's text from an activity's decor view or
 * any view.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import backend.Account;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile card, the wallet addresses and the avatar viewer. */
@RunWith(RobolectricTestRunner.class)
public class NimMyProfileTest extends BaseUiTest {

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theCardShowsTheAccountAndLinksToAvatarQrAndWallet() {
        SignedIn.as("i13-pam@example.com");
        Account user = backend.accountByEmail("i13-pam@example.com");
        Activity card = Robolectric.buildActivity(NimMyProfile.class).setup().get();
        assertEquals(user.name, text(card, R.id.tvName));
        assertEquals("ID: " + user.boolId, text(card, R.id.tvID));
        Ui.click(card.findViewById(R.id.ivAvator));
        // The screen reached from the avatar shows the same name.
        assertEquals(user.name, text(AppLauncher.follow(card), R.id.tvName));
        Ui.click(card.findViewById(R.id.rlQr));
        // The QR intent is only taken off the queue, not launched, to check its target and extra.
        Intent qr = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReceiveCoinActivity.class.getName(), qr.getComponent().getClassName());
        assertTrue(qr.getBooleanExtra("isShowImAcc", false));
        Ui.click(card.findViewById(R.id.rlWallet));
        assertEquals("地址：" + user.btcAddr, text(AppLauncher.follow(card), R.id.tvBTC));
        Ui.click(card.findViewById(R.id.iv_back));
        assertTrue(card.isFinishing());
    }

    @Test
    public void theWalletCopiesEachAddressOrClosesWithoutAnAccount() {
        // No user is signed in yet, so the wallet cannot get addresses; it toasts and finishes.
        Activity none = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Ui.waitForToast("地址获取失败");
        assertTrue(none.isFinishing());
        SignedIn.as("i13-wallet@example.com");
        Account user = backend.accountByEmail("i13-wallet@example.com");
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        assertEquals("地址：" + user.ethAddr, text(wallet, R.id.tvETH));
        // Copying the TRON address puts exactly that address in the clipboard.
        Ui.click(wallet.findViewById(R.id.ivTRONCopy));
        ClipboardManager clip = (ClipboardManager) wallet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.tronAddr, clip.getPrimaryClip().getItemAt(0).getText().toString());
        Ui.waitForToast("复制成功");
    }

    @Test
    public void theAvatarViewerSavesTheImageToTheAlbum() {
        Activity viewer = Robolectric.buildActivity(ImageActivity.class,
                new Intent().putExtra("name", "Pam").putExtra("avator", backend.baseUrl() + "/none.png")).setup().get();
        assertEquals("Pam", text(viewer, R.id.tvName));
        Ui.click(viewer.findViewById(R.id.ivSave));
        // A real one-second pause before polling for the toast.
        try { Thread.sleep(1000); } catch (Exception e) { }
        Ui.waitUntil("save toast", () -> Ui.toast() != null);
        assertEquals("Saved to the album", Ui.toast());
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        // The save leaves at least one file in external storage's Pictures folder.
        assertTrue(dir.listFiles().length > 0);
    }
}
