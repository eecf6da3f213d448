/*
 * Lets a subclass implement only onSuccess, and override onStart, onError and onComplete as
 * needed; context is kept for their use.
 */
package systems.calnerio.rpgmakermv.asyncdata.net;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import systems.calnerio.rpgmakermv.tools.L;

/**
 * Observer for the network calls: onSubscribe reaches onStart, onNext reaches onSuccess, and an
 * error is logged here before a subclass adds its own handling.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    protected Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    /**
     * Gets the Disposable, which a subclass can keep to cancel the request.
     */
    public void onStart(Disposable d) {
    }

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // A subclass that overrides onError drops this log line unless it calls super.
        L.v("request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
