// Stand-in for the AgentWeb library (not served by any registry here): only the members this app calls.
package com.just.agentweb;

/** The page-event client an AgentWeb's WebView uses; subclasses override the android callbacks. */
public class WebViewClient extends android.webkit.WebViewClient {
}
