package app.calibration;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.di.TaggedHolder;
import app.sensors.SensorType;
import app.sensors.ui.FunctionObserver;

public final class LightCalibrationViewModel extends ViewModel {
    public final TaggedHolder repository;

    public final MutableLiveData lightLiveData;

    public final MutableLiveData calibrationLiveData;

    public LightCalibrationViewModel(TaggedHolder repository, Context context) {
        this.repository = repository;
        this.lightLiveData = new MutableLiveData();
        this.calibrationLiveData = new MutableLiveData();
        TaggedHolder taggedHolder = this.repository;
        LiveData liveData = taggedHolder.observeSensors(SensorType.LIGHT);
        // observeForever has no lifecycle owner, so this observer keeps receiving light sensor
        // updates until it is removed. Clearing the view model does not stop it.
        liveData.observeForever(new FunctionObserver(10, new androidx.room.c(this, 21)));
    }
}
