/*
 * Covers the settings screens for a user set up by SecurityUiTest: the avatar from the gallery or
 * the camera, the nickname, the language and the About page. changeAvatar grants the camera and
 * storage permissions and registers an activity for the capture intent. It then plays the picker's
 * part by writing a small PNG and feeding the result back. The upload is checked both on the
 * account and as served bytes. terms opens the terms from About and returns the URL the web screen
 * loaded, and the language tests use it to check that the page follows the chosen language.
 */
package com.evrarel.coinfree.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import backend.Account;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.Web;
import com.evrarel.coinfree.utils.CommonUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends SecurityUiTest {

    /** Takes choice in the photo dialog, gives back a picture as the picker or camera does, checks the upload. */
    private void changeAvatar(String email, int choice) throws Exception {
        Account a = user(email);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registers an activity for the image-capture intent so that it resolves under Robolectric
        // when the camera is chosen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.rlAvator);
        // choice is the id of the dialog button, either R.id.fl_photo or R.id.fl_camera.
        click(ShadowDialog.getLatestDialog(), choice);
        Ui.waitUntil("the picker", () -> shadowOf(setting).peekNextStartedActivityForResult() != null);
        IntentForResult picker = shadowOf(setting).getNextStartedActivityForResult();
        // The camera writes where the FileProvider Uri points (the app's Pictures folder); the
        // gallery answers with the picked file's Uri.
        Uri out = picker.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // For the camera, the file goes into the app's Pictures folder under the last path segment
        // of the output Uri; for the gallery, it goes into the cache folder as picked.png.
        File file = out != null
                ? new File(CommonUtils.INSTANCE.getPath(Environment.DIRECTORY_PICTURES), out.getLastPathSegment())
                : new File(setting.getCacheDir(), "picked.png");
        // The camera is requested with code 18 and the gallery with code 17.
        assertEquals(choice == R.id.fl_camera ? 18 : 17, picker.requestCode);
        // A blank 64×48 picture is written as a PNG at full quality.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (OutputStream os = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The camera answers with no data, since it wrote to EXTRA_OUTPUT; the gallery answers
        // with the file's Uri.
        shadowOf(setting).receiveResult(picker.intent, Activity.RESULT_OK, out != null ? null : new Intent().setData(Uri.fromFile(file)));
        Ui.waitUntil("the upload", () -> setting.getString(R.string.t236).equals(Ui.toast()));
        // The stored path must start with /static/photo/<id>-.
        assertTrue(a.photo.startsWith("/static/photo/" + a.id + "-"));
        try (InputStream in = new URL(backend.baseUrl() + a.photo).openStream()) {
            // The served file starts with 0xFF 0xD8, the JPEG start marker, so the PNG that was
            // handed in is served as a JPEG.
            assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xd8}, in.readNBytes(2));
        }
    }

    @Test
    public void anAvatarPickedInTheGalleryIsUploadedAndServed() throws Exception {
        changeAvatar("i11-avatar@example.com", R.id.fl_photo);
    }

    @Test
    public void anAvatarTakenWithTheCameraIsUploadedAndServed() throws Exception {
        changeAvatar("i11-camera@example.com", R.id.fl_camera);
    }

    @Test
    public void theNicknameChangesAndSettingsShowsIt() {
        Account a = user("i11-nick@example.com");
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        click(setting.get(), R.id.rlNickName);
        Activity nick = next(setting.get());
        assertEquals(a.name, text(nick, R.id.et_name));
        // Spaces around the name are trimmed before it is saved, so "  Nina " becomes "Nina".
        type(nick, R.id.et_name, "  Nina ");
        click(nick, R.id.tv_next);
        Ui.waitUntil("the screen to close", nick::isFinishing);
        assertEquals("Nina", a.name);
        // Pausing and resuming the settings screen makes it show the new name.
        setting.pause().resume();
        assertEquals("Nina", text(setting.get(), R.id.tvName));
    }

    @Test
    public void anEmptyNicknameIsRefusedWithoutACall() {
        Account a = user("i11-nick-empty@example.com");
        Activity nick = Robolectric.buildActivity(NickActivity.class).setup().get();
        type(nick, R.id.et_name, "   ");
        click(nick, R.id.tv_next);
        assertEquals(nick.getString(R.string.t231), Ui.toast());
        // No request is made, so no loading dialog is left showing.
        assertFalse("no spinner left", dialogShowing());
        assertFalse(nick.isFinishing());
        // The name keeps its default, "User" followed by the account's boolId.
        assertEquals("User" + a.boolId, a.name);
    }

    @Test
    public void theChosenLanguageShowsAtOnceIsSentAndTheScreensOpenedAfterFollowIt() {
        Account a = user("i11-lang@example.com");
        ActivityController<LanguageActivity> language = Robolectric.buildActivity(LanguageActivity.class).setup();
        // ckCny starts out checked for this account.
        assertTrue(((CompoundButton) language.get().findViewById(R.id.ckCny)).isChecked());
        click(language.get(), R.id.rlUsd);
        // Tapping the rlUsd row sends ZH_Hant and switches this screen at once.
        Ui.waitUntil("the language to be saved", () -> "ZH_Hant".equals(a.lang));
        assertEquals("語言", text(language.get(), R.id.tv_title));
        assertTrue(((CompoundButton) language.get().findViewById(R.id.ckUsd)).isChecked());
        assertFalse(((CompoundButton) language.get().findViewById(R.id.ckCny)).isChecked());
        // A settings screen opened after the switch is in Traditional Chinese as well.
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("繁體中文", text(setting, R.id.tvLanguage));
        assertTrue(AppLauncher.visibleTexts(setting).contains("設定"));
        // The terms page follows the language: protocol.html here, and protocol_en.html once
        // English is back.
        assertEquals("file:///android_asset/protocol.html", terms());
        click(language.get(), R.id.ckCny);
        Ui.waitUntil("the language to be saved", () -> "EN".equals(a.lang));
        assertEquals("Language", text(language.get(), R.id.tv_title));
        assertEquals("file:///android_asset/protocol_en.html", terms());
    }

    @Test
    @Config(qualifiers = "zh")
    public void englishChosenOnAChineseDeviceStaysForLaterStarts() {
        user("i11-lang-zh@example.com");
        ActivityController<LanguageActivity> language = Robolectric.buildActivity(LanguageActivity.class).setup();
        assertEquals("語言", text(language.get(), R.id.tv_title));
        // On a zh device the screen starts in Chinese, and picking the rlCny row switches it to
        // English.
        click(language.get(), R.id.rlCny);
        assertEquals("Language", text(language.get(), R.id.tv_title));
        // A fresh launch still shows English ("Games"), so the choice lasts beyond the screen.
        assertTrue(AppLauncher.visibleTexts(AppLauncher.launch()).contains("Games"));
    }

    /** Opens the terms from About, checks the version shown there, and returns the page loaded. */
    private static String terms() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v1.0.0", text(about, R.id.tvVersion));
        click(about, R.id.rlProtocol);
        Activity web = AppLauncher.follow(about);
        assertEquals(WebViewActivity.class, web.getClass());
        // iv_left closes About, while the web screen it opened stays.
        click(about, R.id.iv_left);
        assertTrue(about.isFinishing());
        return Web.view(web).getLastLoadedUrl();
    }

    @Test
    public void aboutShowsTheVersionAndTheTermsOpenInTheApp() throws Exception {
        assertEquals("file:///android_asset/protocol_en.html", terms());
        // Opening the asset throws if protocol_en.html is missing from the app, so the URL checked
        // above points at a real file.
        RuntimeEnvironment.getApplication().getAssets().open("protocol_en.html").close();
    }
}
