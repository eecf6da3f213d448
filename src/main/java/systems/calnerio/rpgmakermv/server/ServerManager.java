/*
 * The manager must be registered before startServer, or the STARTED broadcast is missed, and
 * unregistered when done. stopServer assumes startServer has run, since mServer starts out null.
 * Each state travels as an int extra with an optional message, and onReceive turns it into a call
 * on WebPlayerActivity.
 */
package systems.calnerio.rpgmakermv.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import systems.calnerio.rpgmakermv.WebPlayerActivity;
import systems.calnerio.rpgmakermv.server.util.PortUtils;

/**
 * Runs the local web server on 127.0.0.1 and reports its state to the activity: the server's
 * thread broadcasts it, and the receiver that register() installs hands it on on the main thread.
 */
public class ServerManager extends BroadcastReceiver {
    /**
     * The action and extra keys are used only inside this class; the states start at 1, so the
     * default 0 that onReceive reads for a missing extra matches no case.
     */
    private static final String ACTION = "systems.calnerio.rpgmakermv.SERVER_STATE";
    private static final String STATE = "state";
    private static final String MESSAGE = "message";
    private static final int STARTED = 1;
    private static final int STOPPED = 2;
    private static final int ERROR = 3;

    private final WebPlayerActivity mActivity;
    private Server mServer;

    public ServerManager(WebPlayerActivity activity) {
        mActivity = activity;
    }

    public void register() {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        mActivity.registerReceiver(this, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    public void unRegister() {
        // Android throws IllegalArgumentException here if the receiver is not registered.
        mActivity.unregisterReceiver(this);
    }

    public void startServer() {
        mServer = AndServer.webServer(mActivity)
                .inetAddress(InetAddress.getLoopbackAddress())
                .port(PortUtils.getPort())
                .timeout(10, TimeUnit.SECONDS)
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        send(STARTED, null);
                    }

                    @Override
                    public void onStopped() {
                        send(STOPPED, null);
                    }

                    @Override
                    public void onException(Exception e) {
                        send(ERROR, e.getMessage());
                    }
                })
                .build();
        // The server reports its later state through the listener above, which runs on the
        // server's thread.
        mServer.startup();
    }

    public void stopServer() {
        mServer.shutdown();
    }

    private void send(int state, String message) {
        // setPackage limits delivery to this app, so only this app's receivers get the state.
        mActivity.sendBroadcast(new Intent(ACTION).setPackage(mActivity.getPackageName())
                .putExtra(STATE, state).putExtra(MESSAGE, message));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing or unknown state falls through every case and is ignored.
        switch (intent.getIntExtra(STATE, 0)) {
            case STARTED:
                // Address and port are read from mServer when the broadcast arrives, so mServer
                // must still hold the server that sent it.
                mActivity.onServerStart(mServer.getInetAddress().getHostAddress(), mServer.getPort());
                break;
            case STOPPED:
                mActivity.onServerStop();
                break;
            case ERROR:
                // The message is the exception's getMessage, which may be null.
                mActivity.onServerError(intent.getStringExtra(MESSAGE));
                break;
        }
    }
}
