// Stand-in for the NewbieGuide library (not served by any registry here): the overlay view behind Controller.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;

/**
 * A dim layer over the whole window with a clear window around each highlighted view. Each guide
 * layout sits right above (Gravity.TOP) or below (any other gravity) its highlighted view. It follows
 * the highlighted views when they move.
 */
final class GuideLayout extends FrameLayout {

    private static final int DIM_COLOR = 0xB3000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int[] location = new int[2];
    private final List<View> guideViews = new ArrayList<>();
    private final List<HighLight> guideHighLights = new ArrayList<>();
    private List<HighLight> highLights = new ArrayList<>();
    private final List<RectF> holes = new ArrayList<>();

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (computeHoles()) {
                        requestLayout();
                        invalidate();
                    }
                }
            };

    GuideLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(DIM_COLOR);
        path.setFillType(Path.FillType.EVEN_ODD);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    void setPage(GuidePage page) {
        removeAllViews();
        guideViews.clear();
        guideHighLights.clear();
        highLights = page.getHighLights();
        computeHoles();
        requestLayout();
        invalidate();
    }

    void placeBeside(View guideView, HighLight highLight) {
        guideViews.add(guideView);
        guideHighLights.add(highLight);
    }

    void detach() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Measures each highlighted view's rectangle (grown by its padding) in this layout; true if one changed. */
    private boolean computeHoles() {
        getLocationInWindow(location);
        int originX = location[0];
        int originY = location[1];
        List<RectF> fresh = new ArrayList<>();
        for (HighLight highLight : highLights) {
            View view = highLight.getView();
            view.getLocationInWindow(location);
            float left = location[0] - originX - highLight.getPadding();
            float top = location[1] - originY - highLight.getPadding();
            fresh.add(new RectF(left, top, left + view.getWidth() + 2 * highLight.getPadding(),
                    top + view.getHeight() + 2 * highLight.getPadding()));
        }
        if (fresh.equals(holes)) {
            return false;
        }
        holes.clear();
        holes.addAll(fresh);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (computeHoles()) {
            invalidate();
        }
        for (int i = 0; i < guideViews.size(); i++) {
            View guideView = guideViews.get(i);
            HighLight highLight = guideHighLights.get(i);
            RectF hole = holes.get(highLights.indexOf(highLight));
            int spacing = highLight.getOptions().getRelativeGuide().getPadding();
            // Only Gravity.TOP is told apart here: every other gravity, LEFT and RIGHT included,
            // puts the guide view below the hole, and its horizontal position is left as
            // FrameLayout laid it out. NewbieGuide's RelativeGuide also places a guide to the left
            // or right of the highlight.
            int y = highLight.getOptions().getRelativeGuide().getGravity() == Gravity.TOP
                    ? Math.round(hole.top) - spacing - guideView.getMeasuredHeight()
                    : Math.round(hole.bottom) + spacing;
            guideView.layout(guideView.getLeft(), y, guideView.getRight(), y + guideView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        for (RectF hole : holes) {
            // Every hole is cut as a plain rectangle, whatever shape the highlight names.
            // NewbieGuide itself also draws circle, oval and rounded-rectangle highlights.
            path.addRect(hole, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
