/*
 * Keeps the compass row of the sensors table live for the UI. The constructor subscribes
 * compassObserver to the repository's COMPASS LiveData with observeForever, which has no lifecycle
 * owner. onCleared must therefore remove it, or the source keeps this ViewModel referenced after
 * it is cleared.
 */
package calibration;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.di.TaggedHolder;
import app.sensors.ui.FunctionObserver;

import app.sensors.SensorType;
import com.utils.antivirustoolkit.data.models.SensorModel;

public final class CompassViewModel extends ViewModel {

    @NonNull
    public final TaggedHolder repository;

    public final MutableLiveData stateLiveData = new MutableLiveData<>();

    public final MutableLiveData eventLiveData = new MutableLiveData<>();

    /** The COMPASS row of the sensors table. */
    public final MutableLiveData<SensorModel> sensor = new MutableLiveData<>();

    /** The saved row, as an Event, once the calibration is stored. */
    public final MutableLiveData saveState = new MutableLiveData<>();

    private final LiveData compassSource;

    private final FunctionObserver compassObserver;

    public CompassViewModel(@NonNull TaggedHolder repository, Context appContext) {

        this.repository = repository;

        // The observer must exist before observeForever is called, since LiveData may call it at
        // once with a value it already holds.
        compassObserver = new FunctionObserver(5, new androidx.room.DispatchLambda(this, 15));
        compassSource = repository.observeSensors(SensorType.COMPASS);
        compassSource.observeForever(compassObserver);
    }

    @Override
    protected void onCleared() {
        compassSource.removeObserver(compassObserver);
        super.onCleared();
    }
}
