/*
 * Root object that holds the StorageInfo from which DataComponent.buildDatabase and
 * IndexedProvider read the application context, plus a reference to itself.
 */
package app.binding;

import app.hilt.component.InjectorMarker;
import app.storage.StorageInfo;
import dagger.hilt.internal.GeneratedComponent;
import entrypoints.FragmentContextFixEntryPoint;

public final class ApplicationComponent implements AppComponent, FragmentContextFixEntryPoint, InjectorMarker, GeneratedComponent {

    public final StorageInfo appModule;
    public final ApplicationComponent self;

    public ApplicationComponent(StorageInfo appModule) {
        this.self = this;
        this.appModule = appModule;
    }
}
