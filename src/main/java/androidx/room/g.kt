/*
 * Callback1 whose invoke runs one branch picked by the kind given at construction, casting arg to
 * that branch's own type. The branches set Firebase remote-config fetch intervals, test or key
 * file items, sections and usage entries, format floats, drive compass calibration, read whole
 * sections or sensors tables into model lists, and look up kotlinx serializers. The compass branch
 * reads SystemUtils.sharedCache and SystemUtils.settings afresh at each step rather than keeping
 * them. The table branches take an open SQLiteConnection and close each statement they prepare.
 */
package androidx.room

import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.callbacks.Callback1
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.notifications.BootReceiver
import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment
import app.model.FileItem
import app.sensor.monitor.SensorFlowCoroutine
import kotlinx.coroutines.launch
import app.scan.ScanType2
import app.common.util.SystemUtils
import app.adapters.ObjectWrapper
import app.usage.AppUsageData
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import utils.FeedbackUtils

/**
 * An instance is tied to one branch for its lifetime, so passing an argument of the wrong type for
 * that kind throws ClassCastException.
 */
@OptIn(InternalSerializationApi::class)
class g(@JvmField val kind: Int) : Callback1 {
    /**
     * Any kind not listed, including values below 4, falls to the else branch and does the
     * nullable serializer lookup.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        4 -> (arg as FirebaseRemoteConfigSettings.Builder).let { builder ->
            val state = MainActivity.INITIAL_STATE
            // Kind 4 allows a fetch at most once an hour (3600 s) and gives up on a fetch after 5
            // s; kind 5 sets only the hour, and kind 17 cuts the interval to 60 s.
            builder.setMinimumFetchIntervalInSeconds(3600L)
            builder.setFetchTimeoutInSeconds(5L)
            Unit
        }

        5 -> (arg as FirebaseRemoteConfigSettings.Builder).let { builder ->
            val state = MainActivity.INITIAL_STATE
            builder.setMinimumFetchIntervalInSeconds(3600L)
            Unit
        }

        6 -> (arg as Boolean).javaClass.let { javaClass ->
            val state = MainActivity.INITIAL_STATE
            Unit
        }

        7 -> (arg as Boolean).javaClass.let { Unit }

        // True when the item is not hidden.
        8 -> (arg as FileItem).let { !it.isHidden }

        // Lowercasing makes the key ignore case, so "Docs" and "docs" give the same string.
        9 -> (arg as FileItem).name.lowercase()

        10 -> arg == null

        // The match is exact and case-sensitive, so "Native" gives false.
        11 -> (arg as AppUsageData).appName == "native"

        12 -> (arg as AppSectionModel).let {
            val section = it.section
            val junk = ScanType2.JUNK
            // Only the exact section "ABOUT" gives true.
            section == "ABOUT"
        }

        // One decimal place in the default locale, so 3.14f becomes "3.1", and some locales print
        // a comma.
        13, 14 -> String.format("%.1f", (arg as Float).toFloat())

        // Turns the compass needle, advances the calibration progress and
        // stops listening to the sensor once the progress reaches 95
        15 -> (arg as Pair<*, *>).let {
            val progress = it.second
            val fragment = SystemUtils.sharedCache
            if (fragment != null) {
                // The angle is truncated toward zero, so 123.7 becomes 123.
                val i = (it.first as Number).toFloat().toInt()
                val compassFragment =
                    (fragment as ObjectWrapper).delegate as CalibrationCompassFragment
                val binding = compassFragment.binding
                val animator = binding.iconView.animate().rotation(i.toFloat())
                // A jump of more than 60 degrees from the last stored angle is shown at once,
                // while smaller turns animate over 500 ms; from 10 to 80 (70 apart) is instant,
                // from 10 to 50 animates.
                if (Math.abs(compassFragment.sensorIndex - i) > 60) {
                    animator.setDuration(0L)
                } else {
                    animator.setDuration(500L)
                }
                animator.start()
                // Storing the angle makes the next call measure its jump from this one.
                compassFragment.sensorIndex = i
            }
            // Each block looks the cache up again and is skipped on its own when it is null.
            val fragment2 = SystemUtils.sharedCache
            if (fragment2 != null) {
                val value = (progress as Number).toInt()
                val compassFragment2 =
                    (fragment2 as ObjectWrapper).delegate as CalibrationCompassFragment
                compassFragment2.binding.progressBar.setProgressWithAnimation(value.toFloat(), 500L)
            }
            // This check runs even when no fragment is cached, so the listener is still
            // unregistered at 95 or more.
            if ((progress as Number).toInt() >= 95) {
                val sensorManager = SystemUtils.settings
                if (sensorManager != null) {
                    // The settings object is both the holder of the sensor manager and the
                    // listener being removed.
                    sensorManager.sensorManager.unregisterListener(sensorManager)
                }
                val fragment3 = SystemUtils.sharedCache
                if (fragment3 != null) {
                    val compassFragment3 =
                        (fragment3 as ObjectWrapper).delegate as CalibrationCompassFragment
                    val context = compassFragment3.requireContext()
                    FeedbackUtils.playFeedback(context)
                    val viewModel = compassFragment3.viewModel
                    // The save runs in viewModelScope, so it is cancelled if the view model is
                    // cleared first.
                    viewModel.viewModelScope.launch {
                        SensorFlowCoroutine(viewModel, 1).run(this)
                    }
                }
            }
            Unit
        }

        16 -> Unit

        17 -> (arg as FirebaseRemoteConfigSettings.Builder).let { builder ->
            val code = BootReceiver.startCode
            builder.setMinimumFetchIntervalInSeconds(60L)
            Unit
        }

        18 -> {
            // Kind 18 reads every row of the sections table into AppSectionModel objects.
            val sqLiteStatement = (arg as SQLiteConnection).prepare(
                "SELECT * from sections"
            )
            val result = ArrayList<AppSectionModel>()
            try {
                val sectionIdx =
                    getColumnIndexOrThrow(sqLiteStatement, "section")
                val alertCountIdx =
                    getColumnIndexOrThrow(sqLiteStatement, "alertCount")
                val lastIssuedIdx =
                    getColumnIndexOrThrow(sqLiteStatement, "lastIssued")
                val lastFixedIdx =
                    getColumnIndexOrThrow(sqLiteStatement, "lastFixed")
                // step moves one row per pass and returns false after the last, so an empty table
                // yields an empty list.
                while (sqLiteStatement.step()) {
                    val section =
                        if (sqLiteStatement.isNull(sectionIdx)) null else sqLiteStatement.getText(
                            sectionIdx
                        )
                    val alertCount = if (sqLiteStatement.isNull(alertCountIdx)) null
                    else sqLiteStatement.getLong(alertCountIdx).toInt()
                    val lastIssued =
                        if (sqLiteStatement.isNull(lastIssuedIdx)) null else sqLiteStatement.getLong(
                            lastIssuedIdx
                        )
                    val lastFixed =
                        if (sqLiteStatement.isNull(lastFixedIdx)) null else sqLiteStatement.getLong(
                            lastFixedIdx
                        )
                    // A NULL section makes the non-null assertion throw NullPointerException.
                    result.add(AppSectionModel(section!!, alertCount, lastIssued, lastFixed))
                }
            } finally {
                // The finally block closes the statement even when a column lookup or a row
                // throws.
                sqLiteStatement.close()
            }
            result
        }

        19 -> {
            // Kind 19 reads every row of the sensors table into SensorModel objects, following the
            // same steps as kind 18.
            val sqLiteStatement =
                (arg as SQLiteConnection).prepare("SELECT * from sensors")
            val result = ArrayList<SensorModel>()
            try {
                val sensorIdx =
                    getColumnIndexOrThrow(sqLiteStatement, "sensor")
                val isOkIdx = getColumnIndexOrThrow(sqLiteStatement, "isOk")
                val lastIssuedIdx =
                    getColumnIndexOrThrow(sqLiteStatement, "lastIssued")
                val lastFixedIdx =
                    getColumnIndexOrThrow(sqLiteStatement, "lastFixed")
                while (sqLiteStatement.step()) {
                    val sensor =
                        if (sqLiteStatement.isNull(sensorIdx)) null else sqLiteStatement.getText(
                            sensorIdx
                        )
                    val isOkInt =
                        if (sqLiteStatement.isNull(isOkIdx)) null else sqLiteStatement.getLong(isOkIdx)
                            .toInt()
                    // Any non-zero stored value counts as true, 0 as false, and NULL stays null; a
                    // stored 2 gives true.
                    val isOk = isOkInt?.let { it != 0 }
                    val lastIssued =
                        if (sqLiteStatement.isNull(lastIssuedIdx)) null else sqLiteStatement.getLong(
                            lastIssuedIdx
                        )
                    val lastFixed =
                        if (sqLiteStatement.isNull(lastFixedIdx)) null else sqLiteStatement.getLong(
                            lastFixedIdx
                        )
                    // As with sections, a NULL sensor name throws NullPointerException.
                    result.add(SensorModel(sensor!!, isOk, lastIssued, lastFixed))
                }
            } finally {
                // Closed in finally so a failure partway through does not leave the statement
                // open.
                sqLiteStatement.close()
            }
            result
        }

        // Serializer lookup with a fallback built from the class itself
        20 -> (arg as KClass<*>).let { kClass ->
            val existing = kClass.serializerOrNull()
            // When no serializer is found, an interface gets a PolymorphicSerializer for that
            // class, and any other class gives null.
            existing ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
        }

        else -> (arg as KClass<*>).let { kClass ->
            val existing = kClass.serializerOrNull()
            // This is the same lookup as kind 20. A non-null result is then made nullable, and
            // null stays null.
            existing ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
        }.let { serializer ->
            if (serializer != null) serializer.nullable else null
        }

    }
}
