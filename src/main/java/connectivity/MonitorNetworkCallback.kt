/*
 * Turns ConnectivityManager network callbacks into one connected flag for NetworkMonitor: true
 * when a network appears, false when one is lost or none turns up.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import app.network.NetworkMonitor

/** Reports networks coming and going to the monitor. */
class MonitorNetworkCallback(private val monitor: NetworkMonitor) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        monitor.onNetworkChanged(true)
    }

    override fun onLost(network: Network) {
        monitor.onNetworkChanged(false)
    }

    override fun onUnavailable() {
        monitor.onNetworkChanged(false)
    }
}
