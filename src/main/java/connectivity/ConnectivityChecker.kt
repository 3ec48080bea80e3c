/*
 * Reports, at call time, whether the active network advertises the internet capability.
 */
package connectivity

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject

/**
 * Whether the device has a network that reaches the internet.
 */
class ConnectivityChecker @Inject constructor(private val application: Application) {
    fun isConnected(): Boolean {
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null capabilities, as when there is no active network, are not equal to true and so give
        // false. Only the capability flag is checked here, not whether the network is validated.
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
