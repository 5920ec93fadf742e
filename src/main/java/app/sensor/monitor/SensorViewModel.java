package app.sensor.monitor;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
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

    public SensorViewModel(TaggedHolder taggedHolder, Context context) {
        this.repository = taggedHolder;
        this.sensorState = new MutableLiveData<>();
        this.calibrationState = new MutableLiveData<>();
        LiveData data = taggedHolder.observeSensors(SensorType.ACCELEROMETER);
        androidx.room.c observerCallback = new androidx.room.c(this, 13);
        // observeForever has no lifecycle owner, so the observer stays registered until it is
        // removed explicitly.
        data.observeForever(new FunctionObserver(3, observerCallback));
    }
}
