/*
 * Lazily builds and caches one component for one of two owners: a Fragment, whose component comes
 * from its host activity's component, or a TaggedHolder, whose component is built from an
 * application held in its payload. The kind field, fixed by the constructor used, picks the branch
 * in generatedComponent, and both branches use the same double-checked lock. unwrapContext is a
 * static helper the fragment bases use to compare attach contexts.
 */
package app.hilt.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.binding.AppComponent2;
import app.binding.ApplicationComponent;
import app.binding.BaseApplication;
import app.binding.ScopedComponent;
import app.cloud.Preconditions2;
import dagger.hilt.EntryPoints;
import app.di.TaggedHolder;
import app.storage.StorageInfo;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public final class FragmentComponentManager implements GeneratedComponentManager {
    // 0: built from a TaggedHolder, 1: built from a Fragment
    public final int kind;
    public final Object lock;
    public volatile GeneratedComponent component;

    /**
     * Either a Fragment or a TaggedHolder, matching kind; the casts in createComponent and
     * generatedComponent rely on that pairing.
     */
    public final Object owner;

    public FragmentComponentManager(Fragment fragment) {
        this.kind = 1;
        this.lock = new Object();
        this.owner = fragment;
    }

    public FragmentComponentManager(TaggedHolder taggedHolder) {
        this.kind = 0;
        this.lock = new Object();
        this.owner = taggedHolder;
    }

    public static final Context unwrapContext(Context context) {
        // Peels ContextWrapper layers until an Activity or a non-wrapper is reached. Example: a
        // FragmentContextWrapper around an Activity returns the Activity, while a chain ending in
        // an application context returns that context.
        while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public ScopedComponent createComponent() {
        Fragment fragment = (Fragment) this.owner;
        // The host exists only while attached, so building before onAttach fails here with a
        // NullPointerException.
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        // The host must itself expose a component, since the entry point below is looked up on it.
        Preconditions2.checkArgument(fragment.getHost() instanceof GeneratedComponentManager, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment.getHost().getClass());
        Object unwrapComponent = EntryPoints.get(fragment.getHost(), InjectableContract.class);
        AppComponent2 appComponent2 = (AppComponent2) unwrapComponent;
        ApplicationComponent parent = appComponent2.applicationComponent;
        return new ScopedComponent(appComponent2.self);
    }

    @Override
    public final Object generatedComponent() {
        switch (this.kind) {
            case 0:
                if (this.component == null) {
                    synchronized (this.lock) {
                        if (this.component == null) {
                            TaggedHolder taggedHolder = (TaggedHolder) this.owner;
                            // The payload must be a BaseApplication or this cast throws
                            // ClassCastException.
                            StorageInfo storageInfo = new StorageInfo((BaseApplication) taggedHolder.payload, 12);
                            this.component = new ApplicationComponent(storageInfo);
                        }
                    }
                }
                return (ApplicationComponent) this.component;
            default:
                if (this.component == null) {
                    synchronized (this.lock) {
                        if (this.component == null) {
                            this.component = createComponent();
                        }
                    }
                }
                return (ScopedComponent) this.component;
        }
    }
}
