/*
 * Keeps one shared instance, returned by getInstance. init must run before any crash, since
 * uncaughtException needs the stored context to find the files dir. init saves the previous
 * default handler and installs this one in its place, so the handlers form a chain.
 */
package systems.calnerio.rpgmakermv.utile;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import systems.calnerio.rpgmakermv.tools.LogFileTools;

/**
 * Appends the stack trace of an uncaught exception to the log file, then hands the exception on
 * to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler crashHandler;
    /**
     * The handler to hand on to; when none was installed before, the crash is only logged.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static synchronized CrashHandler getInstance() {
        if (crashHandler == null) {
            crashHandler = new CrashHandler();
        }
        return crashHandler;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler hand on to itself.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        // printStackTrace writes the full trace, causes included, into the StringWriter as text.
        throwable.printStackTrace(new PrintWriter(trace));
        // The trace is saved before the crash is handed on, because the next handler may end the
        // process.
        LogFileTools.save_log(context.getFilesDir().getAbsolutePath(), trace.toString());
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
