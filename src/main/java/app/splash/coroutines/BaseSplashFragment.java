package app.splash.coroutines;

import com.utils.antivirustoolkit.ui.splash.SplashFragment;
import app.ui.hilt.InjectingFragment;

/**
 * Hilt base of SplashFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be SplashFragment or the cast in inject throws.
 */
public abstract class BaseSplashFragment extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        SplashContract injector = (SplashContract) component;
        SplashFragment fragment = (SplashFragment) this;
        injector.getClass();
    }
}
