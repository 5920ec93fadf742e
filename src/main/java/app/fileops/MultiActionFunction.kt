/*
 * Dispatches one Callback1 result to one of six unrelated handlers. The handlers request a
 * document-tree grant, collect files into an adapter, record a picked file path, filter junk files
 * from a media cursor row, fill the dashboard from section data, or start one of two dashboard
 * coroutines. The caller must pair each id with a matching target and argument. The branches share
 * no state, and each returns Unit.
 */
package app.fileops

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.Callback1
import app.dispatch.FileManagerAdapter
import app.files.JunkType
import app.log.showToastWithTitle
import prefs.AppUtils
import app.sensor.monitor.PredicateAdapter
import app.sensor.monitor.SensorFlowCoroutine
import app.text.regex.formatPattern
import com.google.android.gms.internal.ads.em
import com.google.android.gms.internal.ads.wl
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import com.utils.antivirustoolkit.ui.dashboard.DashboardFragment
import filepicker.FilePicker
import storage.getDisplayName
import storage.getInitialUri
import app.executor.BackgroundExecutor
import app.model.FileItem
import coroutines.CoroutineLauncher
import app.scan.ScanType2
import ui.dashboard.DashboardViewModel
import dashboard.DashboardAdapter
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

// Handles several callbacks; actionId selects which one runs.
class MultiActionFunction(
    val actionId: Int,
    val target: Any?,
    val argument: Any?
) : Callback1 {

    /**
     * actionId picks the branch, and each branch casts target, argument and result to its own
     * types, so a mismatched callback throws ClassCastException. Any other id does nothing.
     */
    override fun invoke(result: Any?): Any {
        return when (actionId) {
            0 -> {
                val activity = target as Activity
                val path = argument as String
                // Only a true result opens the tree picker; false returns without doing anything.
                if (result as Boolean) {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                    intent.putExtra("android.content.extra.SHOW_ADVANCED", true)
                    intent.putExtra("android.provider.extra.INITIAL_URI", getInitialUri(activity, path))
                    try {
                        // The chosen tree comes back to the activity's onActivityResult under
                        // request code 1000.
                        activity.startActivityForResult(intent, 1000)
                    } catch (e: Exception) {
                        // If the first launch fails for any reason, the intent is retried with a
                        // wildcard MIME type. A second failure shows one of two toasts, depending
                        // on whether no activity could handle the intent or some other error
                        // occurred.
                        intent.type = "*/*"
                        try {
                            activity.startActivityForResult(intent, 1000)
                        } catch (_: ActivityNotFoundException) {
                            showToastWithTitle(activity, R.string.system_service_disabled, 1)
                        } catch (_: Exception) {
                            showToastWithTitle(activity, R.string.unknown_error_occurred, 0)
                        }
                    }
                }
                Unit
            }
            1 -> {
                val adapter = target as FileManagerAdapter
                val rootFolder = argument as ArrayList<String>
                val files = result as ArrayList<FileItem>
                // Each file's display name is passed to collectFiles together with the same root
                // folder list, so the adapter accumulates results file by file. An empty list
                // changes nothing.
                for (file in files) {
                    val name = getDisplayName(adapter.activity, file.path).toString()
                    adapter.collectFiles(name, rootFolder)
                }
                Unit
            }
            2 -> {
                val fragment = target as FilePicker
                if (result as Boolean) {
                    val fileItem = argument as FileItem
                    // The path is stored on the picker before the background task is queued.
                    fragment.selectedPath = fileItem.path
                    BackgroundExecutor.execute(androidx.room.i_2(fragment, 5))
                }
                Unit
            }
            3 -> {
                val toolkitType = target as JunkType
                val fileList = argument as ArrayList<FileItem>
                val cursor = result as Cursor
                // Reads the cursor's current row only. Any exception is swallowed and the row is
                // simply not added. This covers a missing column, and also a null path or name
                // reaching a !! operator.
                try {
                    val mimeType = com.bumptech.glide.d.m(cursor, "mime_type")
                    // Rows whose mime type is null are skipped entirely.
                    if (mimeType != null) {
                        val lowerMime = mimeType.lowercase(Locale.getDefault())
                        val displayName = com.bumptech.glide.d.m(cursor, "_display_name")
                        val size = com.bumptech.glide.d.l(cursor, "_size")
                        val filePath = com.bumptech.glide.d.m(cursor, "_data")
                        // date_modified is in seconds and FileItem receives milliseconds, so a
                        // value of 5 becomes 5000.
                        val lastModified = com.bumptech.glide.d.l(cursor, "date_modified") * 1000
                        lowerMime.substringBefore("/")
                        // The filter is chosen by JunkType's ordinal, not its name, so reordering
                        // the enum changes which filter applies. Ordinals 3 to 5, and any above 6,
                        // add nothing.
                        when (toolkitType.ordinal) {
                            0 -> {
                                val pattern = Pattern.compile(formatPattern("^(?:%s/anr/[\\W\\w]+)$", "/", "\\/"))
                                // matches() requires the whole path to fit the pattern. [\W\w]+
                                // accepts one or more characters of any kind, including newlines.
                                val matcher = pattern.matcher(filePath!!)
                                if (matcher.matches()) {
                                    fileList.add(FileItem(filePath, displayName!!, false, 0, size, lastModified))
                                }
                            }
                            1 -> {
                                if (filePath!!.endsWith(".log")) {
                                    fileList.add(FileItem(filePath, displayName!!, false, 0, size, lastModified))
                                }
                            }
                            2 -> {
                                // A path qualifies if it ends in "tmp" or ".temp", so both a.tmp
                                // and atmp are accepted.
                                if (filePath!!.endsWith("tmp") || filePath.endsWith(".temp")) {
                                    fileList.add(FileItem(filePath, displayName!!, false, 0, size, lastModified))
                                }
                            }
                            6 -> {
                                if (filePath!!.endsWith(".apk")) {
                                    fileList.add(FileItem(filePath, displayName!!, false, 0, size, lastModified))
                                }
                            }
                        }
                    }
                } catch (_: Exception) {
                    // Ignore errors
                }
                Unit
            }
            4 -> {
                val self = target as DashboardFragment
                val recyclerView = argument as RecyclerView
                // With null sections the branch returns at once, leaving the view models and the
                // RecyclerView untouched.
                val sections = result as List<AppSectionModel>? ?: return Unit
                val mainViewModel = self.mainViewModel
                try {
                    // Picks candidates from sections other than ABOUT with a positive alert count,
                    // treating null as 0, and shuffles them. The first two candidates become
                    // pendingFeature and lastFeature. With one candidate lastFeature is null; with
                    // none, both are null.
                    val alertList = sections.filter {
                        it.section != ScanType2.ABOUT.name && (it.alertCount ?: 0) > 0
                    }.toMutableList()
                    alertList.shuffle()
                    val topTwo = alertList.take(2)
                    mainViewModel.pendingFeature = topTwo.getOrNull(0)?.section?.let(ScanType2::valueOf)
                    mainViewModel.lastFeature = topTwo.getOrNull(1)?.section?.let(ScanType2::valueOf)
                } catch (_: Exception) {
                    mainViewModel.pendingFeature = null
                    mainViewModel.lastFeature = null
                }

                // JUNK is left out of both the list and the total. For example, counts of 2, null
                // and 3 give 5.
                val filteredList = ArrayList(sections.filter { it.section != ScanType2.JUNK.name })
                val viewModel = self.viewModel
                viewModel.totalAlertsLiveData.value = filteredList.sumOf { it.alertCount ?: 0 }
                // Works on a copy: entries matched by PredicateAdapter are removed first, then one
                // ABOUT entry is appended. Because ABOUT is added after the removal, it always
                // ends up last.
                val aboutSectionList = filteredList.toMutableList().apply {
                    removeIf(PredicateAdapter(8, androidx.room.g(12)))
                    add(AppSectionModel(ScanType2.ABOUT.name, 0, 0L, 0L))
                }
                recyclerView.adapter = DashboardAdapter(aboutSectionList, self)

                // Without a context the flag reads as false. With a context, a missing preference
                // counts as true.
                val isFirstCalibration = self.context?.getSharedPreferences(
                    "settings_toolkit_av", Context.MODE_PRIVATE
                )?.getBoolean("FIRST_CALIBRATION", true) ?: false

                // policyObserved is set before navigating, so later deliveries of this callback do
                // not open calibration again.
                if (mainViewModel.enabled && isFirstCalibration && !self.policyObserved) {
                    self.policyObserved = true
                    self.findNavController().navigate(R.id.sensorCalibrationFragment)
                }

                // Both stored lists are read before their preferences are cleared, so the updates
                // below still see their contents. Clearing happens only when at least one non-JUNK
                // section arrived.
                val unprocessedProblems = AppUtils.getStringListPref(
                    self.requireContext(), "UNPROCESSED_PROBLEMS"
                ).toMutableList()

                if (filteredList.isNotEmpty()) {
                    val prefs = self.requireContext().getSharedPreferences(
                        "settings_toolkit_av", Context.MODE_MULTI_PROCESS
                    )
                    // commit() writes synchronously and ignores the returned success flag.
                    prefs.edit().putString("UNPROCESSED_PROBLEMS", null).commit()
                }

                val problemSensorList = AppUtils.getStringListPref(
                    self.requireContext(), "UNPROCESSED_SENSOR_PROBLEMS"
                ).toMutableList()

                if (filteredList.isNotEmpty()) {
                    val prefs = self.requireContext().getSharedPreferences(
                        "settings_toolkit_av", Context.MODE_MULTI_PROCESS
                    )
                    prefs.edit().putString("UNPROCESSED_SENSOR_PROBLEMS", null).commit()
                }

                // Changes the objects inside the current LiveData values in place, without
                // assigning a new value. Names with no match, or a null LiveData value, are
                // skipped.
                for (sensor in problemSensorList) {
                    viewModel.sensorsLiveData.value?.find { it.sensor == sensor }?.isOk = false
                }
                for (section in unprocessedProblems) {
                    viewModel.sectionsLiveData.value?.find { it.section == section }?.alertCount = 1
                }

                viewModel.viewModelScope.launch {
                    // The coroutine receives its own ArrayList copies of both lists.
                    SensorFlowCoroutine(ArrayList(unprocessedProblems), viewModel, ArrayList(problemSensorList)).run(this)
                }

                // A result is built only when at least one section or sensor problem was pending.
                if (unprocessedProblems.isNotEmpty() || problemSensorList.isNotEmpty()) {
                    viewModel.resultLiveData.value = viewModel.buildResult()
                }
                Unit
            }
            5 -> {
                val viewModel = target as DashboardViewModel
                val context = argument as Context
                val list = result as List<*>?
                if (list != null && list.isNotEmpty()) {
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, wl(viewModel, list, null, 2), 3)
                } else {
                    CoroutineLauncher.launch(viewModel.viewModelScope, null, em(viewModel, context, null, 1), 3)
                }
                Unit
            }
            else -> Unit
        }
    }
}
