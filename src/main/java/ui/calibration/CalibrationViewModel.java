/*
 * Holds two observable LiveData holders, state and messages, which start with no value and are set
 * and observed by other code.
 */
package ui.calibration;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.di.TaggedHolder;

public final class CalibrationViewModel extends ViewModel {
    public CalibrationViewModel(TaggedHolder taggedHolder, Context context) {
    }

    public final MutableLiveData state = new MutableLiveData();
    public final MutableLiveData messages = new MutableLiveData();
}
