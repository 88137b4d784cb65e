/*
 * Reports whether the device currently has a usable network by inspecting the active network's
 * capabilities.
 */
package com.tw.quatalix.Utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

object UtilFun {

    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context): Boolean {
        var isNetworkAvailable: Boolean = false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no active network, or no capabilities available for it, the result stays false.
        val activeNetwork: Network? = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            connectivityManager.getNetworkCapabilities(activeNetwork)//這裡用連線管理者取得連線性
                ?.run {
                // Any one condition is enough. A Wi-Fi link without internet still returns true
                // through the transport check, while an Ethernet link returns true only once it is
                // validated.
                isNetworkAvailable =
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||//如果連線是透過行動資料連線
                            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||//如果連線是透過wifi連線
                            hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)//是否有上網
            }
        }
        return isNetworkAvailable
    }

}
