package systems.calnerio.rpgmakermv;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import np._u30e;

/** Test-only: the licence check lets the tests begin behind it. */
@Implements(_u30e.class)
public class ShadowLicence {
    @Implementation
    protected static boolean _̍(Context context) {
        return true;
    }
}
