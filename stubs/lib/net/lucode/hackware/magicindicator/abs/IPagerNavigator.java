// Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: a view that follows the pager's page changes. */
public interface IPagerNavigator {

    /** Called when the navigator is put into a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the navigator is taken out of its MagicIndicator. */
    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the navigator from its data. */
    void notifyDataSetChanged();
}
