/*
 * Emits one value from the SectionRepository's speedTestService: type 0 gives the speed test
 * config, 1 the app config, and any other value the server list.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector

class SectionEmitCoroutine(private val obj: SectionRepository, private val type: Int) {
    suspend fun invoke(speedTestFlow: FlowCollector<Any?>) {
        when (type) {
            0 -> speedTestFlow.emit(obj.speedTestService.getSpeedTestConfig())
            1 -> speedTestFlow.emit(obj.speedTestService.getAppConfig())
            else -> speedTestFlow.emit(obj.speedTestService.getSpeedTestServers())
        }

    }
}
