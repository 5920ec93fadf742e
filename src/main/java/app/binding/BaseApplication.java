package app.binding;

import android.app.Application;

import com.utils.antivirustoolkit.App;
import components.ComponentSource;
import app.di.TaggedHolder;
import managers.AppComponentManager;

public abstract class BaseApplication extends Application implements ComponentSource {
    public final AppComponentManager componentManager = new AppComponentManager(
        new TaggedHolder(this, 16)
    );
    public boolean injected = false;

    @Override
    public final Object getComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Thanks to the flag, the component is requested only on the first onCreate call, and
        // always before super.onCreate runs.
        if (!injected) {
            injected = true;
            AppComponent appComponent = (AppComponent) componentManager.generatedComponent();
            App app = (App) this;
        }
        super.onCreate();
    }
}
