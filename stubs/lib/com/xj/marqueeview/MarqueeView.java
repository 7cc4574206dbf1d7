// Stand-in for the MarqueeView library (not served by any registry here): only the members this app calls.
package com.xj.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.xj.marqueeview.base.CommonAdapter;

/** Shows the adapter's items one at a time, each sliding up and out for the next every few seconds. */
public class MarqueeView extends ViewFlipper {

    private static final int FLIP_INTERVAL_MS = 3000;
    private static final int ANIMATION_MS = 500;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setAdapter(CommonAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.getView(this, i));
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }
}
