package systems.calnerio.rpgmakermv;

import android.app.Application;

import java.io.File;

import systems.calnerio.rpgmakermv.tools.L;
import systems.calnerio.rpgmakermv.utile.CrashHandler;

public class MyApplication extends Application{
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Where the local server keeps the files it is sent.
     */
    public File getRootDir() {
        return getFilesDir();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        L.v("MyApplication onCreate");
        // Installed at process start, before any activity is created.
        CrashHandler.getInstance().init(getApplicationContext());
    }
}
