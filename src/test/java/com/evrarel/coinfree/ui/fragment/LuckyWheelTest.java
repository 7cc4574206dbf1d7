/*
 * Drives the lucky wheel from the tasks tab through to its reward. The test checks the web address
 * the app asks for, then presses Back on that page and answers the page's JavaScript score query
 * with 15. Once the main screen receives the web screen's result, it must show +15 in a dialog.
 */
package com.evrarel.coinfree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.evrarel.coinfree.AppLauncher;
import com.evrarel.coinfree.BaseUiTest;
import com.evrarel.coinfree.R;
import com.evrarel.coinfree.SignedIn;
import com.evrarel.coinfree.Ui;
import com.evrarel.coinfree.Web;
import com.evrarel.coinfree.constants.Constants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest extends BaseUiTest {

    @Test
    public void thePointsTheWheelReportsOnBackShowInAPointsDialog() {
        SignedIn.as("wheel@example.com");
        Activity main = AppLauncher.launch();
        Ui.click(main.findViewById(R.id.tabTask));
        Ui.click(main.findViewById(R.id.rlLucky));
        // peekNextStartedActivity leaves the intent in Robolectric's queue instead of taking it
        // off.
        Intent wheel = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Constants.INSTANCE.getWEB_HOST() + "/luckyWheels", wheel.getStringExtra("url"));
        Activity web = AppLauncher.follow(main);

        // Back does not close the page at once: the screen first evaluates getTotalScore() and
        // waits for its answer.
        web.onBackPressed();
        assertEquals("getTotalScore()", Web.waitForJs(web, "getTotalScore"));
        // Answering the pending evaluation with "15" is what lets the screen finish with a result.
        Web.view(web).getLastEvaluatedJavascriptCallback().onReceiveValue("15");
        assertEquals(true, web.isFinishing());
        // Robolectric does not pass results between activities by itself, so the web screen's
        // result code and intent go to the main screen by hand, paired with the wheel intent that
        // started it.
        shadowOf(main).receiveResult(wheel, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        Ui.waitUntil("the points dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("+15", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvCount)).getText().toString());
    }
}
