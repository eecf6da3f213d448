/*
 * A Handler that forwards each message to a Handler.Callback it holds only through a
 * WeakReference, so the handler does not keep that callback reachable.
 */
package systems.calnerio.rpgmakermv.utile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler extends Handler {

    private WeakReference<Callback> mWeakReference;

    public WeakRefHandler(Callback pCallback) {
        mWeakReference = new WeakReference<>(pCallback);
    }

    public WeakRefHandler(Callback pCallback, Looper looper) {
        super(looper);
        mWeakReference = new WeakReference<>(pCallback);
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the callback has been collected are dropped.
        if (this.mWeakReference == null || mWeakReference.get() == null) {
            return;
        }
        mWeakReference.get().handleMessage(msg);
    }
}
