/*
 * Routes one argument to one of several UI updates, chosen by the caseId given at construction.
 * Each branch casts the captured object to a fragment or view model and the argument to a list,
 * map, event or flag, then writes LiveData, sets adapters or sets view text. Instances are plain
 * function values, so any holder of a (Any?) -> Any? can call them. Every path returns Unit except
 * case 2, which returns a string.
 */
package app.dispatch2

import app.dispatch.JunkFileAdapter
import app.dispatch.JunkResultAdapter
import calibration2.CalibrationViewModel
import com.utils.antivirustoolkit.data.file_manager.FileManagerFragment
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.intro.IntroFragment
import com.utils.antivirustoolkit.ui.junk.details.JunkDetailsFragment
import com.utils.antivirustoolkit.ui.junk.success.JunkSuccessFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.touch_screen.CalibrationTouchScreenFragment
import app.fileops.DispatchTask
import app.licenses.Event
import app.model.FileItem
import app.files.JunkType
import observers.JunkDetailsObserver
import app.base.SectionAdapter
import app.sensors.ui2.SensorListViewModel
import app.common.util.SystemUtils
import java.util.ArrayList
import java.util.HashMap

// Several small callbacks in one class; caseId picks the one that runs.
class SwitchingLambda(
    val captured: Any?,
    val caseId: Int
) : (Any?) -> Any? {
    /**
     * Each case casts captured and the argument to fixed types, so a mismatch throws
     * ClassCastException. A caseId without a branch does nothing.
     */
    override fun invoke(o: Any?): Any? {
        when (caseId) {
            0 -> {
                val b1 = captured as FirstItemViewModel
                val it = o as List<Any?>
                // Only the first element is read, so an empty list throws
                // IndexOutOfBoundsException.
                b1.firstItem.value = it[0]
                return Unit
            }
            1 -> {
                val b1 = captured as SensorListViewModel
                val it = o as List<SensorModel>
                // The test is != true, so sensors whose isOk is false or null are both kept.
                b1.liveData.value = it.filter { it.isOk != true }
                return Unit
            }
            2 -> {
                val b = captured as Collection<Any?>
                // Identity rather than equality is checked, so an element that is the collection
                // itself prints as the placeholder instead of calling the collection's own
                // toString again.
                return if (o === b) "(this Collection)" else o.toString()
            }
            3 -> {
                val b1 = captured as CalibrationTouchScreenFragment
                // When the event content is null, both lists stay untouched and only Unit is
                // returned.
                val sensor = (o as Event<*>).getContent() as SensorModel?
                if (sensor != null) {
                    // The sensor is added to the sensors list, and entries with the same sensor
                    // field leave the selected list; either step is skipped if its LiveData holds
                    // null.
                    b1.mainViewModel.sensorsLiveData.value?.add(sensor)
                    b1.mainViewModel.selectedSensorsLiveData.value?.removeIf { it.sensor == sensor.sensor }
                    val onDone = DispatchTask(11, b1, sensor)
                    val sensorsSize = b1.mainViewModel.sensorsLiveData.value?.size ?: 0
                    val selectedSize = b1.mainViewModel.selectedSensorsLiveData.value?.size ?: 0
                    val show =
                        if (sensorsSize in 1..3 && selectedSize == 0) true else sensorsSize % 3 == 0
                    // With no interstitial to show or a null analysisResult, onDone runs at once;
                    // otherwise it goes into the showInterstitial call.
                    if (show && b1.mainViewModel.analysisResult != null) {
                        b1.mainViewModel.analysisResult?.showInterstitial(
                            b1.requireActivity(),
                            androidx.room.i_2(
                                onDone,
                                15
                            )
                        )
                    }
                    else {
                        onDone()
                    }
                }
                return Unit
            }
            4 -> {
                val b1 = captured as CalibrationViewModel
                val it = o as List<Any?>
                // As in case 0, only the first element is used, cast to a nullable SensorModel.
                b1.sensor.value = it[0] as SensorModel?
                return Unit
            }
            5 -> {
                val b1 = captured as IntroFragment
                // Any non-null value triggers the refresh; its contents are not read. The first
                // flag is true only when finishedLiveData holds false, not null.
                if (o != null) {
                    b1.buttonState = Pair(
                        b1.mainViewModel.finishedLiveData.value == false,
                        b1.binding.agreeCheckBox.isChecked
                    )
                    b1.updateButton()
                }
                return Unit
            }
            6 -> {
                val b1 = captured as JunkDetailsFragment
                val it = o as HashMap<JunkType, ArrayList<FileItem>>
                b1.detailsAdapter = JunkFileAdapter(
                    b1.requireActivity(),
                    it[b1.junkType]!!,
                    androidx.room.g(16)
                )
                // The observer is registered before the adapter is attached to the list view.
                b1.detailsAdapter.registerAdapterDataObserver(JunkDetailsObserver(b1))
                b1.binding.listView.adapter = b1.detailsAdapter
                return Unit
            }
            7 -> {
                val b1 = captured as JunkSuccessFragment
                val it = o as ArrayList<FileItem>
                if (it.isNotEmpty()) {
                    b1.adapterResult = JunkResultAdapter(it)
                    b1.binding.junkResultList.adapter = b1.adapterResult
                    b1.binding.size.text =
                        if (b1.mainViewModel.isActive()) "123 Mb" else SystemUtils.formatFileSize(
                            (b1.mainViewModel.elapsedLiveData.value?.toLong()
                                ?: 0L) + b1.adapterResult.items.sumOf { it.size })
                } else {
                    // A null value also passes this test and is then formatted as 0.
                    if (b1.mainViewModel.elapsedLiveData.value != 0L) {
                        b1.binding.size.text = SystemUtils.formatFileSize(
                            b1.mainViewModel.elapsedLiveData.value ?: 0L
                        )
                    }
                }
                return Unit
            }
            9 -> {
                val b1 = captured as FileManagerFragment
                val it = o as HashMap<*, ArrayList<*>>
                b1.binding.sectionRecycler.adapter = SectionAdapter(
                    it.map {
                        Pair(
                            it.key,
                            it.value.size
                        )
                    }, b1
                )
                return Unit
            }
            10 -> {
                val b1 = captured as com.utils.antivirustoolkit.ui.permissions.PermissionIntroAFragment
                // False does nothing; a host activity that is not MainActivity makes the cast
                // throw.
                if (o as Boolean) {
                    (b1.activity as com.utils.antivirustoolkit.ui.MainActivity).requestStoragePermission()
                }
                return Unit
            }
            11 -> {
                val b1 = captured as com.utils.antivirustoolkit.ui.permissions.PermissionRequestFragment
                // Same flow as case 10, cast from the other permission fragment.
                if (o as Boolean) {
                    (b1.activity as com.utils.antivirustoolkit.ui.MainActivity).requestStoragePermission()
                }
                return Unit
            }
        }
        return Unit
    }
}
