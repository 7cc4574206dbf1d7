// Stand-in for the NewbieGuide library (not served by any registry here): only the members this app calls.
package com.app.hubert.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

/** Entry point: NewbieGuide.with(host).setLabel(..).addGuidePage(..).show(). */
public final class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** The guide covers the fragment's activity. */
    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }
}
