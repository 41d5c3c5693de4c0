/*
 * Reads network state from ConnectivityManager's active network.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnoren.app.App;

public class NetUtil {
    private static NetworkInfo activeNetwork() {
        // Null when no network is active, which both checks treat as false.
        return ((ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isNetActive() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isUseTraffic() {
        NetworkInfo info = activeNetwork();
        // True for a cellular active network even if it is not yet connected, since only the type
        // is checked.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
