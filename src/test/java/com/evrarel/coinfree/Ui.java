package com.evrarel.coinfree;

import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives screens as a person would and waits for what the app does in the background (network
 * calls answer on the main thread through its looper).
 */
public final class Ui {
    private static final long TIMEOUT_MS = 10_000;

    private Ui() {
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted waiting for " + what);
            }
        }
    }

    /** The latest toast's text (the app's ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(toast()));
    }

    /**
     * Pulls for the next page while the server's next answer to path fails, then pulls again once
     * the list has settled: the page that failed is the one to come.
     */
    public static void loadMoreAfterAFailure(backend.BackendServer backend, String path, SmartRefreshLayout refresh) {
        backend.editNext(path, e -> e.addProperty("code", 500));
        refresh.autoLoadMore();
        loadMoreAgain(refresh);
    }

    /** Pulls for the next page again as soon as the list has settled after the last pull. */
    public static void loadMoreAgain(SmartRefreshLayout refresh) {
        waitUntil("a second load-more", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return refresh.autoLoadMore();
        });
    }

    /** Waits until the server has sent an edited answer, then half a second for the app to take it. */
    public static void waitForDelivery(AtomicBoolean answered) {
        waitUntil("the edited answer", answered::get);
        long end = System.currentTimeMillis() + 500;
        waitUntil("its delivery", () -> System.currentTimeMillis() > end);
    }

    /** Runs steps with an error left to the main thread failing the test, as it ends the app on a device. */
    public static void withoutACrash(Runnable steps) {
        Thread.currentThread().setUncaughtExceptionHandler((t, error) -> {
            throw new AssertionError("the app crashed", error);
        });
        try {
            steps.run();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
    }

    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(TextView field, String text) {
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }
}
