// Stand-in for the outside licence check that every activity runs first in onCreate.
// It cannot be had here, so this stand-in always refuses.
package np;

import android.content.Context;

public class _u30e {
    public static boolean _̍(Context context) {
        return false;
    }
}
