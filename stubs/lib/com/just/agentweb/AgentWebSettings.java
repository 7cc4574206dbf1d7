// Stand-in for the AgentWeb library (not served by any registry here): only the members this app calls.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Access to the WebView's settings. */
public final class AgentWebSettings {

    private final WebView webView;

    AgentWebSettings(WebView webView) {
        this.webView = webView;
    }

    public WebSettings getWebSettings() {
        return webView.getSettings();
    }
}
