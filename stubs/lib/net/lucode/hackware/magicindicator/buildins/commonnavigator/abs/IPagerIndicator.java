// Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The mark under the current title; implementations are Views laid over the titles. */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' positions, given again after each layout of the titles. */
    void onPositionDataProvide(List<PositionData> dataList);
}
