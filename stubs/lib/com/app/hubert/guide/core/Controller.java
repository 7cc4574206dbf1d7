// Stand-in for the NewbieGuide library (not served by any registry here): only the members this app calls.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.List;

/** Switches the pages of a shown guide and takes the guide away. */
public final class Controller {

    private final Activity activity;
    private final List<GuidePage> pages;
    private GuideLayout guideLayout;
    private int current;

    Controller(Activity activity, List<GuidePage> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    void show() {
        guideLayout = new GuideLayout(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(guideLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
    }

    /** Replaces the shown page with page number index (from 0). */
    public void showPage(int index) {
        if (index < 0 || index >= pages.size()) {
            throw new IndexOutOfBoundsException("No guide page " + index + " of " + pages.size());
        }
        if (guideLayout == null) {
            return;
        }
        current = index;
        GuidePage page = pages.get(index);
        guideLayout.setPage(page);
        for (HighLight highLight : page.getHighLights()) {
            if (highLight.getOptions() != null && highLight.getOptions().getRelativeGuide() != null) {
                View guideView = highLight.getOptions().getRelativeGuide().inflateInto(guideLayout, this);
                guideLayout.placeBeside(guideView, highLight);
            }
        }
        if (page.isEverywhereCancelable()) {
            guideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current + 1 < pages.size()) {
                        showPage(current + 1);
                    } else {
                        remove();
                    }
                }
            });
        } else {
            guideLayout.setOnClickListener(null);
            guideLayout.setClickable(true);
        }
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (guideLayout != null) {
            guideLayout.detach();
            guideLayout = null;
        }
    }
}
