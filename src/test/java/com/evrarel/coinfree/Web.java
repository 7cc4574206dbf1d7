package com.evrarel.coinfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page's side of a WebViewActivity. Robolectric's WebView runs no JavaScript: tests call the
 * registered `coinfree` object as the page would and read the JavaScript the app asked it to run.
 */
public final class Web {
    private Web() {
    }

    /** The AgentWeb WebView: the first child of the frame it puts in ll_container. */
    public static ShadowWebView view(Activity activity) {
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_container)).getChildAt(0);
        return shadowOf((WebView) frame.getChildAt(0));
    }

    /** Idles until the last JavaScript run starts with prefix; returns it. */
    public static String waitForJs(Activity activity, String prefix) {
        Ui.waitUntil("JavaScript " + prefix, () -> {
            String js = view(activity).getLastEvaluatedJavascript();
            return js != null && js.startsWith(prefix);
        });
        return view(activity).getLastEvaluatedJavascript();
    }
}
