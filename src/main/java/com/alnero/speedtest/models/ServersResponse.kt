/*
 * Holds an optional provider and an optional server list, both reassignable.
 */
package com.alnero.speedtest.models

import androidx.annotation.Keep

@Keep
data class ServersResponse(
    var provider: STProvider?,
    var servers: List<STServer>?
)
