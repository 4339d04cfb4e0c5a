package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import util.StringUtils;

/** Connectivity of the device. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** True when the device has a connected network (the app supports API 21). */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) StringUtils.getStorageCtx().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
