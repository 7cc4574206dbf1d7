// Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title of a CommonNavigator; implementations are Views. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While scrolling away from this title: leavePercent 0 (still current) .. 1 (left). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** While scrolling onto this title: enterPercent 0 (not yet) .. 1 (current). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
