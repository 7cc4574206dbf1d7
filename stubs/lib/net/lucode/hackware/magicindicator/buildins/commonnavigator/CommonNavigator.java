// Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the adapter's title views with the adapter's indicator laid over them. In adjust mode the
 * titles share the width equally; otherwise they keep their own widths and the row scrolls so that the
 * current title sits at scrollPivotX of the visible width. Page events drive the titles' selected,
 * deselected, enter and leave calls and move the indicator.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positionDataList = new ArrayList<>();

    /** How much each title is the current one (1) or not (0), as last told to the title. */
    private float[] selectedFractions = new float[0];
    private int selectedIndex;
    private int lastPosition;
    private float lastPositionOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        notifyDataSetChanged();
    }

    /** true: the titles share the width equally and do not scroll. Set before attaching. */
    public boolean getAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** The LinearLayout holding the title views; null until the navigator is in a MagicIndicator. */
    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (attached) {
            build();
        }
    }

    private void build() {
        removeAllViews();
        positionDataList.clear();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        if (adjustMode) {
            scrollView = null;
            addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new FrameLayout.LayoutParams(
                adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int count = adapter == null ? 0 : adapter.getCount();
        selectedIndex = Math.max(0, Math.min(selectedIndex, count - 1));
        selectedFractions = new float[count];
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
        }

        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) {
            content.addView((View) indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == selectedIndex) {
                selectedFractions[i] = 1f;
                title.onEnter(i, count, 1f, false);
                title.onSelected(i, count);
            } else {
                title.onLeave(i, count, 1f, false);
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = title.getLeft();
            data.mRight = title.getRight();
            data.mContentLeft = data.mLeft;
            data.mContentRight = data.mRight;
            if (title instanceof TextView) {
                TextView textView = (TextView) title;
                // This stub measures the text of any TextView title to find its content edges,
                // while other titles use their full bounds; the library instead takes content
                // edges only from titles that implement its measurable title interface and uses
                // full bounds for the rest.
                int textWidth = Math.round(textView.getPaint().measureText(textView.getText().toString()));
                int innerLeft = data.mLeft + textView.getPaddingLeft();
                int innerWidth = title.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                data.mContentLeft = innerLeft + Math.max(0, (innerWidth - textWidth) / 2);
                data.mContentRight = Math.min(data.mContentLeft + textWidth, innerLeft + innerWidth);
            }
            positionDataList.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(new ArrayList<>(positionDataList));
        }
        scrollToTitle(lastPosition, lastPositionOffset);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        boolean leftToRight = position + positionOffset >= lastPosition + lastPositionOffset;
        for (int i = 0; i < count; i++) {
            float fraction = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            if (fraction == selectedFractions[i]) {
                continue;
            }
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (fraction < selectedFractions[i]) {
                title.onLeave(i, count, 1f - fraction, leftToRight);
            } else {
                title.onEnter(i, count, fraction, leftToRight);
            }
            selectedFractions[i] = fraction;
        }
        lastPosition = position;
        lastPositionOffset = positionOffset;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToTitle(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        if (position != selectedIndex && selectedIndex < count) {
            ((IPagerTitleView) titleContainer.getChildAt(selectedIndex)).onDeselected(selectedIndex, count);
        }
        selectedIndex = position;
        if (position < count) {
            ((IPagerTitleView) titleContainer.getChildAt(position)).onSelected(position, count);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /** Scrolls the row so the point between title position and the next one sits at scrollPivotX. */
    private void scrollToTitle(int position, float positionOffset) {
        if (scrollView == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        int from = positionDataList.get(Math.min(position, last)).horizontalCenter();
        int to = positionDataList.get(Math.min(position + 1, last)).horizontalCenter();
        float center = from + (to - from) * positionOffset;
        scrollView.scrollTo(Math.round(center - scrollView.getWidth() * scrollPivotX), 0);
    }
}
