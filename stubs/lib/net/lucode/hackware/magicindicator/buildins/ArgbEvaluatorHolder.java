// Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins;

/** Blends two ARGB colours. */
public final class ArgbEvaluatorHolder {

    private ArgbEvaluatorHolder() {
    }

    /** fraction 0 gives startValue, 1 gives endValue, each channel linear in between. */
    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int start = (startValue >>> shift) & 0xff;
            int end = (endValue >>> shift) & 0xff;
            result |= Math.round(start + (end - start) * fraction) << shift;
        }
        return result;
    }
}
