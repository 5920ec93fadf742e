// The else branch is kotlinx.serialization's own enum descriptor builder, so this file reaches the
// library's internal declarations.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.fileops

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.DocumentsContract
import androidx.navigation.fragment.findNavController
import ads.BaseAdManager
import app.callbacks.Callback0
import app.callbacks.Callback1
import app.dispatch.FileManagerAdapter
import app.documents.getTreeRoot
import app.documents.getVolumeId
import app.filemanager.details.DetailsMenuAction
import app.model.FileItem
import app.log.DeviceInfoUtils
import app.log.showToastWithTitle
import app.sensors.SensorType
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope.CalibrationGyroscopeFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.light.CalibrationLightFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.pixel_screen.CalibrationPixelFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.proximity.CalibrationProxomityFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen.CalibrationTouchScreenFragment
import filepicker.FilePicker

/**
 * Bundles several deferred actions behind one Callback0: kind selects the branch, and target and
 * payload are cast to the types that branch expects. A mismatched pair only fails with a
 * ClassCastException when invoke runs, not at construction. Kinds 3, 5, 6 and 8 to 11 share one
 * pattern: when the reported sensor model is not confirmed ok, they open the calibration screen of
 * the first selected sensor, otherwise they call the fragment's own finishing navigation. Kind 7
 * leaves that choice to the fragment.
 */
class DispatchTask(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Callback0 {

    /**
     * Returns Unit for kinds 0 through 12. The else branch returns the built EnumDescriptor
     * instead. Kinds 0 and 1 return early only when the first launch succeeds.
     */
    override fun invoke(): Any {
        val self: Any? = target
        when (kind) {
            0 -> {
                val activity0 = self as Activity
                val path0 = payload as String

                // Both launch attempts below reuse this one intent, so the extras set here,
                // including the initial URI, carry over into the retry.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true)

                // The initial URI is a tree URI on the external storage provider whose tree id is
                // the volume id plus a colon and whose document id appends the path relative to
                // the tree root. For example, volume id ABCD and relative path Download give tree
                // id ABCD: and document id ABCD:Download.
                val sdPath = getVolumeId(activity0, path0)
                val root = getTreeRoot(activity0, path0)
                val relPath = DeviceInfoUtils.getRelativePath(activity0, root, path0)
                val uri = DocumentsContract.buildDocumentUriUsingTree(
                    DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "$sdPath:"),
                    "$sdPath:$relPath"
                )

                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
                try {
                    // Request code 1003 keeps this launch apart from kind 1, which uses 1002. The
                    // picked tree arrives later through the activity's result handling, not
                    // through this method.
                    activity0.startActivityForResult(intent, 1003)
                    return Unit

                } catch (e: Exception) {
                    // Retry once with an explicit type before reporting the failure
                    intent.type = "*/*"
                    try {
                        // The retry differs only in the type set just above. Its failure is shown
                        // to the user and not rethrown.
                        activity0.startActivityForResult(intent, 1003)
                    } catch (ex: ActivityNotFoundException) {
                        // ActivityNotFoundException gets its own message and third argument. Any
                        // other exception from the retry falls to the generic message below.
                        showToastWithTitle(activity0, R.string.system_service_disabled, 1)
                    } catch (ex: Exception) {
                        showToastWithTitle(activity0, R.string.unknown_error_occurred, 0)
                    }
                }
            }
            1 -> {
                val activity1 = self as BaseFileManagerActivity
                val path1 = payload as String

                // Unlike kind 0, this intent carries no initial URI, only the advanced extra.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
                try {
                    activity1.startActivityForResult(intent, 1002)
                    // currentPath is assigned only after the launch returns without throwing. A
                    // failed first launch leaves the previous path in place until the retry
                    // succeeds.
                    activity1.currentPath = path1

                    return Unit

                } catch (e: Exception) {
                    // Retry once with an explicit type before reporting the failure
                    intent.type = "*/*"
                    try {
                        activity1.startActivityForResult(intent, 1002)
                        activity1.currentPath = path1
                    } catch (ex: ActivityNotFoundException) {
                        showToastWithTitle(activity1, R.string.system_service_disabled, 1)
                    } catch (ex: Exception) {
                        showToastWithTitle(activity1, R.string.unknown_error_occurred, 0)
                    }
                }
            }
            2 -> {
                val activity2 = self as Activity
                val callback0 = payload as Callback1

                // The callback runs later on the UI thread through CallbackRunnable kind 2, so
                // invoke returns before the callback has run.
                activity2.runOnUiThread(CallbackRunnable(2, callback0))
            }
            3 -> {
                val fragment0 = self as CalibrationAccelerometerFragment
                val sensorModel = payload as SensorModel

                // isOk != true treats both false and null as not ok, so only an explicit true
                // takes the finishing branch.
                if (sensorModel.isOk != true) {
                    val frag = fragment0
                    // This reads the LiveData's current value synchronously. A null list and an
                    // empty list both leave next null and fall through to
                    // navigateAfterCalibration.
                    val selected = frag.mainViewModel.selectedSensorsLiveData.value
                    val next = selected?.firstOrNull()
                    if (next != null) {
                        // valueOf throws IllegalArgumentException when next.sensor matches no
                        // SensorType constant name exactly. Each constant maps to its own
                        // destination. For example, a first entry whose sensor is "GYROSCOPE"
                        // navigates to calibrationGyroscopeFragment even though this is the
                        // accelerometer screen.
                        when (SensorType.valueOf(next.sensor)) {
                            SensorType.ACCELEROMETER -> frag.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> frag.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> frag.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> frag.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> frag.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCH_SCREEN -> frag.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL_SCREEN -> frag.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> frag.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    } else frag.navigateAfterCalibration()
                } else {
                    fragment0.navigateAfterCalibration()
                }
            }
            4 -> {
                val fragment1 = self as FileManagerAdapter
                val menuAction = payload as DetailsMenuAction

                val items = fragment1.selectedItems
                // Only the first selected item supplies the title, so an empty selection throws
                // here before the picker is built. Items are cast to FileItem without a check.
                val title1 = DeviceInfoUtils.getPathTitle((items[0] as FileItem).path)
                val adapter = fragment1
                val pickerContext = adapter.activity
                // Only the shouldShowHidden flag is taken from the object returned for the picker
                // context, and it is passed to the picker as its configuration.
                val pickerConfig = com.bumptech.glide.c.j(pickerContext).shouldShowHidden
                // The callback receives both the first item and the whole selection list, together
                // with the title and the chosen menu action.
                val callback = FileOperationCallback(fragment1, items[0] as FileItem, items, title1, menuAction)

                // The picker instance is not stored; invoke keeps no reference to it after
                // construction.
                FilePicker(pickerContext, title1, pickerConfig, callback)
            }
            5 -> {
                val fragment2 = self as CalibrationCompassFragment
                val sensorModel1 = payload as SensorModel

                // Same decision and sensor-to-screen mapping as kind 3. Here both the
                // empty-selection path and the ok path call navigateNext.
                if (sensorModel1.isOk != true) {
                    val frag1 = fragment2
                    val selected1 = frag1.mainViewModel.selectedSensorsLiveData.value
                    val next1 = selected1?.firstOrNull()
                    if (next1 != null) {
                        when (SensorType.valueOf(next1.sensor)) {
                            SensorType.ACCELEROMETER -> frag1.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> frag1.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> frag1.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> frag1.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> frag1.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCH_SCREEN -> frag1.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL_SCREEN -> frag1.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> frag1.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    } else frag1.navigateNext()
                } else {
                    fragment2.navigateNext()
                }
            }
            6 -> {
                val fragment3 = self as CalibrationGyroscopeFragment
                val sensorModel2 = payload as SensorModel

                // Same pattern again for the gyroscope screen, finishing with navigateNext. An
                // unknown sensor name still throws from valueOf.
                if (sensorModel2.isOk != true) {
                    val frag2 = fragment3
                    val selected2 = frag2.mainViewModel.selectedSensorsLiveData.value
                    val next2 = selected2?.firstOrNull()
                    if (next2 != null) {
                        when (SensorType.valueOf(next2.sensor)) {
                            SensorType.ACCELEROMETER -> frag2.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> frag2.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> frag2.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> frag2.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> frag2.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCH_SCREEN -> frag2.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL_SCREEN -> frag2.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> frag2.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    } else frag2.navigateNext()
                } else {
                    fragment3.navigateNext()
                }
            }
            7 -> {
                val fragment4 = self as CalibrationLightFragment
                val sensorModel3 = payload as SensorModel

                if (sensorModel3.isOk != true) {
                    val frag3 = fragment4
                    val selected3 = frag3.mainViewModel.selectedSensorsLiveData.value
                    val next3 = selected3?.firstOrNull()
                    // Unlike the other calibration kinds, the screen choice is left to
                    // navigateToSensor, which receives the first selected sensor or null when
                    // there is none. The ok path calls navigateNext instead.
                    if (next3 != null) frag3.navigateToSensor(next3) else frag3.navigateToSensor(null)
                } else {
                    fragment4.navigateNext()
                }
            }
            8 -> {
                val fragment5 = self as CalibrationPixelFragment
                val sensorModel4 = payload as SensorModel

                // Same pattern as kind 3, but both finishing paths call navigateToNextStep.
                if (sensorModel4.isOk != true) {
                    val frag4 = fragment5
                    val selected4 = frag4.mainViewModel.selectedSensorsLiveData.value
                    val next4 = selected4?.firstOrNull()
                    if (next4 != null) {
                        when (SensorType.valueOf(next4.sensor)) {
                            SensorType.ACCELEROMETER -> frag4.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> frag4.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> frag4.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> frag4.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> frag4.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCH_SCREEN -> frag4.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL_SCREEN -> frag4.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> frag4.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    } else frag4.navigateToNextStep()
                } else {
                    fragment5.navigateToNextStep()
                }
            }
            9 -> {
                val fragment6 = self as CalibrationProxomityFragment
                val sensorModel5 = payload as SensorModel

                // Same pattern; both finishing paths call navigateOnResult.
                if (sensorModel5.isOk != true) {
                    val frag5 = fragment6
                    val selected5 = frag5.mainViewModel.selectedSensorsLiveData.value
                    val next5 = selected5?.firstOrNull()
                    if (next5 != null) {
                        when (SensorType.valueOf(next5.sensor)) {
                            SensorType.ACCELEROMETER -> frag5.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> frag5.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> frag5.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> frag5.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> frag5.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCH_SCREEN -> frag5.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL_SCREEN -> frag5.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> frag5.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    } else frag5.navigateOnResult()
                } else {
                    fragment6.navigateOnResult()
                }
            }
            10 -> {
                val fragment7 = self as CalibrationStepFragment
                val sensorModel6 = payload as SensorModel

                // Same pattern as kind 9, also finishing with navigateOnResult.
                if (sensorModel6.isOk != true) {
                    val frag6 = fragment7
                    val selected6 = frag6.mainViewModel.selectedSensorsLiveData.value
                    val next6 = selected6?.firstOrNull()
                    if (next6 != null) {
                        when (SensorType.valueOf(next6.sensor)) {
                            SensorType.ACCELEROMETER -> frag6.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> frag6.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> frag6.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> frag6.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> frag6.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCH_SCREEN -> frag6.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL_SCREEN -> frag6.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> frag6.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    } else frag6.navigateOnResult()
                } else {
                    fragment7.navigateOnResult()
                }
            }
            11 -> {
                val fragment8 = self as CalibrationTouchScreenFragment
                val sensorModel7 = payload as SensorModel

                // Same pattern and finishing call, navigateAfterCalibration, as kind 3.
                if (sensorModel7.isOk != true) {
                    val frag7 = fragment8
                    val selected7 = frag7.mainViewModel.selectedSensorsLiveData.value
                    val next7 = selected7?.firstOrNull()
                    if (next7 != null) {
                        when (SensorType.valueOf(next7.sensor)) {
                            SensorType.ACCELEROMETER -> frag7.findNavController().navigate(R.id.calibrationAccelerometerFragment)
                            SensorType.GYROSCOPE -> frag7.findNavController().navigate(R.id.calibrationGyroscopeFragment)
                            SensorType.COMPASS -> frag7.findNavController().navigate(R.id.calibrationCompassFragment)
                            SensorType.LIGHT -> frag7.findNavController().navigate(R.id.calibartionLightFragment)
                            SensorType.PROXIMITY -> frag7.findNavController().navigate(R.id.calibrationProxomityFragment)
                            SensorType.TOUCH_SCREEN -> frag7.findNavController().navigate(R.id.calibrationTouchScreenFragment)
                            SensorType.PIXEL_SCREEN -> frag7.findNavController().navigate(R.id.calibrationPixelFragment)
                            SensorType.STEP -> frag7.findNavController().navigate(R.id.calibrationStepFragment)
                        }
                    } else frag7.navigateAfterCalibration()
                } else {
                    fragment8.navigateAfterCalibration()
                }
            }
            12 -> {
                val adManager = payload as BaseAdManager
                val activity3 = self as Activity
                // The interstitial load is requested before the native ad load, and both receive
                // the same activity.
                adManager.loadInterstitial(activity3)
                adManager.loadNativeAd(activity3)
            }
            else -> {
                // The else branch catches every kind outside 0..12, including negative values. For
                // it, target must be an EnumSerializer and payload the enum name as a String.
                val entries = self as EnumSerializer<*>
                val enumName0 = payload as String

                // values holds the enum constants kept by the serializer, and entry.name is each
                // constant's Kotlin declaration name.
                val values = entries.values
                // The schema is sized to the number of values, then filled with their names in
                // iteration order. For example, three values give EnumDescriptor(name, 3)
                // followed by three addElement calls.
                return EnumDescriptor(enumName0, values.size).also { schema ->
                    for (entry in values) schema.addElement(entry.name)
                }
            }
        }
        // Kinds 0 and 1 also end here after a failed first launch, whatever the retry did.
        return Unit
    }

    /**
     * The argument order is swapped on the way through: the activity becomes target and the ad
     * manager payload, matching the casts in kind 12.
     */
    constructor(adManager: BaseAdManager, activity: Activity) : this(12, activity, adManager)
}
