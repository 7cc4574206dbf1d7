// Stand-in for the NewbieGuide library (not served by any registry here): a highlighted view of a GuidePage.
package com.app.hubert.guide.model;

import android.view.View;

/** A highlighted view, the padding around its clear window, and its options. */
public final class HighLight {

    private final View view;
    private final int padding;
    private final HighlightOptions options;

    HighLight(View view, int padding, HighlightOptions options) {
        this.view = view;
        this.padding = padding;
        this.options = options;
    }

    public View getView() {
        return view;
    }

    public int getPadding() {
        return padding;
    }

    public HighlightOptions getOptions() {
        return options;
    }
}
