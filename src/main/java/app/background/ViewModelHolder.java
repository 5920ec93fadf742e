/*
 * ViewModel subclass that adds no state or behaviour to the base class.
 */
package app.background;

import androidx.lifecycle.ViewModel;

public final class ViewModelHolder extends ViewModel {

    public ViewModelHolder() {
        super();
    }
}
