package app.wifi;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.di.TaggedHolder;

public final class WifiInfoViewModel extends ViewModel {

    public final TaggedHolder repository;

    public final int maxSignalLevel = 12;
    public final int signalLevelSteps = 2;

    /**
     * This and the other LiveData fields without an initial value deliver nothing to observers
     * until a value is set.
     */
    public final MutableLiveData wifiInfoLiveData = new MutableLiveData<>();

    public final MutableLiveData scanResultsLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> scanningLiveData = new MutableLiveData<>(false);
    public final MutableLiveData errorLiveData = new MutableLiveData<>();

    public String selectedSsid;

    public WifiInfoViewModel(
            TaggedHolder repository,
            Context context) {
        this.repository = repository;
    }

}
