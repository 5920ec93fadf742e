/*
 * ViewModel that keeps the TaggedHolder it was created with for its lifetime; the Context argument
 * is not stored.
 */
package app.ui.hilt;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.di.TaggedHolder;

public final class ComponentViewModel extends ViewModel {
    public final TaggedHolder componentHolder;

    public ComponentViewModel(TaggedHolder taggedHolder, Context context) {
        this.componentHolder = taggedHolder;
    }
}
