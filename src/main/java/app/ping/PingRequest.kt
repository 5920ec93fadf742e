package app.ping

import app.wifi.ServerResolver

/**
 * The host to ping before the speed test, and the resolver whose view model shows the latency.
 * SessionState takes both.
 */
class PingRequest(val name: String) {
    var owner: ServerResolver? = null
}
