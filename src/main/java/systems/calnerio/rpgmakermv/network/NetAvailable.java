/*
 * Two static connectivity checks. isNetworkAvailable asks the system ConnectivityManager whether
 * an active network exists and is connected. pingIPAddress sends one ping to a host and reports
 * whether it answered. The two checks are independent and keep no state.
 */
package systems.calnerio.rpgmakermv.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

/**
 * 该工具类主要是用于监测并判断当前手机网络是否可用
 */

public  class NetAvailable {
    public static boolean isNetworkAvailable(Context app){
        Context context = app.getApplicationContext();
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager== null){
            return false;
        }else{
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }

     /**
      * This blocks while ping runs, up to its three-second deadline, so call it off the main
      * thread. Only exit status 0 counts as reachable; an interrupt or a failure to start ping
      * also returns false.
      */
     public static boolean pingIPAddress(String remoteAddress) {
       Runtime runtime = Runtime.getRuntime();
       try {
           // the address is passed as a single argument so it cannot add options to ping
           Process process = runtime.exec(new String[]{"ping", "-c", "1", "-w", "3", String.valueOf(remoteAddress)});
           int status = process.waitFor();
           if (status == 0) {
                return true;
           } else {
               return false;
           }
       } catch (InterruptedException e) {
           e.printStackTrace();
       } catch (IOException e) {
            e.printStackTrace();
       }
       return false;
    }
}
