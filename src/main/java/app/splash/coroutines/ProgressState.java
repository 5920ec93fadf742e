package app.splash.coroutines;

import androidx.lifecycle.ViewModel;

/**
 * The splash screen's view model. It holds no state; the public no-argument constructor lets
 * ViewModelProvider's default factory create it.
 */
public final class ProgressState extends ViewModel {
    public ProgressState() {}
}
