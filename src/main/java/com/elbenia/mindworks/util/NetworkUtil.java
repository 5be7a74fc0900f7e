/*
 * Reports the kind of active connection, both as a code and as text; getConnectivityStatusString
 * maps the code from getConnectivityStatus to a message.
 */
package com.elbenia.mindworks.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Kind of the active connection: 0 none, 1 wifi, 2 mobile.
 */
public class NetworkUtil {

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as 0, and so does a connected type
        // other than wifi or mobile, such as ethernet.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) return 2;
        }
        return 0;
    }

    public static String getConnectivityStatusString(Context context) {
        // Any code other than 1 or 2 falls through to the not-connected text.
        switch (getConnectivityStatus(context)) {
            case 1: return "Wifi enabled";
            case 2: return "Mobile data enabled";
            default: return "Not connected to Internet";
        }
    }
}
