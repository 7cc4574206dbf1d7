// Stand-in for the AgentWeb library (not served by any registry here): only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

/** Registers Java objects with the page's JavaScript. */
public final class JsInterfaceHolder {

    private final WebView webView;

    JsInterfaceHolder(WebView webView) {
        this.webView = webView;
    }

    /** Makes object's @JavascriptInterface methods callable from the page as window.name. */
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
        return this;
    }
}
