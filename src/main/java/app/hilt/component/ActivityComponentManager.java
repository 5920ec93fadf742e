/*
 * Lazily creates and caches one activity-level component, built from bindings held by a
 * view-model-scoped component so they outlive configuration changes. The first generatedComponent
 * call builds it under a lock, and later calls return the cached instance. Creation needs the
 * application to implement GeneratedComponentManager and otherwise throws with a diagnostic
 * message.
 */
package app.hilt.component;

import android.app.Application;

import app.background.InjectedActivity;
import app.binding.AppComponent2;
import app.binding.ProviderModule;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityComponentManager implements GeneratedComponentManager {
    public final InjectedActivity activity;
    public volatile AppComponent2 component;
    public final Object lock = new Object();
    public final ViewModelComponentManager viewModelComponentManager;

    public ActivityComponentManager(InjectedActivity injectedActivity) {
        this.activity = injectedActivity;
        this.viewModelComponentManager = new ViewModelComponentManager(injectedActivity);
    }

    public final AppComponent2 createComponent() {
        InjectedActivity injectedActivity = this.activity;
        // Only an Application implementing GeneratedComponentManager can back the component;
        // anything else falls through to the exception below.
        if (injectedActivity.getApplication() instanceof GeneratedComponentManager) {
            Object unwrapComponent = EntryPoints.get(this.viewModelComponentManager, MediationHolder.class);
            ProviderModule providerModule = (ProviderModule) unwrapComponent;
            return new AppComponent2(providerModule.parent, providerModule.self);
        }
        StringBuilder sb = new StringBuilder("Hilt Activity must be attached to an @HiltAndroidApp Application. ");
        // A plain Application class means no custom application was configured, so the message
        // gives a manifest hint instead of naming the class.
        if (Application.class.equals(injectedActivity.getApplication().getClass())) {
            sb.append("Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?");
        } else {
            sb.append("Found: ");
            sb.append(injectedActivity.getApplication().getClass());
        }
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids the lock once built, and the second
        // check stops two threads from both calling createComponent.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }
}
