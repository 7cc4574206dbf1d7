/*
 * Drives the receive screens for a signed-in account and checks them against that account's
 * addresses. open starts a screen on the BTC entry and blocks until the address text matches, so
 * each test begins with a loaded screen. qr reads the address back out of the rendered QR image
 * with ZXing, so the check covers what a scanner would see and not just the label. The first test
 * walks through copy, save, share and back on the receive screen; the second switches coins from
 * the QR screen through the coin picker.
 */
package com.evrarel.coinfree.ui.activity;

import static com.evrarel.coinfree.ui.fragment.PocketTest.signIn;
import static com.evrarel.coinfree.Ui.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Account;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.ui.fragment.PocketTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReceiveCoinTest extends BaseUiTest {

    /** The screen opened on the BTC entry, once it shows the user's Bitcoin address. */
    private static Activity open(Class<? extends Activity> screen, Account a) {
        // The assets_name extra picks the coin the screen opens on; both tests expect BTC first.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("assets_name", "BTCCoin");
        Activity receive = Robolectric.buildActivity(screen, intent).setup().get();
        // The address can arrive after setup returns, so the wait ends only once tvAddr equals the
        // account's btcAddr, and callers can then read the label and the QR without racing the
        // load.
        Ui.waitUntil("the address", () -> text(receive, R.id.tvAddr).equals(a.btcAddr));
        return receive;
    }

    private static String text(Activity screen, int id) {
        return PocketTest.text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the QR code on the screen. */
    private static String qr(Activity screen) throws Exception {
        // The QR view must hold a BitmapDrawable; anything else fails the cast.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivAddrQr)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Pixels are copied as packed ARGB ints row by row with a stride equal to the width, which
        // is the layout RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white before MultiFormatReader looks for
        // a code; if none is found, decode throws and the calling test fails.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void theBitcoinAddressShowsAsAQrToCopySaveAndShare() throws Exception {
        Account a = signIn("i10-receive@example.com");
        Activity receive = open(ReceiveCoinActivity.class, a);
        assertEquals("BTC", text(receive, R.id.tvCoin));
        assertEquals(a.btcAddr, qr(receive));
        Ui.click(receive.findViewById(R.id.flCopy));
        waitForToast(receive.getString(R.string.t240));
        ClipboardManager clipboard = receive.getSystemService(ClipboardManager.class);
        assertEquals(a.btcAddr, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Ui.click(receive.findViewById(R.id.tvSave));
        waitForToast(receive.getString(R.string.t313));
        // The saved picture is found through the media-scanner broadcast that the save sends; with
        // no such broadcast, get() throws.
        Intent saved = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        assertTrue(new File(saved.getData().getPath()).length() > 0);
        // The file must be non-empty and sit directly in the public Pictures folder.
        assertEquals(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES),
                new File(saved.getData().getPath()).getParentFile());
        Ui.click(receive.findViewById(R.id.tvShare));
        // Share starts a chooser, so the real send intent is read from its EXTRA_INTENT.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        // Action and type are compared as one string, so a failure shows both.
        assertEquals(Intent.ACTION_SEND + " image/png", send.getAction() + " " + send.getType());
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM));
        Ui.click(receive.findViewById(R.id.ivBack));
        assertTrue(receive.isFinishing());
    }

    @Test
    public void aCoinPickedOnTheQrScreenShowsItsChainsAddress() throws Exception {
        Account a = signIn("i10-receive-pick@example.com");
        Activity receive = open(MyBoolQrActivity.class, a);
        Ui.click(receive.findViewById(R.id.rlSelectCoin));
        Activity picker = AppLauncher.follow(receive);
        RecyclerView coins = picker.findViewById(R.id.mRecyclerView);
        Ui.waitUntil("the coins", () -> coins.getAdapter().getItemCount() == 4);
        SmartRefreshLayout pull = picker.findViewById(R.id.refreshLayout);
        List<RefreshState> states = new ArrayList<>();
        // Every state the refresh layout passes through is recorded, so the wait can tell that a
        // refresh really ran and finished, not that it never started.
        pull.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        pull.autoRefresh();
        Ui.waitUntil("the pull to end", () -> {
            // Each poll advances the main looper by 100 ms so the refresh animation and its timed
            // steps can progress.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return states.contains(RefreshState.RefreshFinish) && pull.getState() == RefreshState.None;
        });
        // Laying the list out creates its rows as child views; the third row (index 2) is USDT
        // (TRC20), whose address is the TRON one.
        PocketTest.layOut(coins);
        Ui.click(coins.getChildAt(2));
        assertEquals("USDT (TRC20)", text(receive, R.id.tvCoin));
        assertEquals(a.tronAddr, text(receive, R.id.tvAddr));
        // The QR must follow the pick too, not only the label.
        assertEquals(a.tronAddr, qr(receive));
    }
}
