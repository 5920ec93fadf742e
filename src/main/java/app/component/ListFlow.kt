/*
 * Emits LOADING, then the InsertResult of a bulk repository insert, then DONE into the given
 * collector.
 */
package app.component

import app.di.TaggedHolder
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import kotlinx.coroutines.flow.FlowCollector

class ListFlow<T>(private val obj: TaggedHolder, private val list: List<T>, private val type: Int) {

    suspend operator fun invoke(speedTestFlow: FlowCollector<Any?>) {
        speedTestFlow.emit(InsertState.LOADING)
        (obj.payload as DataRepository).let { repository ->
            speedTestFlow.emit(
                when (type) {
                    // Type 0 inserts the list as app sections, any other value as sensors; a
                    // payload that is not a DataRepository throws after LOADING, so DONE is never
                    // emitted.
                    0 -> repository.insertAppSections(list as List<AppSectionModel>)
                    else -> repository.insertSensors(list as List<SensorModel>)
                }
            )
        }
        speedTestFlow.emit(InsertState.DONE)
    }
}
