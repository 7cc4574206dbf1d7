// Stand-in for the NewbieGuide library (not served by any registry here): only the members this app calls.
package com.app.hubert.guide.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.core.Controller;

/**
 * A layout shown right above (Gravity.TOP) or below (Gravity.BOTTOM) a highlighted view, padding px
 * away from its clear window. Subclasses fill the inflated layout in onLayoutInflated.
 */
public class RelativeGuide {

    private final int layoutRes;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layoutRes, int gravity, int padding) {
        this.layoutRes = layoutRes;
        this.gravity = gravity;
        this.padding = padding;
    }

    public int getGravity() {
        return gravity;
    }

    public int getPadding() {
        return padding;
    }

    /** Inflates the layout into parent, then lets onLayoutInflated fill it. */
    public View inflateInto(ViewGroup parent, Controller controller) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        parent.addView(view);
        onLayoutInflated(view, controller);
        return view;
    }

    protected void onLayoutInflated(View view, Controller controller) {
    }
}
