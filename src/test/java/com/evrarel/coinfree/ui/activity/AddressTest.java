/*
 * Robolectric tests of the address book's add, view, edit and delete pages. Each test signs in a
 * fresh account that has a known pay password, then drives the pages by clicks and typing. The
 * address list activity is kept so its rows can be checked after the pages it opened have
 * finished. Saving always passes through the pay-password dialog, and scanning feeds a result back
 * as if the camera page had returned it. The outcome is checked both on screen and in what the
 * backend holds.
 */
package com.evrarel.coinfree.ui.activity;

import static com.evrarel.coinfree.ui.activity.AddressListTest.add;
import static com.evrarel.coinfree.ui.activity.AddressListTest.addr;
import static com.evrarel.coinfree.ui.activity.AddressListTest.held;
import static com.evrarel.coinfree.ui.activity.AddressListTest.page;
import static com.evrarel.coinfree.ui.activity.AddressListTest.row;
import static com.evrarel.coinfree.ui.activity.AddressListTest.waitFor;
import static com.evrarel.coinfree.ui.activity.AddressListTest.waitRows;
import static com.evrarel.coinfree.ui.activity.NimMyProfileTest.text;
import static com.evrarel.coinfree.Ui.toast;
import static com.evrarel.coinfree.Ui.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import com.blankj.utilcode.util.EncryptUtils;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.qrcode.QRCodeActivity;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends BaseUiTest {
    /**
     * Shared by every test in the class and raised by one before each use, so each test signs in
     * under a new e-mail and never sees another test's addresses.
     */
    private static int n;
    /**
     * Set by openAddPage or by a test itself. It is read after the add or edit pages finish, to
     * wait for and inspect the refreshed rows.
     */
    private Activity list;

    @Before
    public void signInWithAPayPassword() {
        // The pay password is stored as its lowercase MD5, which is the form the save dialog's
        // entry is checked against below.
        String email = "i12-addr" + ++n + "@example.com";
        SignedIn.as(email);
        backend.accountByEmail(email).payPasswordMd5 = EncryptUtils.encryptMD5ToString("Passw0rd1").toLowerCase();
    }

    private Activity openAddPage() {
        // Opens the list first so the add page has a parent; tv_next on the list starts the add
        // page, and follow returns it.
        list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        Ui.click(list.findViewById(R.id.tv_next));
        return AppLauncher.follow(list);
    }

    /** Saves the open address page through the pay-password dialog. */
    private static void save(Activity page, String password) {
        // The click must open a new dialog. getLatestDialog returns the most recently shown one,
        // so if the page refuses the click, the typing and the Btn click land in an older dialog.
        Ui.click(page.findViewById(R.id.tv_next));
        Dialog pay = ShadowDialog.getLatestDialog();
        Ui.type(pay.findViewById(R.id.etPassWord), password);
        Ui.click(pay.findViewById(R.id.Btn));
    }

    /** Scans text on the camera page the scan button opens. */
    private static void scan(Activity page, String text) {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is granted before the click, so the scan button runs with camera
        // access already in place.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Ui.click(page.findViewById(R.id.iv_right));
        // A one-slot array holds the intent because the lambda can only assign through an
        // effectively final reference. getNextStartedActivity removes the intent it returns, so
        // the wait ends on the first started page.
        Intent[] camera = new Intent[1];
        Ui.waitUntil("the camera page", () -> (camera[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(QRCodeActivity.class.getName(), camera[0].getComponent().getClassName());
        // The page receives the scan as if the camera page had returned RESULT_OK with the text in
        // its qr_result extra.
        shadowOf(page).receiveResult(camera[0], Activity.RESULT_OK, new Intent().putExtra("qr_result", text));
    }

    @Test
    public void aScannedAddressIsToldItsChainAndSavedAfterThePayPassword() throws Exception {
        Activity page = openAddPage();
        // The address arrives wrapped in a tron: prefix and an ?amount=1 suffix, and the page
        // still labels its chain TRON.
        scan(page, "tron:" + addr(0x41, 3) + "?amount=1");
        assertEquals("TRON", text(page, R.id.tv_address));
        Ui.click(page.findViewById(R.id.tv_next));
        assertEquals("Please enter a name for the address", toast());
        Ui.type(page.findViewById(R.id.address_name), "Tim");
        // A wrong pay password only toasts; held("") staying empty shows nothing reached the
        // backend.
        save(page, "Wrong1234");
        waitForToast("The pay password is wrong");
        assertTrue(held("").isEmpty());
        save(page, "Passw0rd1");
        waitForToast("Address added");
        // Once the save succeeds the add page finishes, and the list must show the new entry
        // before the row at index 2 is read.
        assertTrue(page.isFinishing());
        waitRows(list, 0, 1);
        waitRows(list, 2, 1);
        assertEquals("Tim", text(row(list, 2), R.id.tv_name));
        assertEquals(addr(0x41, 3), held("TRON").get(0).getAddr());
    }

    @Test
    public void anAddressOfNeitherChainOrOneSavedAlreadyIsRefused() throws Exception {
        add("Bob", addr(0, 4), "BTC");
        Activity page = openAddPage();
        // Text that is no address of either chain is refused at scan time with a toast.
        scan(page, "hello");
        assertEquals("This is not a valid address", toast());
        Ui.type(page.findViewById(R.id.address_name), "Bob");
        // One character short, so the chain label stays hidden and tv_next is refused before any
        // pay dialog.
        Ui.type(page.findViewById(R.id.et_address), addr(0, 4).substring(1));
        assertFalse(page.findViewById(R.id.layout_address).isShown());
        Dialog before = ShadowDialog.getLatestDialog();
        Ui.click(page.findViewById(R.id.tv_next));
        assertEquals("Please enter a valid address", toast());
        // The same latest dialog before and after the click proves no pay dialog was opened for
        // the invalid address.
        assertSame(before, ShadowDialog.getLatestDialog());
        Ui.type(page.findViewById(R.id.et_address), addr(0, 4));
        save(page, "Passw0rd1");
        // The full address equals the one added above, so the save is refused and the backend
        // still holds one entry.
        waitForToast("This address is already in the address book");
        assertEquals(1, held("").size());
    }

    @Test
    public void anEntryIsViewedEditedAndDeleted() throws Exception {
        add("Bob", addr(0, 5), "BTC");
        list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        waitRows(list, 0, 1);
        Ui.click(row(list, 0));
        Activity view = AppLauncher.follow(list);
        assertEquals("Bob", text(view, R.id.address_name));
        // The view page shows the entry read-only; the name field takes no focus.
        assertFalse(view.findViewById(R.id.address_name).isFocusable());
        assertEquals("BTC", text(view, R.id.tv_address));
        Ui.click(view.findViewById(R.id.tv_title_right));
        Activity edit = AppLauncher.follow(view);
        Ui.type(edit.findViewById(R.id.address_name), "Bobby");
        // An update the server answers false is no success: the page stays, the list as it was.
        AtomicBoolean answered = new AtomicBoolean();
        backend.editNext("/api/contact/update", e -> { e.addProperty("data", false); answered.set(true); });
        save(edit, "Passw0rd1");
        // Waits until the edited answer has been delivered, so the toast check below runs after
        // the response and not before it.
        Ui.waitForDelivery(answered);
        assertNotEquals("Address updated", toast());
        assertFalse(edit.isFinishing() || view.isFinishing());
        assertEquals("Bob", text(row(list, 0), R.id.tv_name));
        // No edit is queued this time, so the backend answers normally and the rename goes
        // through.
        save(edit, "Passw0rd1");
        waitForToast("Address updated");
        // A successful update closes both the edit page and the view page under it.
        assertTrue(edit.isFinishing() && view.isFinishing());
        waitFor("the renamed row", () -> "Bobby".equals(text(row(list, 1), R.id.tv_name)));
        assertEquals("Bobby", held("BTC").get(0).getName());
        // Advances the main looper two seconds so the work the save posted has run before the list
        // is clicked again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Ui.click(row(list, 1));
        view = AppLauncher.follow(list);
        Ui.click(view.findViewById(R.id.tv_delete));
        // The delete confirmation's tv_right button carries out the delete.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitForToast("Address deleted");
        // With its only entry gone, the list's page at index 1 shows its empty layout.
        waitFor("the empty list", () -> page(list, 1).findViewById(R.id.layout_empty).isShown());
        assertTrue(held("").isEmpty());
    }
}
