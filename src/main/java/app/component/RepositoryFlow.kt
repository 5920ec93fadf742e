/*
 * Emits the same LOADING, result and DONE sequence as ListFlow, but for one item inserted through
 * the single-item repository calls.
 */
package app.component

import app.di.TaggedHolder
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import kotlinx.coroutines.flow.FlowCollector

class RepositoryFlow<T>(private val obj: TaggedHolder, private val data: T, private val type: Int) {

    suspend operator fun invoke(speedTestFlow: FlowCollector<Any?>) {
        speedTestFlow.emit(InsertState.LOADING)
        (obj.payload as DataRepository).let { repository ->
            speedTestFlow.emit(
                when (type) {
                    // Type 0 casts the item to AppSectionModel and any other value to SensorModel;
                    // a wrong item type throws ClassCastException after LOADING, so neither result
                    // nor DONE follows.
                    0 -> repository.insertAppSection(data as AppSectionModel)
                    else -> repository.insertSensor(data as SensorModel)
                }
            )
        }
        speedTestFlow.emit(InsertState.DONE)
    }
}
