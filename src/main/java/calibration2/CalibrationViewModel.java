package calibration2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.di.TaggedHolder;
import app.dispatch2.SwitchingLambda;
import app.sensors.SensorType;
import app.sensors.ui.FunctionObserver;
import app.sensor.monitor.SensorFlowCoroutine;
import com.utils.antivirustoolkit.data.models.SensorModel;

public final class CalibrationViewModel extends ViewModel {
    public final TaggedHolder repository;
    public final MutableLiveData progress;
    public final MutableLiveData lastTouch;
    public final MutableLiveData<Boolean> result;
    /** The TOUCH_SCREEN row of the sensors table. */
    public final MutableLiveData<SensorModel> sensor = new MutableLiveData<>();
    /** The saved row, as an Event, once the calibration is stored. */
    public final MutableLiveData saveState = new MutableLiveData();
    private final LiveData sensorsLiveData;
    private final FunctionObserver sensorsObserver;

    public CalibrationViewModel(TaggedHolder repository, Context context) {
        this.repository = repository;
        // progress starts at 0, while lastTouch and result start with no value.
        this.progress = new MutableLiveData(0);
        this.lastTouch = new MutableLiveData();
        this.result = new MutableLiveData();
        LiveData liveData = repository.observeSensors(SensorType.TOUCH_SCREEN);
        SwitchingLambda function = new SwitchingLambda(this, 4);
        // observeForever has no lifecycle owner, so this observer stays registered until it is
        // removed explicitly.
        this.sensorsLiveData = liveData;
        this.sensorsObserver = new FunctionObserver(19, function);
        liveData.observeForever(sensorsObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        sensorsLiveData.removeObserver(sensorsObserver);
    }

    /** A new drawing starts: no coverage and no result yet. */
    public final void startCalibrating() {
        progress.setValue(0);
        result.setValue(false);
    }

    /** The screen is covered: saves the touch screen as calibrated (SensorFlowCoroutine kind 2). */
    public final void markCompleted() {
        new SensorFlowCoroutine(this, 2).launch(ViewModelKt.getViewModelScope(this));
    }
}
