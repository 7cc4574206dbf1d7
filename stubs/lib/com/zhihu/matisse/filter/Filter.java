// Stand-in for the Matisse library (not served by any registry here): only the members this app calls.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.net.Uri;

import com.zhihu.matisse.MimeType;

import java.util.Set;

/** A check of a picked item, for the types it names. */
public abstract class Filter {

    /** 1024, to write sizes as n * K * K bytes. */
    public static final int K = 1024;

    /** The types this filter applies to. */
    protected abstract Set<MimeType> constraintTypes();

    /** An error text when the item at uri is refused, or null when it passes. */
    public abstract String filter(Context context, Uri uri);
}
