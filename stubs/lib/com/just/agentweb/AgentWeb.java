// Stand-in for the AgentWeb library (not served by any registry here): only the members this app calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A JavaScript-enabled android WebView placed in a parent view, with a thin progress bar over its top
 * while a page loads. Built with AgentWeb.with(activity)...createAgentWeb().ready().go(url).
 */
public final class AgentWeb {

    private final WebView webView;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final AgentWebSettings agentWebSettings;
    private final WebLifeCycle webLifeCycle;
    private final JsAccessEntrace jsAccessEntrace;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.activity;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (builder.webViewClient != null) {
            webView.setWebViewClient(builder.webViewClient);
        }

        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.useIndicator) {
            // AgentWeb's default indicator is its own drawn view; this stub uses the platform's
            // horizontal ProgressBar instead, 3 dp high, hidden once progress reaches 100.
            final ProgressBar indicator =
                    new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            int height = Math.round(3 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress < 100 ? ProgressBar.VISIBLE : ProgressBar.GONE);
                }
            });
        }
        builder.parent.addView(frame, builder.layoutParams);

        jsInterfaceHolder = new JsInterfaceHolder(webView);
        agentWebSettings = new AgentWebSettings(webView);
        webLifeCycle = new WebLifeCycle(webView);
        jsAccessEntrace = new JsAccessEntrace(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    void loadUrl(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Clears the WebView's cache, disk files included. */
    public void clearWebCache() {
        webView.clearCache(true);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public AgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    /** Goes back one page in the WebView's history; false when there is none to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder useDefaultIndicator() {
            CommonBuilder builder = new CommonBuilder(activity, parent, layoutParams);
            builder.useIndicator = true;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private boolean useIndicator;
        private WebViewClient webViewClient;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** Makes the WebView and puts it into the parent. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
