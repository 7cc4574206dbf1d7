// Stand-in for the NewbieGuide library (not served by any registry here): only the members this app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/** Collects the pages of a guide and shows it. */
public final class Builder {

    private static final String PREFS_NAME = "NewbieGuide";

    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /** The name under which the guide remembers that it has been shown. */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    /** true: show on every call; false: show only once per label. */
    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /**
     * Puts the first page over the activity, unless the guide has a label, is not alwaysShow and was
     * shown before; the Controller then shows nothing.
     */
    public Controller show() {
        Controller controller = new Controller(activity, pages);
        if (label != null) {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (!alwaysShow && prefs.getBoolean(label, false)) {
                return controller;
            }
            prefs.edit().putBoolean(label, true).apply();
        }
        if (!pages.isEmpty()) {
            controller.show();
        }
        return controller;
    }
}
