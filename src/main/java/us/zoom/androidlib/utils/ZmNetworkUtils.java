/*
 * Reads the active network from ConnectivityManager and maps it to one code, checking in order:
 * connected at all, Wi-Fi, any non-mobile type, then the mobile subtype.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's data connection, as a network type: 0 none, 1 2G, 2 3G, 3 4G or newer, 4 Wi-Fi,
 * 5 any other connection (such as Ethernet).
 */
public class ZmNetworkUtils {

    public static int getDataNetworkType(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A null context, a missing service and no active network all end here, like a network
        // that exists but is not connected.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 4;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 5;
        }
        // Only mobile networks reach this switch; any subtype not listed, such as HSPA or an
        // unknown one, falls to default and counts as 3G (2).
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 1;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 3;
            default:
                return 2;
        }
    }
}
