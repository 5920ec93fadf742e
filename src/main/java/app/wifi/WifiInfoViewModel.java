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

    public final MutableLiveData<java.util.List<?>> scanResultsLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> scanningLiveData = new MutableLiveData<>(false);
    public final MutableLiveData errorLiveData = new MutableLiveData<>();

    /**
     * Speed-test progress as (phase, Mbit/s): phase 1 download, 2 upload, -1 the end of a phase.
     */
    public final MutableLiveData<kotlin.Pair<Integer, Double>> speedProgress = new MutableLiveData<>();
    /** Ping in ms, from each reply and then the average. */
    public final MutableLiveData<Integer> latency = new MutableLiveData<>();

    public String selectedSsid;

    public WifiInfoViewModel(
            TaggedHolder repository,
            Context context) {
        this.repository = repository;
    }

    /**
     * Saves the WIFI_INFO section (WifiInfoCoroutine kind 0). Kotlin callers see it as a suspend
     * function.
     */
    public final Object loadInfo(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return new WifiInfoCoroutine(this, 0).run(continuation);
    }

}
