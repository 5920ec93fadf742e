/*
 * Serves as a one-argument callback for the apps monitoring screen, where the integer action
 * decides how the argument is used. Action 0 stores a chosen sort order in the view model, and any
 * action other than 0, 1 or 2 stores a chosen permission list as the filter. Action 2 rebuilds the
 * fragment's items from the app cache, keeping apps that grant any selected permission, then
 * reassigns the current sort order. Action 1 updates the sort label and sorts the items. Once the
 * adapter exists, it also inserts a "native" ad entry after every chunk of nine apps and refreshes
 * the adapter.
 */
package app.monitoring.ui

import app.fileops.SortComparator
import app.usage.AppUsageData
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.apps_monitoring.AppsMonitoringFragment
import app.filter.AppPermission
import app.filter.SortOrder

/**
 * Apps per chunk before an ad entry; 20 apps split into chunks of 9, 9 and 2, each followed by one
 * ad.
 */
private const val NATIVE_ADS_SPLITTER = 9

class AppsMonitorCallback(private val fragment: AppsMonitoringFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (action) {
            0 -> {
                // The cast throws ClassCastException if anything but a SortOrder arrives.
                val sortValue = o as SortOrder
                fragment.viewModel.sortOrder.value = sortValue
            }
            2 -> {
                // Unchecked cast: element types are not verified until elements are used.
                val filterValues = o as List<AppPermission>
                val items = fragment.items
                val viewModel = fragment.viewModel

                // The title comes from the stored filter list, not filterValues: an empty or
                // absent list shows "All" with the plain background, otherwise the selected count
                // with the stroked one.
                val startCount = viewModel.appList.value?.size ?: 0
                val count = if(startCount == 0) "All" else startCount.toString()
                val binding = fragment.binding
                binding.titleView.text = count
                binding.filterLayout.setBackgroundResource(if(startCount == 0) R.drawable.bg_corner_20_white else R.drawable.bg_corner_20_white_stroked)

                items.clear()
                // Keeps an app when at least one selected permission maps to a key whose value is
                // true; a missing key or a false value does not count.
                val apps = viewModel.appManager.cache.toMutableList().let { list ->
                    list.filter { app ->
                        filterValues.any { permission ->
                            val value = AppsMonitoringFragment.getPermissionForFilter(permission)
                            if (app.appPermissionsMap.containsKey(value) && app.appPermissionsMap[value] == true) {
                                return@filter true
                            }
                            false
                        }
                    }
                }
                items.addAll(apps.toMutableList())
                // An empty selection matches no app, so the whole cache is added instead and no
                // filter means all apps.
                if (filterValues.isEmpty()) items.addAll(viewModel.appManager.cache.toMutableList())
                // Reassigning the same value still notifies sortOrder's observers, prompting them
                // to handle the rebuilt items.
                viewModel.sortOrder.value = viewModel.sortOrder.value
            }
            1 -> {
                val sortValue = o as SortOrder
                val items = fragment.items
                val binding = fragment.binding
                // The label is the group's string, a colon, then the option's own string in
                // parentheses.
                val titleView = when (sortValue) {
                    SortOrder.AZ, SortOrder.ZA, SortOrder.TITLE_NAME -> R.string.apps_sort_name
                    SortOrder.STORAGE_MIN, SortOrder.STORAGE_MAX, SortOrder.TITLE_STORAGE -> R.string.apps_sort_storage
                    SortOrder.TIME_MIN, SortOrder.TIME_MAX, SortOrder.TITLE_TIME -> R.string.apps_sort_time
                }
                binding.sortValueView.text = "${fragment.getString(titleView)}: ("+when (sortValue) {
                    SortOrder.TITLE_NAME -> R.string.apps_sort_name
                    SortOrder.AZ -> R.string.apps_sort_az
                    SortOrder.ZA -> R.string.apps_sort_za
                    SortOrder.TITLE_STORAGE -> R.string.apps_sort_storage
                    SortOrder.STORAGE_MIN -> R.string.apps_sort_storage_min_max
                    SortOrder.STORAGE_MAX -> R.string.apps_sort_storage_max_min
                    SortOrder.TITLE_TIME -> R.string.apps_sort_time
                    SortOrder.TIME_MIN -> R.string.apps_sort_time_min_max
                    SortOrder.TIME_MAX -> R.string.apps_sort_time_max_min
                }.let { fragment.getString(it) }+")"
                // TITLE_NAME, TITLE_STORAGE and TITLE_TIME leave the order unchanged. Lists of zero or one item skip
                // sorting.
                when (sortValue) {
                    SortOrder.AZ -> {
                        if (items.size > 1) items.sortWith(SortComparator(15))
                    }
                    SortOrder.ZA -> {
                        if (items.size > 1) items.sortWith(SortComparator(18))
                    }
                    SortOrder.STORAGE_MIN -> {
                        // Only the two storage orders pass the fragment to SortComparator.
                        if (items.size > 1) items.sortWith(SortComparator(fragment, 16))
                    }
                    SortOrder.STORAGE_MAX -> {
                        if (items.size > 1) items.sortWith(SortComparator(fragment, 19))
                    }
                    SortOrder.TIME_MIN -> {
                        if (items.size > 1) items.sortWith(SortComparator(17))
                    }
                    SortOrder.TIME_MAX -> {
                        if (items.size > 1) items.sortWith(SortComparator(20))
                    }
                    else -> {}
                }
                // the fragment's adapter is lateinit; nothing to refresh until it is set
                val adapter = try { fragment.adapter } catch (e: UninitializedPropertyAccessException) { null }
                if (adapter != null) {
                    // Drops ad entries from an earlier pass before re-chunking, so each run
                    // inserts a fresh set.
                    items.removeIf { usageData -> usageData.appName == "native" }
                    val apps: MutableList<AppUsageData> = ArrayList()
                    val count = items.size
                    // Ceiling division: 18 apps give 2 chunks, 19 give 3, and 0 gives none, so no
                    // ads are added.
                    val splitCount = count / NATIVE_ADS_SPLITTER + if (count % NATIVE_ADS_SPLITTER == 0) 0 else 1
                    val chunks: MutableList<MutableList<AppUsageData>> = ArrayList(splitCount)
                    var i = 0
                    while (i in 0..<count) {
                        // The last chunk takes what remains, e.g. 1 item when 19 apps leave 19 -
                        // 18.
                        val chunkSize = if (NATIVE_ADS_SPLITTER <= count - i) NATIVE_ADS_SPLITTER else count - i
                        val chunk: MutableList<AppUsageData> = ArrayList(chunkSize)
                        for (j in 0..<chunkSize) chunk.add(items[i + j])
                        chunks.add(chunk)
                        i += NATIVE_ADS_SPLITTER
                    }
                    // an ad placeholder follows every chunk of apps
                    for (list in chunks) {
                        apps.addAll(list)
                        apps.add(AppUsageData(appName = "native"))
                    }
                    // items is cleared and refilled in place, so the same list object now holds
                    // apps and ad entries.
                    items.clear()
                    items.addAll(apps)
                    // Whole-list refresh; with 20 apps the adapter now sees 23 entries.
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                // ToolbarClickListener uses action 3 for its filter dialog, which lands here.
                val newApps = o as List<AppPermission>
                fragment.viewModel.appList.value = newApps
            }
        }

    }

}
