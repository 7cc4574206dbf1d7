// Stand-in for the AndroidAutoSize library (not served by any registry here): only the members this app calls.
package me.jessyan.autosize.internal;

/** An activity that chooses its own design size for screen adaptation. */
public interface CustomAdapt {

    /** true: adapt to the screen width; false: adapt to the height. */
    boolean isBaseOnWidth();

    /** The design size in dp along the adapted side. */
    float getSizeInDp();
}
