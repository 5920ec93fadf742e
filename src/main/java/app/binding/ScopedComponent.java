/*
 * Gathers 28 screen contracts, plus ComponentMarker and GeneratedComponent, into one object whose
 * only state is a reference to an AppComponent2. The class is final and declares no methods, so it
 * compiles only if every method these interfaces require already has a default body. A caller can
 * therefore hand this single instance to any code expecting one of those contracts, and reach the
 * view model parameters through appComponent.buildFactory.
 */
package app.binding;

import app.antivirus.AntivirusContract;
import app.base.BaseContract;
import app.battery2.BatteryContract;
import app.filemanager.details.DetailsContract;
import app.fragment.FragmentContract;
import app.infodevice.DeviceInfoContract;
import app.monitoring.ui.MonitoringContract;
import app.progress2.Progress2Contract;
import app.sensor.monitor.SensorMonitorContract;
import app.sensors.ui.SensorsUiContract;
import app.sensors.ui2.SensorsListContract;
import app.splash.coroutines.SplashContract;
import app.ui.hilt.HiltContract;
import app.ui.sensor.SensorUiContract;
import app.ui2.LoadingContract;
import app.ui2.StateContract;
import app.wifi.WifiContract;
import antivirus.progress.ProgressContract;
import antivirus.result.ui.ResultContract;
import app.calibration.AppCalibrationContract;
import app.dispatch2.DispatchContract;
import calibration.CalibrationContract;
import calibration2.Calibration2Contract;
import ui.calibration.CalibrationComponent;
import ui.dashboard.DashboardComponent;
import click.ClickContract;
import calibrationdata.CalibrationDataContract;
import junk.JunkContract;

import app.di.viewmodel.ComponentMarker;
import dagger.hilt.internal.GeneratedComponent;

public final class ScopedComponent
        implements
        BaseContract,
        DetailsContract,
        AntivirusContract,
        ProgressContract,
        ResultContract,
        MonitoringContract,
        DashboardComponent,
        BatteryContract,
        DeviceInfoContract,
        WifiContract,
        StateContract,
        LoadingContract,
        FragmentContract,
        JunkContract,
        HiltContract,
        Progress2Contract,
        SensorsUiContract,
        SensorMonitorContract,
        CalibrationContract,
        CalibrationDataContract,
        AppCalibrationContract,
        SensorUiContract,
        ClickContract,
        DispatchContract,
        CalibrationComponent,
        SensorsListContract,
        Calibration2Contract,
        SplashContract,
        ComponentMarker,
        GeneratedComponent {

    /**
     * The only link to shared objects; the application component and provider module are reached
     * through it.
     */
    public final AppComponent2 appComponent;

    /**
     * Keeps the given reference as is; the caller supplies an AppComponent2.
     */
    public ScopedComponent(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }
}
