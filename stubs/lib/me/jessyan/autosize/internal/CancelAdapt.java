// Stand-in for the AndroidAutoSize library (not served by any registry here): only the members this app calls.
package me.jessyan.autosize.internal;

/** Marks an activity whose screen size is not adapted. */
public interface CancelAdapt {
}
