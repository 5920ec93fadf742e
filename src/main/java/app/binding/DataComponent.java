/*
 * Creates 27 IndexedProvider objects, one for each index from 0 to 26, all sharing the parent
 * ApplicationComponent and this instance. It also offers buildDatabase, which those providers call
 * to get a database-backed repository. The index alone decides what IndexedProvider.get builds.
 * The database context comes from parent.appModule, so the parent and its StorageInfo must be set
 * before any provider's get runs.
 */
package app.binding;

import android.content.Context;

import androidx.room.Room;

import app.component.DataRepository;
import app.di.TaggedHolder;
import app.di.viewmodel.ViewModelEntryPoint;
import com.utils.antivirustoolkit.data.DataBase;
import dagger.hilt.internal.GeneratedComponent;

public final class DataComponent implements ViewModelEntryPoint, GeneratedComponent {
    public final ApplicationComponent parent;

    /**
     * Go by the index, not the field name: gestureProvider has index 0 and yields an
     * AntivirusProgressViewModel, and levelProvider has index 4 and yields a CompassViewModel.
     */
    public final IndexedProvider gestureProvider;
    public final IndexedProvider sensorProvider;
    public final IndexedProvider energyProvider;
    public final IndexedProvider lastCalibratedProvider;

    public final IndexedProvider levelProvider;
    public final IndexedProvider storageProvider;
    public final IndexedProvider mainViewModelProvider;
    public final IndexedProvider sectionProvider;
    public final IndexedProvider sensorItemProvider;

    public final IndexedProvider storageItemProvider;
    public final IndexedProvider typeProvider;
    public final IndexedProvider viewModelProvider;
    public final IndexedProvider dbDaoProvider;
    public final IndexedProvider contextProvider;

    public final IndexedProvider appItemProvider;
    public final IndexedProvider appSectionProvider;
    public final IndexedProvider appDaoProvider;
    public final IndexedProvider scanProvider;
    public final IndexedProvider threatProvider;
    public final IndexedProvider fileProvider;
    public final IndexedProvider dataProvider;
    public final IndexedProvider settingsProvider;
    public final IndexedProvider reportProvider;
    public final IndexedProvider eventProvider;
    public final IndexedProvider cacheProvider;
    public final IndexedProvider historyProvider;
    public final IndexedProvider statsProvider;

    /**
     * Indices must stay within 0 to 26. An index outside that range is accepted here, but
     * IndexedProvider.get throws AssertionError the first time it is called.
     */
    public DataComponent(ApplicationComponent parent, ProviderModule module) {
        this.parent = parent;
        this.gestureProvider = new IndexedProvider(parent, this, 0);
        this.sensorProvider = new IndexedProvider(parent, this, 1);
        this.energyProvider = new IndexedProvider(parent, this, 2);
        this.lastCalibratedProvider = new IndexedProvider(parent, this, 3);

        this.levelProvider = new IndexedProvider(parent, this, 4);
        this.storageProvider = new IndexedProvider(parent, this, 5);
        this.mainViewModelProvider = new IndexedProvider(parent, this, 6);
        this.sectionProvider = new IndexedProvider(parent, this, 7);
        this.sensorItemProvider = new IndexedProvider(parent, this, 8);

        this.storageItemProvider = new IndexedProvider(parent, this, 9);
        this.typeProvider = new IndexedProvider(parent, this, 10);
        this.viewModelProvider = new IndexedProvider(parent, this, 11);
        this.dbDaoProvider = new IndexedProvider(parent, this, 12);
        this.contextProvider = new IndexedProvider(parent, this, 13);

        this.appItemProvider = new IndexedProvider(parent, this, 14);
        this.appSectionProvider = new IndexedProvider(parent, this, 15);
        this.appDaoProvider = new IndexedProvider(parent, this, 16);
        this.scanProvider = new IndexedProvider(parent, this, 17);
        this.threatProvider = new IndexedProvider(parent, this, 18);

        this.fileProvider = new IndexedProvider(parent, this, 19);
        this.dataProvider = new IndexedProvider(parent, this, 20);
        this.settingsProvider = new IndexedProvider(parent, this, 21);
        this.reportProvider = new IndexedProvider(parent, this, 22);
        this.eventProvider = new IndexedProvider(parent, this, 23);

        this.cacheProvider = new IndexedProvider(parent, this, 24);
        this.historyProvider = new IndexedProvider(parent, this, 25);
        this.statsProvider = new IndexedProvider(parent, this, 26);
    }

    /**
     * Each call builds a new Room database named "AppDb" from the application context and a new
     * DataRepository holding it, so callers never share an instance through this method. The
     * repository is returned inside a TaggedHolder with tag 21.
     */
    public static TaggedHolder buildDatabase(DataComponent dataComponent) {
        // Throws NullPointerException if the parent's appModule is null.
        Context context = dataComponent.parent.appModule.context;
        DataRepository methodResult = new DataRepository();
        // allowMainThreadQueries lets Room run queries on the main thread instead of throwing
        // IllegalStateException there.
        methodResult.database = (DataBase) Room.databaseBuilder(context, DataBase.class, "AppDb").allowMainThreadQueries().build();
        return new TaggedHolder(methodResult, 21);
    }
}
