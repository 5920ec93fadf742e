/*
 * Routes results from lists, dialogs and sheets back into a FileManagerDetailsFragment, with the
 * constructor's kind choosing the branch and p1 cast to the type that branch expects. Kind 1 loads
 * the section's files into viewModel.items and selectedItems and groups them by parent folder into
 * errorMessage. Kind 8 rebuilds selectedItems from the folder names chosen, and kind 3 sorts
 * selectedItems in place. Kind 9 fills pendingItems with name matches while refreshing is true,
 * and the final branch builds a FileManagerAdapter over either pendingItems or selectedItems.
 * Every call returns Unit, and a p1 of the wrong type makes the cast throw ClassCastException.
 */
package app.filemanager.details

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.Callback1
import app.dispatch.FileManagerAdapter
import app.fileops.BaseFileManagerActivity
import app.documents.removeFromCache
import app.fileops.SortComparator
import app.files.FileOpener
import app.executor.BackgroundExecutor
import app.model.FileItem
import app.model.FileSection
import app.model.SortOrder2
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment
import app.ui.binding.MainToolbarBinding
import java.io.File

/**
 * Kinds 0 to 11 have their own branches; any other kind falls to the final branch, which casts p1
 * to Boolean.
 */
class FileDetailsCallback(
    val fragment: FileManagerDetailsFragment,
    val kind: Int
) : Callback1 {
    override fun invoke(p1: Any?): Any {
        val fragment = fragment
        when (kind) {
            0 -> {
                // The cast is unchecked; an empty list skips everything, so the selection stays
                // and no loading hide is posted.
                val results = p1 as ArrayList<FileItem>
                if (results.isNotEmpty()) {
                    // The confirmed delete: each file or folder removed from the disk also goes
                    // from MediaStore before the list is scanned again.
                    val activity = fragment.requireActivity()
                    for (item in results) {
                        // deleteRecursively returns false if any part fails to delete, and then
                        // the cache entry is left in place even though some children may already
                        // be gone.
                        if (File(item.path).deleteRecursively()) {
                            removeFromCache(activity, item.path, null)
                        }
                    }
                    fragment.adapter.clearSelection()
                    val handler = Handler(Looper.getMainLooper())
                    // HideLoadingTask kind 0 runs on the main thread 1500 ms later and sets
                    // mainViewModel.statusLiveData to Event(false).
                    val m3 = HideLoadingTask(fragment, 0)
                    handler.postDelayed(m3, 1500L)
                }
            }

            1 -> {
                val result = p1 as HashMap<FileSection, ArrayList<FileItem>>
                // The !! throws NullPointerException if the result has no entry for the fragment's
                // section.
                val sectionFiles = result[fragment.section]!!
                val viewModel = fragment.viewModel
                // items and selectedItems now hold the same list object, so the in-place sorts in
                // kind 3 also reorder items.
                viewModel.items.value = sectionFiles
                viewModel.selectedItems.value = sectionFiles
                // Setting state to its own value changes nothing but makes its observers run
                // again.
                viewModel.state.value = viewModel.state.value
                // Group the files by the name of their parent folder
                val hashMap = HashMap<String, ArrayList<FileItem>>()
                sectionFiles.forEach { item ->

                    val pathSegments = item.path.split(File.separatorChar)

                    // Takes the second-to-last path segment as the group key; for example
                    // "/storage/emulated/0/Download/a.pdf" splits into six parts and gives
                    // "Download", while "/a.pdf" has only two parts and goes under the empty key.
                    val app = if (pathSegments.size > 2) pathSegments[pathSegments.size - 2] else ""
                    val filesHashMap = hashMap.containsKey(app ?: "Other")
                        if (filesHashMap) {
                            val listOfFiles = hashMap[app ?: "Other"]
                            listOfFiles?.add(item)
                        } else {
                            hashMap[app ?: "Other"] = arrayListOf(item)
                        }
                    }
                // The folder-name map is read later by kind 8 and by the filter sheet in
                // FileDetailsClickListener.
                viewModel.errorMessage.value = hashMap
            }

            2 -> {
                val visible = p1 as Boolean
                val window = fragment.requireActivity().window
                val decorView = window.decorView
                // true clears the light-status-bar flag so the icons draw light, and false sets it
                // so they draw dark; other flags are kept by the bit masks.
                if (visible) {
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                } else {
                    decorView.systemUiVisibility =
                        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }

            3 -> {
                val sortOrder = p1 as SortOrder2?

                val binding = fragment.binding
                val textView = binding.subtitleText
                // A null order shows "Default"; otherwise the text is "<group>: (<variant>)", for
                // example SIZE_MAX_MIN yields the size label, then ": (", the size max-to-min
                // label and ")".
                val sortText = if (sortOrder == null) {
                    "Default"
                } else {
                    buildString {
                        append(
                            fragment.getString(
                                when (sortOrder) {
                                    SortOrder2.NAME, SortOrder2.AZ, SortOrder2.ZA -> R.string.files_sort_name
                                    SortOrder2.SIZE, SortOrder2.SIZE_MIN_MAX, SortOrder2.SIZE_MAX_MIN -> R.string.files_sort_size
                                    SortOrder2.TIME, SortOrder2.TIME_MIN_MAX, SortOrder2.TIME_MAX_MIN -> R.string.files_sort_time
                                }
                            )
                        )
                        append(": (")
                        append(
                            when (sortOrder) {
                                SortOrder2.NAME -> fragment.getString(R.string.files_sort_name)
                                SortOrder2.AZ -> fragment.getString(R.string.files_sort_az)
                                SortOrder2.ZA -> fragment.getString(R.string.files_sort_za)
                                SortOrder2.SIZE -> fragment.getString(R.string.files_sort_size)
                                SortOrder2.SIZE_MIN_MAX -> fragment.getString(R.string.files_sort_size_min_max)
                                SortOrder2.SIZE_MAX_MIN -> fragment.getString(R.string.files_sort_size_max_min)
                                SortOrder2.TIME -> fragment.getString(R.string.files_sort_time)
                                SortOrder2.TIME_MIN_MAX -> fragment.getString(R.string.files_sort_time_min_max)
                                SortOrder2.TIME_MAX_MIN -> fragment.getString(R.string.files_sort_time_max_min)
                            }
                        )
                        append(')')
                    }
                }
                textView.text = sortText

                // The refresh button and the stroked tag bar appear only while a sort order is
                // set.
                binding.refreshButton.visibility = if (sortOrder == null) View.GONE else View.VISIBLE
                binding.tagBar.setBackgroundResource(if (sortOrder == null) R.drawable.bg_corner_20_white else R.drawable.bg_corner_20_white_stroked)

                val viewModel = fragment.viewModel

                // AZ, ZA and the four min-max variants sort selectedItems in place with
                // SortComparator codes 9 to 14; NAME, SIZE, TIME and null keep the current order.
                // Lists of 0 or 1 items are not sorted, and an unset selectedItems throws on !!.
                val newSet = when (sortOrder) {
                    SortOrder2.AZ -> {
                        val oldSet = viewModel.selectedItems.value!!
                        if (oldSet.size > 1) {
                            oldSet.sortWith(SortComparator(9))
                        }
                        oldSet
                    }

                    SortOrder2.ZA -> {
                        val oldSet = viewModel.selectedItems.value!!
                        if (oldSet.size > 1) {
                            oldSet.sortWith(SortComparator(10))
                        }
                        oldSet
                    }

                    SortOrder2.SIZE_MIN_MAX -> {
                        val oldSet = viewModel.selectedItems.value!!
                        if (oldSet.size > 1) {
                            oldSet.sortWith(SortComparator(13))
                        }
                        oldSet
                    }

                    SortOrder2.SIZE_MAX_MIN -> {
                        val oldSet = viewModel.selectedItems.value!!
                        if (oldSet.size > 1) {
                            oldSet.sortWith(SortComparator(14))
                        }
                        oldSet
                    }

                    SortOrder2.TIME_MIN_MAX -> {
                        val oldSet = viewModel.selectedItems.value!!
                        if (oldSet.size > 1) {
                            oldSet.sortWith(SortComparator(11))
                        }
                        oldSet
                    }

                    SortOrder2.TIME_MAX_MIN -> {
                        val oldSet = viewModel.selectedItems.value!!
                        if (oldSet.size > 1) {
                            oldSet.sortWith(SortComparator(12))
                        }
                        oldSet
                    }

                    else -> viewModel.selectedItems.value
                }
                // Re-sets the same list so that selectedItems observers run with the new order.
                viewModel.selectedItems.value = newSet
                // The adapter may not have been created yet
                val adapter = try {
                    fragment.adapter
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // A full redraw is used because the in-place sort gives no per-row change
                // positions.
                adapter?.notifyDataSetChanged()
            }

            4 -> {
                val item = p1 as FileItem
                // The activity must be a BaseFileManagerActivity, or the cast throws; the file is
                // then opened off the main thread by BackgroundExecutor.
                val activity = fragment.requireActivity() as BaseFileManagerActivity
                val path = item.path
                val metadata = HashMap<String, Boolean>()
                val fileOpener =
                    FileOpener(activity, path, "", metadata)
                BackgroundExecutor.execute(fileOpener)
            }

            5 -> {
                val item = p1 as FileItem
                // Same as kind 4; kind 4 is the instance the final branch gives the adapter as its
                // click handler.
                val activity = fragment.requireActivity() as BaseFileManagerActivity
                val path = item.path
                val metadata = HashMap<String, Boolean>()
                val fileOpener =
                    FileOpener(activity, path, "", metadata)
                BackgroundExecutor.execute(fileOpener)
            }

            6 -> {
                val sortOrder = p1 as SortOrder2
                val viewModel = fragment.viewModel
                // Receives the order picked in the sort sheet opened by FileDetailsClickListener
                // kind 6.
                viewModel.result.value = sortOrder
            }

            7 -> {
                val sources = p1 as List<String>
                val viewModel = fragment.viewModel
                // Receives the folder names picked in the filter sheet opened by
                // FileDetailsClickListener kind 8.
                viewModel.state.value = sources
            }

            8 -> {
                val states = p1 as List<String>
                val viewModel = fragment.viewModel
                val binding: MainToolbarBinding = fragment.binding
                val count = states.size
                // Shows "All" with no folder chosen, otherwise the count, so three chosen folders
                // give "3".
                binding.titleText.text = buildString {
                    if (count == 0) {
                        append("All")
                    } else {
                        append(count)
                    }
                }
                binding.filterButton.setBackgroundResource(if (count == 0) R.drawable.bg_corner_20_white else R.drawable.bg_corner_20_white_stroked)
                val backups = ArrayList<FileItem>()
                // Concatenates the chosen folders' files in the order of the list; a name missing
                // from the map adds nothing.
                states.forEach { state ->
                    val newDataSet = viewModel.errorMessage.value ?: HashMap()
                    val backups1 = newDataSet.getOrDefault(state, ArrayList<FileItem>())

                    backups.addAll(backups1)
                }
                // An empty choice restores the whole section list.
                if (states.isEmpty()) {
                    viewModel.selectedItems.value = viewModel.items.value
                } else {
                    viewModel.selectedItems.value = backups
                }
                // Re-setting result to its own value makes its observers run again with the new
                // selectedItems.
                viewModel.result.value = viewModel.result.value
            }

            9 -> {
                val symbol = p1 as String?
                val viewModel = fragment.viewModel
                // Search runs only while refreshing is true and the text is non-empty, matching
                // names case-insensitively, so "img" matches "IMG_01.jpg"; a null items list gives
                // an empty result.
                if (viewModel.refreshing.value == true && !symbol.isNullOrEmpty()) {
                    val oldDataSet = viewModel.items.value
                    val newDataSet = oldDataSet?.run {
                        filterTo(ArrayList()) { item ->
                            item.name.contains(symbol, true)
                        }
                    } ?: ArrayList()
                    viewModel.pendingItems.value = newDataSet;
                } else {
                    viewModel.pendingItems.value = ArrayList()
                }
            }

            10 -> {
                val dataSet = p1 as ArrayList<FileItem>
                val viewModel = fragment.viewModel
                val searchOn = viewModel.refreshing.value
                // Kind 10 rebuilds the adapter only in search mode and kind 11 only outside it, so
                // a list for the other mode is dropped; a null refreshing matches neither.
                if (searchOn == true) {
                    fragment.setupAdapter(dataSet)
                }
            }

            11 -> {
                val dataSet = p1 as ArrayList<FileItem>
                val viewModel = fragment.viewModel
                val searchOn = viewModel.refreshing.value
                if (searchOn == false) {
                    fragment.setupAdapter(dataSet)
                }
            }

            else -> {
                // true shows pendingItems (search results), false shows selectedItems; !! throws
                // if the chosen list is unset. A fresh adapter is built on every call, with kind 4
                // opening the tapped file and the fragment as its listener.
                val searchOn = p1 as Boolean
                val activity = (fragment.requireActivity()) as BaseFileManagerActivity
                val viewModel = fragment.viewModel
                val newDataSet = if (searchOn) viewModel.pendingItems else viewModel.selectedItems
                val oldDataSet = newDataSet.value!!
                val clickListener = FileDetailsCallback(fragment, 4)
                val adapter = FileManagerAdapter(activity, oldDataSet, clickListener)
                fragment.adapter = adapter
                adapter.listener = fragment
                val binding: MainToolbarBinding = fragment.binding
                val recyclerView: RecyclerView = binding.recyclerView
                recyclerView.adapter = adapter
            }
        }
        return Unit
    }

}
