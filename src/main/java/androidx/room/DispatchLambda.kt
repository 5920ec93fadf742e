/*
 * Routes one-argument callbacks to many receivers. DispatchLambda stores a target and an integer
 * selector, and invoke picks a branch by selector, casts target and argument to the types that
 * branch expects, then acts. The branches cover navigation, sensor lists pushed into view models,
 * forwarding to file-operation callbacks, and running rm on a list of file items. Seven
 * near-identical branches take a sensor Event from a calibration fragment, move the sensor from
 * the selected list back into the main list, and run a DispatchTask either at once or through
 * showInterstitial. Nothing is kept between calls except the two fields.
 */
package androidx.room

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import app.callbacks.Callback1
import app.model.FileItem
import app.fileops.BaseFileManagerActivity
import app.fileops.CopyMoveLauncher
import app.fileops.DeletionTask
import app.fileops.DispatchRunnable
import app.fileops.DispatchTask
import app.sensor.monitor.PredicateAdapter
import app.sensor.monitor.SensorIdPredicate
import app.sensor.monitor.SensorViewModel
import app.sensors.ui.CalibrationViewModel
import app.sensors.ui.SensorAdapter
import app.storage.DefaultProvider
import app.calibration.LightCalibrationViewModel
import app.ui.sensor.OnboardingModel
import app.licenses.Event
import calibration.CompassViewModel
import fileutil.FileHelper
import filepicker.DialogHolder
import filepicker.ListCallback
import shell.RetryPolicy
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.sensor_calibration.SensorCalibrationFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.accelerometer.CalibrationAccelerometerFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.compass.CalibrationCompassFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.gyroscope.CalibrationGyroscopeFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.light.CalibrationLightFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.pixel_screen.CalibrationPixelFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.proximity.CalibrationProxomityFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment

class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val selector: Int
) : Callback1 {

    /**
     * Fixes the selector at 25, so invoke treats the given list as FileItem entries to delete and
     * the call argument as a String. The provider argument is not used to build the instance.
     */
    constructor(target: ArrayList<*>, provider: DefaultProvider?) : this(target, 25)

    /**
     * Every branch returns Unit after its side effects.
     */
    override fun invoke(p0: Any?): Any? {
        // Branches are matched by exact selector value. Any value without its own branch, such as
        // 5 or 24, falls to the else branch, which requires a CalibrationStepFragment target.
        when (selector) {
            6 -> {
                val controller = target as NavController
                val booleanValue = p0 as Boolean
                val i1 = MainActivity.INITIAL_STATE
                // Navigation happens only when the argument is true. A false argument leaves the
                // NavController unchanged.
                if (booleanValue) {
                    controller.navigate(com.utils.antivirustoolkit.R.id.antivirusFragment)
                }
                return Unit
            }
            7 -> {
                val fragment = target as SensorCalibrationFragment
                val list = p0 as List<SensorModel>
                // The adapter is built from the argument list. The emptiness check further down
                // reads the view model's current list instead, and the two lists can differ.
                val adapter = SensorAdapter(list, fragment)
                val binding = fragment.binding
                binding.recyclerView.adapter = adapter
                if (fragment.forceCalibrate) {
                    val binding1 = fragment.binding
                    // callOnClick runs the button's click listener at once, as if the user had
                    // tapped it. This happens before the emptyView check below.
                    binding1.button.callOnClick()
                }
                val viewModel = fragment.viewModel
                val value = viewModel.sensorsLiveData.value
                if (value != null) {
                    val list1 = ArrayList<SensorModel>()
                    for (item in value) {
                        val o3 = item
                        // The != true test counts both false and null isOk values as not OK. Only
                        // sensors whose isOk is exactly true are skipped.
                        if ((item as SensorModel).isOk != true) {
                            list1.add(o3)
                        }
                    }
                    // The emptyView visibility changes only when the view model list exists and
                    // every entry has isOk true. For example, entries with isOk true, true give an
                    // empty list1 and change it, while true, null leaves it unchanged.
                    if (list1.isEmpty()) {
                        val binding2 = fragment.binding
                        binding2.emptyView.visibility = 8
                    }
                }

                return Unit
            }
            8 -> {
                val viewModel = target as CalibrationViewModel
                val list = p0 as List<SensorModel>?
                viewModel.sensorsLiveData.value = list ?: emptyList()
                return Unit
            }
            9 -> {
                val launcher = target as CopyMoveLauncher
                val value = p0 as Boolean
                // The Boolean is passed through unchanged. What it does depends on the launcher's
                // own invoke.
                launcher.invoke(value)
                return Unit
            }
            10 -> {
                val activity: Activity = target as BaseFileManagerActivity
                // The argument is cast only to check its type, and its value is ignored. A
                // non-Boolean throws ClassCastException before anything is posted.
                p0 as Boolean
                // runOnUiThread runs the runnable at once when called on the UI thread. Otherwise
                // it queues the runnable on that thread.
                activity.runOnUiThread(DispatchRunnable(0))
                return Unit
            }
            11 -> {
                val task = target as DeletionTask
                val result = p0 as Boolean
                // On a false result, nothing is reported for any item.
                if (result) {
                    val items: List<FileItem> = task.items
                    val size = items.size
                    var i = 0
                    // The size is read once before the loop, so the loop assumes task.items does
                    // not change while it runs.
                    while (i < size) {
                        val item: FileItem = items[i]
                        i++
                        val fileItem: FileItem = item as FileItem
                        // Each deleted item is reported with the task's root and the item's own
                        // path. The third argument is always null here.
                        FileHelper.onPathDeleted(
                            task.root,
                            fileItem.path,
                            null
                        )
                    }
                }
                return Unit
            }
            12 -> {
                val fragment = target as CalibrationAccelerometerFragment
                val model = (p0 as Event<*>).getContent() as SensorModel?
                if (model != null) {
                    // The model is added to the current list object in place. If sensorsLiveData
                    // holds null, the add is skipped.
                    val value =
                        fragment.mainViewModel.sensorsLiveData.value as MutableList<SensorModel>?
                    value?.add(model)
                    val value1 = fragment.mainViewModel.selectedSensorsLiveData.value as MutableList<SensorModel>?
                    value1?.removeIf(PredicateAdapter(0, SensorIdPredicate(model, 0)))
                    val task = DispatchTask(3, fragment, model)
                    // The size is read after the add above, so it already counts the returned
                    // sensor. For example, a list of 2 becomes 3.
                    val size = if (fragment.mainViewModel.sensorsLiveData.value != null) fragment.mainViewModel.sensorsLiveData.value!!.size else 0
                    val selectedSize =
                        if (fragment.mainViewModel.selectedSensorsLiveData.value != null) fragment.mainViewModel.selectedSensorsLiveData.value!!.size else 0
                    // The && binds tighter than ||. A main list of 1 to 3 with nothing selected
                    // takes the showInterstitial path, and so does any size divisible by 3. Size 3
                    // matches both tests. Size 5 with 0 selected matches neither and runs the task
                    // directly. Size 0, from a null list, also satisfies size % 3 == 0.
                    if (1 <= size && size < 4 && selectedSize == 0 || size % 3 == 0) {

                        // With no analysisResult the task runs at once. Otherwise it is wrapped in
                        // i_2 and handed to showInterstitial instead of being
                        // invoked here.
                        val adManager = fragment.mainViewModel.analysisResult
                        if (adManager != null) {
                            adManager.showInterstitial(
                                fragment.requireActivity(),
                                i_2(task, 3)
                            )
                        } else {
                            task.invoke()
                        }
                    } else {
                        task.invoke()
                    }
                }

                return Unit
            }
            13 -> {
                val viewModel = target as SensorViewModel
                val list = p0 as List<*>
                // The first element is taken. An empty list throws IndexOutOfBoundsException, and
                // a non-SensorModel element throws ClassCastException.
                viewModel.sensor.value =
                    list[0] as SensorModel?
                return Unit
            }
            14 -> {
                val fragment = target as CalibrationCompassFragment
                // Works like the accelerometer branch. Only the numbers passed to
                // PredicateAdapter, SensorIdPredicate, DispatchTask and i_2 differ.
                val model = (p0 as Event<*>).getContent() as SensorModel?
                if (model != null) {
                    val value =
                        fragment.mainViewModel.sensorsLiveData.value as MutableList<SensorModel>?
                    value?.add(model)
                    val value1 = fragment.mainViewModel.selectedSensorsLiveData.value as MutableList<SensorModel>?
                    value1?.removeIf(PredicateAdapter(1, SensorIdPredicate(model, 1)))
                    val task = DispatchTask(5, fragment, model)
                    val size = if (fragment.mainViewModel.sensorsLiveData.value != null) fragment.mainViewModel.sensorsLiveData.value!!.size else 0
                    val selectedSize =
                        if (fragment.mainViewModel.selectedSensorsLiveData.value != null) fragment.mainViewModel.selectedSensorsLiveData.value!!.size else 0
                    // Uses the same test as the accelerometer branch. For example, a main list of
                    // 6 takes the showInterstitial path whatever the selected count.
                    if (1 <= size && size < 4 && selectedSize == 0 || size % 3 == 0) {

                        val adManager = fragment.mainViewModel.analysisResult
                        if (adManager != null) {
                            adManager.showInterstitial(
                                fragment.requireActivity(),
                                i_2(task, 4)
                            )
                        } else {
                            task.invoke()
                        }

                    } else {
                        task.invoke()
                    }
                }

                return Unit
            }
            15 -> {
                val viewModel = target as CompassViewModel
                val list = p0 as List<*>
                // Takes the first element, like the other single-sensor branches. It fails the
                // same way on an empty list.
                viewModel.sensor.value =
                    list[0] as SensorModel?

                return Unit
            }
            16 -> {
                val callback = target as ListCallback
                val list = p0 as ArrayList<*>
                // The argument must be an ArrayList. Any other List implementation throws
                // ClassCastException here.
                callback.invoke(list)
                return Unit
            }
            17 -> {
                val holder = target as DialogHolder
                val dialog = p0 as AlertDialog
                // Replaces any dialog the holder already had with the one passed in.
                holder.dialog = dialog
                return Unit
            }
            18 -> {
                val fragment = target as CalibrationGyroscopeFragment
                // Gyroscope variant of the accelerometer flow, with its own predicate, task and
                // i_2 numbers.
                val model = (p0 as Event<*>).getContent() as SensorModel?
                if (model != null) {
                    val value = fragment.mainViewModel.sensorsLiveData.value as MutableList<SensorModel>?
                    value?.add(model)
                    val value1 = fragment.mainViewModel.selectedSensorsLiveData.value as MutableList<SensorModel>?
                    value1?.removeIf(PredicateAdapter(2, SensorIdPredicate(model, 2)))
                    val task = DispatchTask(6, fragment, model)
                    val size = if (fragment.mainViewModel.sensorsLiveData.value != null) fragment.mainViewModel.sensorsLiveData.value!!.size else 0
                    val selectedSize =
                        if (fragment.mainViewModel.selectedSensorsLiveData.value != null) fragment.mainViewModel.selectedSensorsLiveData.value!!.size else 0
                    if (1 <= size && size < 4 && selectedSize == 0 || size % 3 == 0) {

                        val adManager = fragment.mainViewModel.analysisResult
                        if (adManager != null) {
                            adManager.showInterstitial(
                                fragment.requireActivity(),
                                i_2(task, 6)
                            )
                        } else {
                            task.invoke()
                        }
                    } else {
                        task.invoke()
                    }
                }

                return Unit
            }
            19 -> {
                val viewModel = target as calibrationdata.CalibrationViewModel
                val list = p0 as List<*>
                viewModel.sensor.value = list[0] as SensorModel?

                return Unit
            }
            20 -> {
                val fragment = target as CalibrationLightFragment
                // Light-sensor variant of the same flow. A null Event content skips every step,
                // including the task.
                val model = (p0 as Event<*>).getContent() as SensorModel?
                if (model != null) {
                    val value =
                        fragment.mainViewModel.sensorsLiveData.value as MutableList<SensorModel>?
                    value?.add(model)
                    val value1 = fragment.mainViewModel.selectedSensorsLiveData.value as MutableList<SensorModel>?
                    value1?.removeIf(PredicateAdapter(3, SensorIdPredicate(model, 3)))
                    val task = DispatchTask(7, fragment, model)
                    val size = if (fragment.mainViewModel.sensorsLiveData.value != null) fragment.mainViewModel.sensorsLiveData.value!!.size else 0
                    val selectedSize =
                        if (fragment.mainViewModel.selectedSensorsLiveData.value != null) fragment.mainViewModel.selectedSensorsLiveData.value!!.size else 0
                    if (1 <= size && size < 4 && selectedSize == 0 || size % 3 == 0) {

                        val adManager = fragment.mainViewModel.analysisResult
                        if (adManager != null) {
                            adManager.showInterstitial(
                                fragment.requireActivity(),
                                i_2(task, 7)
                            )
                        } else {
                            task.invoke()
                        }
                    } else {
                        task.invoke()
                    }
                }

                return Unit
            }
            21 -> {
                val viewModel = target as LightCalibrationViewModel
                val list = p0 as List<*>
                viewModel.sensor.value = list[0] as SensorModel?

                return Unit
            }
            22 -> {
                val fragment = target as CalibrationPixelFragment
                // Pixel-screen variant. Here the PredicateAdapter and SensorIdPredicate numbers
                // differ from each other.
                val model = (p0 as Event<*>).getContent() as SensorModel?
                if (model != null) {
                    val value =
                        fragment.mainViewModel.sensorsLiveData.value as MutableList<SensorModel>?
                    value?.add(model)
                    val value1 = fragment.mainViewModel.selectedSensorsLiveData.value as MutableList<SensorModel>?
                    value1?.removeIf(PredicateAdapter(5, SensorIdPredicate(model, 4)))
                    val task = DispatchTask(8, fragment, model)
                    val size = if (fragment.mainViewModel.sensorsLiveData.value != null) fragment.mainViewModel.sensorsLiveData.value!!.size else 0
                    val selectedSize =
                        if (fragment.mainViewModel.selectedSensorsLiveData.value != null) fragment.mainViewModel.selectedSensorsLiveData.value!!.size else 0
                    if (1 <= size && size < 4 && selectedSize == 0 || size % 3 == 0) {

                        val adManager = fragment.mainViewModel.analysisResult
                        if (adManager != null) {
                            adManager.showInterstitial(
                                fragment.requireActivity(),
                                i_2(task, 9)
                            )
                        } else {
                            task.invoke()
                        }
                    } else {
                        task.invoke()
                    }
                }

                return Unit
            }
            23 -> {
                val onboarding = target as OnboardingModel
                val list = p0 as List<*>
                onboarding.sensor.value = list[0] as SensorModel?

                return Unit
            }
            25 -> {
                val list = target as ArrayList<*>
                // The string argument is cast only to check its type. Deletion depends solely on
                // the list held in target.
                val s1 = p0 as String
                for (item in list) {
                    val path: String = (item as FileItem).path
                    // Strips slashes from both ends. For example, "//sdcard/x/" becomes
                    // "sdcard/x", and a path made only of slashes becomes empty and is skipped.
                    val cleaned: String = path.trim('/')
                    if (cleaned.isEmpty()) {
                        continue
                    }

                    // Directories get the recursive form. The path, prefixed with "/", is one
                    // argument of its own, so spaces stay in it; for example, cleaned
                    // "sdcard/My File" gives rm, /sdcard/My File.
                    val cmd: String = if (item.isDirectory) "rm -rf" else "rm"
                    // Splitting "rm -rf" on spaces gives rm and -rf, and the rebuilt absolute path
                    // is appended as a separate element. No shell is involved, so the path is not
                    // split or expanded.
                    val command = cmd.split(" ") + "/$cleaned"
                    val policy = RetryPolicy(10)
                    // Run until rm succeeds, at most policy.attempts times.
                    for (attempt in 1..policy.attempts) {
                        // waitFor blocks the calling thread until rm exits. A non-zero exit tries
                        // again, up to policy.attempts times. If start throws, the exception
                        // leaves invoke and the remaining items are not processed.
                        if (ProcessBuilder(command).start().waitFor() == 0) break
                    }
                }
                return Unit
            }
            26 -> {
                val delegate = target as DispatchLambda
                // Hands the argument, cast to String, to another DispatchLambda. The result
                // depends on that instance's own selector.
                delegate.invoke(p0 as String)
                return Unit
            }
            27 -> {
                val fragment = target as CalibrationProxomityFragment
                // Proximity variant of the calibration flow, with the same size test and
                // immediate-or-interstitial choice.
                val model = (p0 as Event<*>).getContent() as SensorModel?
                if (model != null) {
                    val value =
                        fragment.mainViewModel.sensorsLiveData.value as MutableList<SensorModel>?
                    value?.add(model)
                    val value1 = fragment.mainViewModel.selectedSensorsLiveData.value as MutableList<SensorModel>?
                    value1?.removeIf(PredicateAdapter(6, SensorIdPredicate(model, 5)))
                    val task = DispatchTask(9, fragment, model)
                    val size = if (fragment.mainViewModel.sensorsLiveData.value != null) fragment.mainViewModel.sensorsLiveData.value!!.size else 0
                    val selectedSize =
                        if (fragment.mainViewModel.selectedSensorsLiveData.value != null) fragment.mainViewModel.selectedSensorsLiveData.value!!.size else 0
                    if (1 <= size && size < 4 && selectedSize == 0 || size % 3 == 0) {

                        val adManager = fragment.mainViewModel.analysisResult
                        if (adManager != null) {
                            adManager.showInterstitial(
                                fragment.requireActivity(),
                                i_2(task, 10)
                            )
                        } else {
                            task.invoke()
                        }
                    } else {
                        task.invoke()
                    }
                }

                return Unit
            }
            28 -> {
                val handler = target as click.ClickHandler
                val list = p0 as List<*>
                // Sets the handler's sensor to the first list element. An empty list throws before
                // anything is assigned.
                handler.sensor.value = list[0] as SensorModel?

                return Unit
            }
            else -> {
                // Step-counter variant, reached by every selector without its own branch. A target
                // of any other type throws ClassCastException at this cast.
                val fragment = target as CalibrationStepFragment
                val model = (p0 as Event<*>).getContent() as SensorModel?
                if (model != null) {
                    val value =
                        fragment.mainViewModel.sensorsLiveData.value as MutableList<SensorModel>?
                    value?.add(model)

                    val value1 = fragment.mainViewModel.selectedSensorsLiveData.value as MutableList<SensorModel>?
                    value1?.removeIf(PredicateAdapter(7, SensorIdPredicate(model, 6)))

                    val task = DispatchTask(10, fragment, model)
                    val size = if (fragment.mainViewModel.sensorsLiveData.value != null) fragment.mainViewModel.sensorsLiveData.value!!.size else 0
                    val selectedSize =
                        if (fragment.mainViewModel.selectedSensorsLiveData.value != null) fragment.mainViewModel.selectedSensorsLiveData.value!!.size else 0
                    // For example, with sensorsLiveData null the size is 0 and 0 % 3 == 0. The
                    // task then goes through showInterstitial when analysisResult is set.
                    if (1 <= size && size < 4 && selectedSize == 0 || size % 3 == 0) {

                        val adManager = fragment.mainViewModel.analysisResult
                        if (adManager != null) {
                            adManager.showInterstitial(
                                fragment.requireActivity(),
                                i_2(task, 11)
                            )
                        } else {
                            task.invoke()
                        }
                    } else {
                        task.invoke()
                    }

                }
                return Unit
            }
        }
    }
}
