package systems.calnerio.rpgmakermv;

import android.app.Application;

import systems.calnerio.rpgmakermv.tools.L;
import systems.calnerio.rpgmakermv.utile.CrashHandler;

public class MyApplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();
        L.v("MyApplication onCreate");
        // Installed at process start, before any activity is created.
        CrashHandler.getInstance().init(getApplicationContext());
    }
}
