package app.network

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the device has a network. The application registers a callback for every network with
 * the connectivity service (see connectivity.MonitorNetworkCallback), which reports here.
 */
class NetworkMonitor(val context: Context) {
    private val _isConnected = MutableStateFlow(true)
    val isConnected: StateFlow<Boolean> = _isConnected

    fun onNetworkChanged(connected: Boolean) {
        _isConnected.value = connected
    }
}
