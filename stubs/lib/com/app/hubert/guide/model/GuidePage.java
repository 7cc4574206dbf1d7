// Stand-in for the NewbieGuide library (not served by any registry here): only the members this app calls.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One screen of a guide: the views it highlights and whether a tap anywhere moves on. */
public final class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** Highlights view, its clear window grown by padding px on each side, with options' guide layout. */
    public GuidePage addHighLightWithOptions(View view, int padding, HighlightOptions options) {
        highLights.add(new HighLight(view, padding, options));
        return this;
    }

    /** true: a tap anywhere moves to the next page (or ends the guide); false: only the layout's buttons act. */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }
}
