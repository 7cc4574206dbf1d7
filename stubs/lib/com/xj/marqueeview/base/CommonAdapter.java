// Stand-in for the MarqueeView library (not served by any registry here): only the members this app calls.
package com.xj.marqueeview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Makes one view per item from a single layout; subclasses fill it in convert. */
public abstract class CommonAdapter<T> {

    protected final Context mContext;
    protected final int mLayoutId;
    protected final List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    protected abstract void convert(ViewHolder viewHolder, T item, int position);

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Inflates the item layout into parent's layout params and binds item position to it. */
    public View getView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        convert(new ViewHolder(view), mDatas.get(position), position);
        return view;
    }
}
