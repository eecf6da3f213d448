/*
 * Adding 0.5 before the int cast rounds: 75 px at density 2 is 37.5, which becomes 38 dp.
 */
package systems.calnerio.rpgmakermv.tools;

import android.content.Context;

public class DpPX {
    /**
     * Pixels to dp, rounded to the nearest whole dp.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
