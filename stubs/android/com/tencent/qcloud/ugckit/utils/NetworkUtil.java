// Stand-in for UGCKit's NetworkUtil (not served here): whether the device has a connected network, and a receiver
// of connectivity changes that tells its listener when the network is lost.
package com.tencent.qcloud.ugckit.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private static NetworkUtil instance;
    private final Context context;
    private NetchangeListener listener;
    private BroadcastReceiver receiver;

    private NetworkUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NetworkUtil getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkUtil(context);
        }
        return instance;
    }

    public void setNetchangeListener(NetchangeListener listener) {
        this.listener = listener;
    }

    public void registerNetChangeReceiver() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (!isNetworkAvailable(c) && listener != null) {
                    listener.onNetworkAvailable();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Called when the connectivity changes and no network is left. */
    public interface NetchangeListener {
        void onNetworkAvailable();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
