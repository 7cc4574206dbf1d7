// Stand-in for the MarqueeView library (not served by any registry here): only the members this app calls.
package com.xj.marqueeview.base;

import android.util.SparseArray;
import android.view.View;

/** Holds one inflated marquee item and finds its child views by id. */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
