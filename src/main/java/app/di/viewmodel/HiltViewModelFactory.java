package app.di.viewmodel;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.Closeable;

import app.binding.ApplicationComponent;
import app.binding.BindingModule;
import app.binding.DataComponent;

import app.callbacks.Callback1;

import app.collect.ImmutableMap;
import app.collect.ImmutableMapBuilder;
import app.collect.PreconditionUtils;

import app.component.ComponentHolder;

import app.inject.ProviderFactory;

import app.cloud.SectionUtils;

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
        // Tied to the new instance below, so closeAll runs when that ViewModel is cleared.
        CloseableRegistry closeableRegistry = new CloseableRegistry();
        // Extras must carry what a saved-state handle needs, or creation stops here.
        SavedStateHandleSupport.createSavedStateHandle(extras).getClass();

        DataComponent data = new DataComponent((ApplicationComponent) component.value, (BindingModule) component.providerModule);

        DataComponent dataComponent = (DataComponent) (ViewModelEntryPoint) SectionUtils.unwrapComponent(data, ViewModelEntryPoint.class);
        dataComponent.getClass();

        // 27 matches the number of entries put below. Keep them in step when adding providers.
        PreconditionUtils.checkNonNegative(27, "expectedSize");
        ImmutableMapBuilder builder = new ImmutableMapBuilder(27);
        builder.put("e6.g", dataComponent.gestureProvider);
        builder.put("f6.g", dataComponent.sensorProvider);
        builder.put("d6.d", dataComponent.energyProvider);
        builder.put("c7.f", dataComponent.lastCalibratedProvider);
        builder.put("d7.c", dataComponent.levelProvider);
        builder.put("e7.c", dataComponent.storageProvider);
        builder.put("f7.d", dataComponent.mainViewModelProvider);
        builder.put("g7.e", dataComponent.sectionProvider);
        builder.put("h7.c", dataComponent.sensorItemProvider);
        builder.put("i7.d", dataComponent.storageItemProvider);
        builder.put("j7.b", dataComponent.typeProvider);
        builder.put("l7.d", dataComponent.viewModelProvider);
        builder.put("j6.l", dataComponent.dbDaoProvider);
        builder.put("x5.h", dataComponent.contextProvider);
        builder.put("l6.i", dataComponent.appItemProvider);
        builder.put("m6.e", dataComponent.appSectionProvider);
        builder.put("o6.j", dataComponent.appDaoProvider);
        builder.put("p6.o", dataComponent.scanProvider);
        builder.put("p6.p", dataComponent.threatProvider);
        builder.put("r6.e", dataComponent.fileProvider);
        builder.put("s6.c", dataComponent.dataProvider);
        builder.put("q6.d", dataComponent.settingsProvider);
        builder.put("b6.s", dataComponent.reportProvider);
        builder.put("x6.f", dataComponent.eventProvider);
        builder.put("b7.e", dataComponent.cacheProvider);
        builder.put("m7.g", dataComponent.historyProvider);
        builder.put("k7.g", dataComponent.statsProvider);
        // Keys are class names, so lookup uses modelClass.getName(), not the Class itself.
        ImmutableMap genericMap = builder.build();

        // A null class is rejected only after the map is built, but before any lookup.
        if (modelClass == null) {
            throw new IllegalArgumentException("Key must be a class");
        }

        ProviderFactory found = (ProviderFactory) genericMap.get(modelClass.getName());

        Callback1 callback = (Callback1) extras.get(DelegatingViewModelFactory.KEY);

        ((ViewModelEntryPoint) SectionUtils.unwrapComponent(data, ViewModelEntryPoint.class)).getClass();

        // A non-null value marks an assisted class and selects the callback path.
        Object value = ImmutableMap.EMPTY.get(modelClass);

        ViewModel instance;
        // Exactly one valid source must exist: a provider with no callback, or an assisted entry
        // with a callback. Every other combination throws.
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

        // Runs closeAll when this ViewModel is cleared.
        instance.addCloseable((Closeable) closeableRegistry::closeAll);
        return instance;
    }
}
