/*
 * Network state queries. isWifiEnabled takes no Context and reaches the system through the
 * application instance, so it must not run before VoiceAssistantApplication.onCreate.
 */
package com.cyratra.voiceassistant.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.cyratra.voiceassistant.VoiceAssistantApplication;

public class NetUtils {

    /**
     * wifi是否打开
     */
    public static boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) VoiceAssistantApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * 当前是否有可用的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
