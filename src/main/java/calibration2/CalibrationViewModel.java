package calibration2;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.di.TaggedHolder;
import app.dispatch2.SwitchingLambda;
import app.sensors.SensorType;
import app.sensors.ui.FunctionObserver;

public final class CalibrationViewModel extends ViewModel {
    public final TaggedHolder repository;
    public final MutableLiveData progress;
    public final MutableLiveData lastTouch;
    public final MutableLiveData result;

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
        liveData.observeForever(new FunctionObserver(19, function));
    }
}
