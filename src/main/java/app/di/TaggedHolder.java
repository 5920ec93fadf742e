package app.di;

import androidx.lifecycle.LiveData;

import app.component.DataRepository;
import app.component.RepositoryFlow;
import app.sensors.SensorType;
import com.utils.antivirustoolkit.data.models.SensorModel;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Holds one object together with a kind number that tells its use; the holder itself does not
 * read either. A holder made with (kind, unused) starts empty and gets its payload later.
 */
public final class TaggedHolder {
    public Object payload;
    public final int kind;

    public TaggedHolder(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    public TaggedHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    // The sensors repository: a holder whose payload is the DataRepository (DataComponent.buildDatabase).

    /** Every row of the sensors table. */
    public LiveData<List<SensorModel>> observeSensors() {
        return ((DataRepository) payload).getDatabase().sensorsDao().observeSensors();
    }

    /** The rows of one sensor kind. */
    public LiveData<List<SensorModel>> observeSensors(SensorType type) {
        return ((DataRepository) payload).getDatabase().sensorsDao().observeSensor(type.name());
    }

    /** Saves the sensor row: emits LOADING, the insert result and DONE. */
    public Flow updateSensor(SensorModel model) {
        RepositoryFlow<SensorModel> block = new RepositoryFlow<>(this, model, 1);
        return FlowKt.flow((Function2) (collector, continuation) ->
                block.invoke((FlowCollector) collector, (Continuation) continuation));
    }
}
