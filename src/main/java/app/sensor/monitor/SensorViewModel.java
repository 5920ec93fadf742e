package app.sensor.monitor;

import android.content.Context;
import android.hardware.SensorEvent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.utils.antivirustoolkit.data.models.SensorModel;
import counter.CalibrationAccelerometerCounter;
import app.di.TaggedHolder;
import app.sensors.SensorType;
import app.sensors.ui.FunctionObserver;

/**
 * Observes accelerometer sensors for as long as this view model exists.
 */
public final class SensorViewModel extends ViewModel {
    public final TaggedHolder repository;
    public final MutableLiveData sensorState;
    public final MutableLiveData calibrationState;
    /** The ACCELEROMETER row of the sensors table. */
    public final MutableLiveData<SensorModel> sensor = new MutableLiveData<>();
    /** The saved row, as an Event, once the calibration is stored. */
    public final MutableLiveData saveState = new MutableLiveData();
    /** True once the screen is done with the sensor (skipped). */
    public final MutableLiveData<Boolean> status = new MutableLiveData<>(false);
    /** Linear-acceleration readings as a flow. */
    public final SensorFlow sensorFlow;
    private final LiveData sensorsData;
    private final FunctionObserver sensorsObserver;

    public SensorViewModel(TaggedHolder taggedHolder, Context context) {
        this.repository = taggedHolder;
        this.sensorState = new MutableLiveData<>();
        this.calibrationState = new MutableLiveData<>();
        this.sensorFlow = new SensorFlow(context, 10);
        LiveData data = taggedHolder.observeSensors(SensorType.ACCELEROMETER);
        androidx.room.DispatchLambda observerCallback = new androidx.room.DispatchLambda(this, 13);
        // observeForever has no lifecycle owner, so the observer stays registered until it is
        // removed explicitly.
        this.sensorsData = data;
        this.sensorsObserver = new FunctionObserver(3, observerCallback);
        data.observeForever(this.sensorsObserver);
    }

    /** One reading from sensorFlow: counted, then taken like the handler's readings. */
    public final void onSensorDataUpdated(SensorEvent event) {
        CalibrationAccelerometerCounter.INSTANCE.onSensorsDataTaken(event);
        updateSensorData(event);
    }

    public final void setStatus(boolean done) {
        status.setValue(done);
    }

    /**
     * Takes one reading after the counter has: shows its progress in sensorState and, the first
     * time it reaches 95, saves the sensor as calibrated.
     */
    public final void updateSensorData(SensorEvent event) {
        int progress = CalibrationAccelerometerCounter.INSTANCE.getProgress();
        sensorState.setValue(progress);
        if (progress >= 95 && calibrationState.getValue() == null) {
            calibrationState.setValue(true);
            new SensorFlowCoroutine(this, 0).launch(ViewModelKt.getViewModelScope(this));
        }
    }

    @Override
    protected void onCleared() {
        sensorsData.removeObserver(sensorsObserver);
        super.onCleared();
    }
}
