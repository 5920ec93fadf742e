/*
 * Keeps the injected TaggedHolder repository in a public field; the Context argument is taken but
 * not stored.
 */
package app.battery2;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.di.TaggedHolder;

public final class BatteryViewModel extends ViewModel {
    public final TaggedHolder repository;

    public BatteryViewModel(TaggedHolder repository, Context context) {
        this.repository = repository;
    }
}
