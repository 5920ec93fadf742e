/*
 * Builds the parameters used to create view models. buildFactory puts 27 fully qualified class
 * names into an immutable map, each mapped to Boolean.TRUE, wraps that map in a MapProvider and
 * pairs it with a ComponentHolder built from the two components given to the constructor. The
 * class keeps no other state, so every call yields fresh objects. The keys appear in the same
 * order as the indices 0 to 26 handled by IndexedProvider.get.
 */
package app.binding;

import app.background.ComponentContract;
import app.component.ComponentHolder;
import app.di.viewmodel.ViewModelContract;
import app.di.viewmodel.ViewModelParams;
import app.hilt.component.InjectableContract;
import app.map.MapProvider;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.internal.GeneratedComponent;
import entrypoints.FragmentContextFixEntryPoint;

public final class AppComponent2 implements ComponentContract, ViewModelContract, InjectableContract, FragmentContextFixEntryPoint, GeneratedComponent {

    public final ProviderModule moduleComponent;
    /**
     * Set to this in the constructor, so it always points at the same instance.
     */
    public final AppComponent2 self;
    public final ApplicationComponent applicationComponent;

    public AppComponent2(ApplicationComponent applicationComponent,
                  ProviderModule moduleComponent) {
        this.self = this;
        this.applicationComponent = applicationComponent;
        this.moduleComponent = moduleComponent;
    }

    /**
     * Builds a new key set and a new ViewModelParams on every call; nothing here is cached.
     */
    public final ViewModelParams buildFactory() {
        // Class-name keys of the view models that can be created
        ImmutableMap.Builder keysBuilder = ImmutableMap.builderWithExpectedSize(27);
        // One shared value is used for every entry, so only the key set tells entries apart.
        Boolean present = Boolean.TRUE;
        // Every key must be unique, because ImmutableMap.Builder.build throws
        // IllegalArgumentException on a duplicate key. The three CalibrationViewModel entries are
        // distinct only through their package prefixes.
        keysBuilder.put("antivirus.progress.AntivirusProgressViewModel", present);
        keysBuilder.put("antivirus.result.ui.AntivirusResultViewModel", present);
        keysBuilder.put("app.antivirus.ViewModelHolder", present);
        keysBuilder.put("app.sensor.monitor.SensorViewModel", present);
        keysBuilder.put("calibration.CompassViewModel", present);
        keysBuilder.put("calibrationdata.CalibrationViewModel", present);
        keysBuilder.put("app.calibration.LightCalibrationViewModel", present);
        keysBuilder.put("app.ui.sensor.OnboardingModel", present);
        keysBuilder.put("click.ClickHandler", present);
        keysBuilder.put("app.dispatch2.ClickHandler", present);
        keysBuilder.put("ui.calibration.CalibrationViewModel", present);
        keysBuilder.put("calibration2.CalibrationViewModel", present);
        keysBuilder.put("ui.dashboard.DashboardViewModel", present);
        keysBuilder.put("app.filemanager.details.ListViewModel", present);
        keysBuilder.put("app.battery2.BatteryViewModel", present);
        keysBuilder.put("app.infodevice.DeviceInfoCollector", present);
        keysBuilder.put("app.wifi.WifiInfoViewModel", present);
        keysBuilder.put("app.ui2.StateViewModel", present);
        keysBuilder.put("app.ui2.EmptyViewModel", present);
        keysBuilder.put("junk.JunkDetailsViewModel", present);
        keysBuilder.put("app.ui.hilt.ComponentViewModel", present);
        keysBuilder.put("app.fragment.FragmentViewModel", present);
        keysBuilder.put("app.background.MainViewModel", present);
        keysBuilder.put("app.progress2.ProgressViewModel", present);
        keysBuilder.put("app.sensors.ui.CalibrationViewModel", present);
        keysBuilder.put("app.splash.coroutines.ProgressState", present);
        keysBuilder.put("app.sensors.ui2.SensorListViewModel", present);
        ImmutableMap keys = keysBuilder.build();
        MapProvider keyMap = new MapProvider(keys);
        // The ComponentHolder receives the constant 18 together with the same application
        // component and module this instance was built with.
        return new ViewModelParams(keyMap, new ComponentHolder(18, applicationComponent, moduleComponent));
    }
}
