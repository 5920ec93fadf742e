/*
 * Builds the app's component lazily through a component manager wrapped around this instance;
 * generatedComponent returns that manager's component, and the first onCreate fetches it once.
 */
package app.binding;

import android.app.Application;

import com.utils.antivirustoolkit.App;
import app.di.TaggedHolder;
import app.hilt.component.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    public final FragmentComponentManager componentManager = new FragmentComponentManager(
        new TaggedHolder(this, 16)
    );
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits the fetch and the cast to App to the first call; the cast throws
        // ClassCastException unless the runtime class is App.
        if (!injected) {
            injected = true;
            AppComponent appComponent = (AppComponent) componentManager.generatedComponent();
            App app = (App) this;
        }
        super.onCreate();
    }
}
