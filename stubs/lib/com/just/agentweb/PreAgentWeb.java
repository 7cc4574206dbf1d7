// Stand-in for the AgentWeb library (not served by any registry here): only the members this app calls.
package com.just.agentweb;

/** An AgentWeb whose WebView is in place and has loaded nothing yet. */
public final class PreAgentWeb {

    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /** Loads url (nothing when it is null) and hands out the AgentWeb. */
    public AgentWeb go(String url) {
        agentWeb.loadUrl(url);
        return agentWeb;
    }
}
