// Stand-in for the AgentWeb library (not served by any registry here): only the members this app calls.
package com.just.agentweb;

import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/** Runs JavaScript in the page, on the main thread. */
public final class JsAccessEntrace {

    private static final String JAVASCRIPT_SCHEME = "javascript:";

    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** Calls the page's function method with params as string arguments; callback gets the result as JSON. */
    public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; i < params.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append('\'');
            String param = params[i] == null ? "" : params[i];
            for (int j = 0; j < param.length(); j++) {
                char c = param.charAt(j);
                if (c == '\'' || c == '\\') {
                    js.append('\\');
                } else if (c == '\n') {
                    js.append("\\n");
                    continue;
                } else if (c == '\r') {
                    js.append("\\r");
                    continue;
                }
                js.append(c);
            }
            js.append('\'');
        }
        js.append(')');
        callJs(js.toString(), callback);
    }

    public void quickCallJs(String method, String... params) {
        quickCallJs(method, null, params);
    }

    /** Evaluates js in the page; a leading "javascript:" is dropped. */
    public void callJs(String js) {
        callJs(js, null);
    }

    private void callJs(String js, final ValueCallback<String> callback) {
        final String script = js.startsWith(JAVASCRIPT_SCHEME) ? js.substring(JAVASCRIPT_SCHEME.length()) : js;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, callback);
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, callback);
                }
            });
        }
    }
}
