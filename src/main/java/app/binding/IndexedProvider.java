/*
 * Creates view models on demand for DataComponent. Each instance carries a fixed index, and get
 * switches on it to construct one of 27 types. Most cases first call DataComponent.buildDatabase
 * with the owning DataComponent, then pass its result and the application context to the
 * constructor; a few need only the context or nothing. No result is cached, so every get call
 * returns a new object and, where the database is built, a new repository and Room database.
 */
package app.binding;

import antivirus.progress.AntivirusProgressViewModel;
import antivirus.result.ui.AntivirusResultViewModel;
import app.antivirus.ViewModelHolder;
import app.background.MainViewModel;
import app.battery2.BatteryViewModel;
import app.calibration.LightCalibrationViewModel;
import app.filemanager.details.ListViewModel;
import app.fragment.FragmentViewModel;
import app.infodevice.DeviceInfoCollector;
import app.progress2.ProgressViewModel;
import app.sensor.monitor.SensorViewModel;
import app.sensors.ui2.SensorListViewModel;
import app.splash.coroutines.ProgressState;
import app.ui.hilt.ComponentViewModel;
import app.ui.sensor.OnboardingModel;
import app.ui2.EmptyViewModel;
import app.ui2.StateViewModel;
import app.wifi.WifiInfoViewModel;
import calibration.CompassViewModel;
import calibrationdata.CalibrationViewModel;
import click.ClickHandler;
import junk.JunkDetailsViewModel;
import ui.dashboard.DashboardViewModel;

import javax.inject.Provider;

public final class IndexedProvider implements Provider {

    /**
     * Supplies appModule.context to the cases that take a context.
     */
    public final ApplicationComponent component;
    /**
     * Passed to DataComponent.buildDatabase; DataComponent passes itself here, so it is set
     * whenever DataComponent builds the provider.
     */
    public final DataComponent module;
    /**
     * Chosen by DataComponent in the range 0 to 26 and fixed for the life of the provider.
     */
    public final int index;

    public IndexedProvider(ApplicationComponent component,
                    DataComponent module, int index) {
        this.component = component;
        this.module = module;
        this.index = index;
    }

    @Override
    public final Object get() {
        // The index selects the type. For example, index 5 builds
        // calibrationdata.CalibrationViewModel from a fresh repository and the context, matching
        // the sixth key in AppComponent2.buildFactory.
        switch (index) {
            case 0:
                // Indices 0, 2, 19, 21 and 23 construct their objects with no arguments and touch
                // neither the database nor the context.
                return new AntivirusProgressViewModel();

            case 1:
                return new AntivirusResultViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 2:
                return new ViewModelHolder();

            case 3:
                return new SensorViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 4:
                return new CompassViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 5:
                return new CalibrationViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 6:
                return new LightCalibrationViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 7:
                return new OnboardingModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 8:
                return new ClickHandler(DataComponent.buildDatabase(module), component.appModule.context);

            case 9:
                // The fully qualified name keeps this ClickHandler apart from the imported
                // click.ClickHandler used at index 8.
                return new app.dispatch2.ClickHandler(DataComponent.buildDatabase(module), component.appModule.context);

            case 10:
                return new ui.calibration.CalibrationViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 11:
                return new calibration2.CalibrationViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 12:
                return new DashboardViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 13:
                // The only case that takes the context without a database.
                return new ListViewModel(component.appModule.context);

            case 14:
                return new BatteryViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 15:
                return new DeviceInfoCollector(DataComponent.buildDatabase(module), component.appModule.context);

            case 16:
                return new WifiInfoViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 17:
                DataComponent.buildDatabase(module);
                return new StateViewModel();

            case 18:
                DataComponent.buildDatabase(module);
                return new EmptyViewModel();

            case 19:
                return new JunkDetailsViewModel();

            case 20:
                return new ComponentViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 21:
                return new FragmentViewModel();

            case 22:
                return new MainViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 23:
                return new ProgressViewModel();

            case 24:
                return new app.sensors.ui.CalibrationViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            case 25:
                DataComponent.buildDatabase(module);
                return new ProgressState();

            case 26:
                return new SensorListViewModel(DataComponent.buildDatabase(module), component.appModule.context);

            default:
                // Any index outside 0 to 26 ends here, and the AssertionError carries that index.
                throw new AssertionError(index);
        }
    }
}
