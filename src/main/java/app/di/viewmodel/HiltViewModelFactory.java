/*
 * Builds a ViewModel for a requested class from a fresh DataComponent made of the holder's
 * application component and provider module. It maps fully qualified class names to providers,
 * looks up the requested class by name, and reads any creation callback from the extras under
 * DelegatingViewModelFactory.KEY. The provider path and the callback path exclude each other, and
 * each mismatch throws its own exception. The created ViewModel gets a closeable that calls
 * CloseableRegistry.closeAll when the ViewModel is cleared.
 */
package app.di.viewmodel;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.Closeable;

import app.binding.ApplicationComponent;
import app.binding.DataComponent;
import app.binding.ProviderModule;

import app.callbacks.Callback1;

import com.google.common.collect.ImmutableMap;

import app.component.ComponentHolder;

import dagger.hilt.EntryPoints;

import javax.inject.Provider;

/**
 * Hilt-backed ViewModel factory.
 * Creates ViewModels from injected providers or from an assisted creation callback.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    public final ComponentHolder component;

    public HiltViewModelFactory(ComponentHolder component) {
        this.component = component;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // A new registry for each created ViewModel; it is attached to that ViewModel as a
        // closeable at the end.
        CloseableRegistry closeableRegistry = new CloseableRegistry();
        // createSavedStateHandle throws if the extras lack the entries it requires, so creation
        // fails here before any provider is touched.
        SavedStateHandleSupport.createSavedStateHandle(extras).getClass();

        DataComponent data = new DataComponent((ApplicationComponent) component.value, (ProviderModule) component.providerModule);

        DataComponent dataComponent = (DataComponent) (ViewModelEntryPoint) EntryPoints.get(data, ViewModelEntryPoint.class);
        dataComponent.getClass();

        // 27 entries follow, matching the expected size. Keys are names as returned by
        // Class.getName, so moving or renaming a ViewModel class means updating its key here.
        // build() throws if two keys are the same.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(27);
        builder.put("antivirus.progress.AntivirusProgressViewModel", dataComponent.gestureProvider);
        builder.put("antivirus.result.ui.AntivirusResultViewModel", dataComponent.sensorProvider);
        builder.put("app.antivirus.ViewModelHolder", dataComponent.energyProvider);
        builder.put("app.sensor.monitor.SensorViewModel", dataComponent.lastCalibratedProvider);
        builder.put("calibration.CompassViewModel", dataComponent.levelProvider);
        builder.put("calibrationdata.CalibrationViewModel", dataComponent.storageProvider);
        builder.put("app.calibration.LightCalibrationViewModel", dataComponent.mainViewModelProvider);
        builder.put("app.ui.sensor.OnboardingModel", dataComponent.sectionProvider);
        builder.put("click.ClickHandler", dataComponent.sensorItemProvider);
        builder.put("app.dispatch2.ClickHandler", dataComponent.storageItemProvider);
        builder.put("ui.calibration.CalibrationViewModel", dataComponent.typeProvider);
        builder.put("calibration2.CalibrationViewModel", dataComponent.viewModelProvider);
        builder.put("ui.dashboard.DashboardViewModel", dataComponent.dbDaoProvider);
        builder.put("app.filemanager.details.ListViewModel", dataComponent.contextProvider);
        builder.put("app.battery2.BatteryViewModel", dataComponent.appItemProvider);
        builder.put("app.infodevice.DeviceInfoCollector", dataComponent.appSectionProvider);
        builder.put("app.wifi.WifiInfoViewModel", dataComponent.appDaoProvider);
        builder.put("app.ui2.StateViewModel", dataComponent.scanProvider);
        builder.put("app.ui2.EmptyViewModel", dataComponent.threatProvider);
        builder.put("junk.JunkDetailsViewModel", dataComponent.fileProvider);
        builder.put("app.ui.hilt.ComponentViewModel", dataComponent.dataProvider);
        builder.put("app.fragment.FragmentViewModel", dataComponent.settingsProvider);
        builder.put("app.background.MainViewModel", dataComponent.reportProvider);
        builder.put("app.progress2.ProgressViewModel", dataComponent.eventProvider);
        builder.put("app.sensors.ui.CalibrationViewModel", dataComponent.cacheProvider);
        builder.put("app.splash.coroutines.ProgressState", dataComponent.historyProvider);
        builder.put("app.sensors.ui2.SensorListViewModel", dataComponent.statsProvider);
        ImmutableMap genericMap = builder.build();

        // Checked before getName is called below, which would otherwise fail with a
        // NullPointerException.
        if (modelClass == null) {
            throw new IllegalArgumentException("Key must be a class");
        }

        // Null when the class name is not one of the 27 keys above.
        Provider found = (Provider) genericMap.get(modelClass.getName());

        Callback1 callback = (Callback1) extras.get(DelegatingViewModelFactory.KEY);

        ((ViewModelEntryPoint) EntryPoints.get(data, ViewModelEntryPoint.class)).getClass();

        // A lookup in an empty map gives null for every class, so the callback and provider checks
        // that follow decide the outcome.
        Object value = ImmutableMap.of().get(modelClass);

        ViewModel instance;
        // With no assisted entry: a callback in the extras is an error, a missing provider is an
        // error, and otherwise the provider builds the instance. With an assisted entry, a
        // provider as well is an assertion failure, no callback is an error, and otherwise the
        // callback builds the instance from the entry.
        if (value == null) {
            if (callback != null) {
                throw new IllegalStateException("Found creation callback but class " + modelClass.getName() + " does not have an assisted factory specified in @HiltViewModel.");
            } else if (found == null) {
                throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
            } else {
                instance = (ViewModel) found.get();
            }
        } else if (found != null) {
            throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
        } else if (callback == null) {
            throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
        } else {
            instance = (ViewModel) callback.invoke(value);
        }

        // The method reference becomes a Closeable, so clearing the ViewModel runs closeAll on its
        // registry, including the main-thread check.
        instance.addCloseable((Closeable) closeableRegistry::closeAll);
        return instance;
    }
}
