/*
 * Keeps the state that several screens share: LiveData fields the UI observes, plain flags that
 * other components set, and enum modes built from stored strings. setScanType and setLevel turn a
 * stored string into an enum value, and any string they do not know becomes BASE. The sensor
 * calibration flow fills selectedSensorsLiveData, and removeSelectedSensor prunes it in place and
 * posts the same list again. No field is guarded against concurrent access, so writes through
 * .value belong on the main thread.
 */
package app.background

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ads.AdManager
import app.ads.AdProvider
import app.di.TaggedHolder
import app.licenses.Event
import app.model.CalibrationLevel
import app.permissions.PermissionIntroType
import app.types.ScanType
import app.scan.ScanType2
import app.sensors.SensorType
import com.utils.antivirustoolkit.data.models.SensorModel

class MainViewModel(
    holder: TaggedHolder,
    val context: Context
) : ViewModel() {
    /**
     * Starts true; isActive reads it and treats a null value as inactive.
     */
    val activeState = MutableLiveData(true)
    val loadingState = MutableLiveData<Pair<String?, String?>>()
    /**
     * The calibration screen's start button sets this to an empty list before it fills
     * selectedSensorsLiveData.
     */
    val sensorsLiveData = MutableLiveData<MutableList<SensorModel>>()
    /**
     * Holds the sensors still waiting for calibration, in the order they will be visited; the
     * start button fills it and removeSelectedSensor shrinks it.
     */
    val selectedSensorsLiveData = MutableLiveData<MutableList<SensorModel>>()
    val resultLiveData = MutableLiveData<Any?>()
    val progressLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val elapsedLiveData = MutableLiveData(0L)
    val statusLiveData = MutableLiveData<Any?>()
    val warningLiveData = MutableLiveData<Any?>()
    val detailLiveData = MutableLiveData<Any?>()
    val summaryLiveData = MutableLiveData<Any?>()
    val hintLiveData = MutableLiveData<Any?>()
    val memoryInfo = MutableLiveData<Any?>()
    val alertLiveData = MutableLiveData<Any?>()
    /** true once the CPU temperature reaches 60 °C (PollingTask 1). */
    val alertEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Starts at 0, and the calibration screen's finish action sets it back to 0.
     */
    val stepLiveData = MutableLiveData(0)
    val finishedLiveData = MutableLiveData(false)
    val messageLiveData = MutableLiveData<Any?>()
    val titleLiveData = MutableLiveData<Any?>()
    val calibrationLiveData = MutableLiveData<Any?>()
    var pendingFeature: ScanType2? = null
    var lastFeature: ScanType2? = null
    var paused = false
    var analysisResult: AdManager? = null
    var calibrating = false
    /** on_start_sensors_flow_enabled (RemoteConfigListener): the dashboard opens calibration on a first run. */
    var enabled = true
    var scanning = false
    /** language_selection_request and ph_language_selection_request (RemoteConfigListener): the intro progress's continue shows that language sheet first. */
    var cancelled = false
    var completed = false
    var pendingRestart = false
    var startTime = 0L
    /** on_start_ad_progress (RemoteConfigListener): a first start shows the intro progress, not the intro. */
    var isReady = false
    var adProvider = AdProvider.ADMOB
    
    var level: CalibrationLevel = CalibrationLevel.BASE
    var mode: PermissionIntroType = PermissionIntroType.BASE
    var scanType: ScanType = ScanType.BASE

    // Remote-config flags, set by RemoteConfigListener (force_english_translation,
    // battery_optimization_request, exit_dialog_enabled) and the exit record's counter (DelayedTask).
    var remoteConfigLoaded = false
    var setupRequired = false
    /** Set for a subscribed user: the file manager shows its filter button. */
    var subscribed = false
    var setShowInstall = false
    var screenFlow = false
    @JvmField
    var exitCounter = 0L

    init {
        val listData = listOf(
            ScanType2.DEVICE_INFO,
            ScanType2.SENSORS_CALIBRATION,
            ScanType2.APP_MONITORING,
            ScanType2.ANTIVIRUS,
            ScanType2.DEVICE_MEMORY,
            ScanType2.FILE_MANGER,
            ScanType2.BATTERY_INFO,
            ScanType2.BATTERY_INFO,
            ScanType2.WIFI_INFO
        )
        
        MutableLiveData<Any?>().value = listData
        MutableLiveData<Any?>()
        MutableLiveData(false)
        MutableLiveData(false)
    }

    /**
     * The match is exact and case-sensitive: "type_c" gives ScanType.C, while "TYPE_C", an empty
     * string or any unknown value gives ScanType.BASE.
     */
    fun setScanType(stored: String) {
        this.scanType = when (stored) {
            "type_a" -> ScanType.A
            "type_b" -> ScanType.B
            "type_c" -> ScanType.C
            "type_d" -> ScanType.D
            "type_e" -> ScanType.E
            "type_f" -> ScanType.F
            "type_base" -> ScanType.BASE
            else -> ScanType.BASE
        }
    }

    /**
     * Accepts null, and null falls to BASE like any unknown string; only "type_a" to "type_c"
     * select a level other than BASE.
     */
    fun setLevel(stored: String?) {
        this.level = when (stored) {
            "type_a" -> CalibrationLevel.A
            "type_b" -> CalibrationLevel.B
            "type_c" -> CalibrationLevel.C
            "type_base" -> CalibrationLevel.BASE
            else -> CalibrationLevel.BASE
        }
    }

    fun isActive(): Boolean {
        return this.activeState.value == true
    }

    /** A skipped calibration leaves the selection, so the next screen is chosen without it. */
    fun removeSelectedSensor(type: SensorType) {
        // Does nothing if no selection has been posted yet.
        val selected = selectedSensorsLiveData.value ?: return
        // Compares each model's sensor string with the enum constant's name, so every matching
        // entry is removed, duplicates included, and a string that differs in case is kept.
        selected.removeAll { it.sensor == type.name }
        // Posts the same list instance again because removing items in place does not notify
        // observers.
        selectedSensorsLiveData.value = selected
    }
}
