/*
 * Pager tab title whose text color fades with the scroll position and whose size and weight change
 * on selection. onLeave and onEnter blend between the selected and normal colors. onSelected and
 * onDeselected apply the dp sizes given to the constructor, with bold or normal type.
 */
package com.evrarel.coinfree.others;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 颜色渐变的指示器标题
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView{
    private final int selectedSize;
    private final int deSelectedSize;

    public ColorTransitionPagerTitleView(Context context,
                                         int selectedSize, int deSelectedSize) {
        super(context);
        this.selectedSize = selectedSize;
        this.deSelectedSize = deSelectedSize;
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // 实现颜色渐变
        int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        // At leavePercent 0 the color is mSelectedColor, and at 1 it is mNormalColor; at 0.5 it is
        // halfway between in ARGB. onEnter runs the same blend in the opposite direction.
        setTextColor(color);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // 实现颜色渐变
        int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        setTextColor(color);
    }

    @Override
    public void onSelected(int index, int totalCount) {

        // Sizes are in dp. For example, selectedSize 18 sets 18dp text, which does not follow the
        // user's font-scale setting the way sp would.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,selectedSize);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,deSelectedSize);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
