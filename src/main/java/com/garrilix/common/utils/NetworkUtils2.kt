/*
 * Reports whether the device has a network with a Wi-Fi, cellular, Ethernet or VPN transport,
 * caching the answer in the object's shared state. isNetworkAvailable calls hasAnyTransport at
 * most once per five minutes and otherwise returns the cached result. hasAnyTransport always
 * queries ConnectivityManager directly.
 */
package com.garrilix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils2 {
    private var lastCheckTime = 0L
    private var lastResult = false
    private val TRANSPORTS = intArrayOf(
        NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR,
        NetworkCapabilities.TRANSPORT_ETHERNET, NetworkCapabilities.TRANSPORT_VPN
    )


    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val currentTime = System.currentTimeMillis()
        // 300 * 1000 ms is five minutes, and lastCheckTime starts at 0, so the first call always
        // queries. A false result is cached too, so a reconnect can go unseen until the window
        // passes.
        return if (currentTime - lastCheckTime > 300 * 1000) {
            val result = hasAnyTransport(context)
            updateCache(result)
            result
        } else {
            lastResult
        }
    }

    private fun updateCache(result: Boolean) {
        lastCheckTime = System.currentTimeMillis()
        lastResult = result
    }

    fun hasAnyTransport(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // True when some network reports a transport (Wi-Fi, cellular, Ethernet or VPN). No networks gives false.
        for (network in connectivityManager.allNetworks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: continue
            if (TRANSPORTS.any { capabilities.hasTransport(it) }) {
                return true
            }
        }
        return false
    }


}
