package app.junkdetails;

import com.utils.antivirustoolkit.ui.junk.details.JunkDetailsFragment;
import junk.JunkContract;
import app.ui.hilt.InjectingFragment;

/**
 * Hilt base of JunkDetailsFragment: wraps its context, builds the component lazily and injects once. The
 * subclass must be JunkDetailsFragment or the cast in inject throws.
 */
public abstract class BaseJunkDetailsFragment extends InjectingFragment {
    @Override
    protected final void inject(Object component) {
        JunkContract injector = (JunkContract) component;
        JunkDetailsFragment fragment = (JunkDetailsFragment) this;
        injector.getClass();
    }
}
