/*
 * Handles incoming broadcasts by looking up the mobile and Wi-Fi network entries. It passes a
 * marker to L.v only when neither entry is present and connected; otherwise it does nothing.
 */
package systems.calnerio.rpgmakermv.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import systems.calnerio.rpgmakermv.tools.L;

public class NetState extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //网络管理器
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wiFiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // A network type the device lacks (null) counts the same as disconnected.
        if ((mobileInfo == null || !mobileInfo.isConnected()) && (wiFiInfo == null || !wiFiInfo.isConnected())){
            L.v("断开-----------");
        }
    }
}
