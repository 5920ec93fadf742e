/*
 * ViewModel for the antivirus result screen; it keeps the TaggedHolder passed to its constructor
 * in a public field.
 */
package antivirus.result.ui;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.di.TaggedHolder;

public final class AntivirusResultViewModel extends ViewModel {

    public final TaggedHolder repository;

    public AntivirusResultViewModel(TaggedHolder repository, Context context) {
        this.repository = repository;
    }
}
