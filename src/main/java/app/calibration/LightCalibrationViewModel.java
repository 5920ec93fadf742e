package app.calibration;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.di.TaggedHolder;
import app.sensors.SensorType;
import app.sensors.ui.FunctionObserver;
import app.sensor.monitor.SensorFlowCoroutine;
import com.utils.antivirustoolkit.data.models.SensorModel;

public final class LightCalibrationViewModel extends ViewModel {
    public final TaggedHolder repository;

    public final MutableLiveData lightLiveData;

    public final MutableLiveData calibrationLiveData;

    /** The LIGHT row of the sensors table. */
    public final MutableLiveData<SensorModel> sensor = new MutableLiveData<>();

    /** The saved row, as an Event, once the calibration is stored. */
    public final MutableLiveData saveState = new MutableLiveData();

    private final LiveData lightSensorSource;

    private final FunctionObserver lightSensorObserver;

    public LightCalibrationViewModel(TaggedHolder repository, Context context) {
        this.repository = repository;
        this.lightLiveData = new MutableLiveData();
        this.calibrationLiveData = new MutableLiveData();
        TaggedHolder taggedHolder = this.repository;
        LiveData liveData = taggedHolder.observeSensors(SensorType.LIGHT);
        // observeForever has no lifecycle owner, so this observer keeps receiving light sensor
        // updates until it is removed. It is removed in onCleared.
        this.lightSensorSource = liveData;
        this.lightSensorObserver = new FunctionObserver(10, new androidx.room.DispatchLambda(this, 21));
        liveData.observeForever(this.lightSensorObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        lightSensorSource.removeObserver(lightSensorObserver);
    }

    /** Saves the light sensor as calibrated now (SensorFlowCoroutine kind 3). */
    public final void completeCalibration() {
        new SensorFlowCoroutine(this, 3).launch(ViewModelKt.getViewModelScope(this));
    }
}
