// Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where a title sits in the navigator, in px: its left and right edges and those of its text. */
public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int horizontalCenter() {
        return (mLeft + mRight) / 2;
    }
}
