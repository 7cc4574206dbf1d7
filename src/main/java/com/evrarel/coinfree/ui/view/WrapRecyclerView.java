package com.evrarel.coinfree.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports taps on its rows, whatever the adapter, and can space its rows apart.
 * Written in Java so that OnItemClickListener is a Java SAM: callers pass it as a lambda, through
 * its SAM constructor, or as an object whose View parameter is either nullable or not.
 */
public class WrapRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Rows are tapped through a click listener set on each row as it is attached, so a click made
     * with performClick counts as much as a touch.
     */
    private final OnClickListener mRowClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getChildAdapterPosition(v);
            // A row that is being removed has no adapter position any more.
            if (mOnItemClickListener != null && position != NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }
    };

    public WrapRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (mOnItemClickListener != null) {
                    view.setOnClickListener(mRowClickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Rows already on screen were attached before the listener came.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(mRowClickListener);
        }
    }

    /**
     * Leaves an empty gap of px pixels between rows, in the direction the list scrolls.
     */
    public void setTransparentDivider(final int px) {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull State state) {
                // No gap before the first row.
                if (parent.getChildAdapterPosition(view) <= 0) {
                    return;
                }
                LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).getOrientation() == HORIZONTAL) {
                    outRect.left = px;
                } else {
                    outRect.top = px;
                }
            }
        });
    }
}
