/*
 * Reports whether the device's active network is connected, and answers false when either the
 * connectivity service or an active network is missing.
 */
package com.norralix.pdfscannerfree.camscanner.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtils {
    fun isOnline(context: Context): Boolean {
        val cm: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo: NetworkInfo? = cm?.getActiveNetworkInfo()
        return networkInfo != null && networkInfo.isConnected()
    }
}
