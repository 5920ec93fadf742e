package app.fileops

import android.os.Build
import app.licenses.ThirdPartyLicense
import app.model.FileItem
import app.usage.AppUsageData
import app.usage.UsageInterval

/**
 * The file-list orders by [kind]: 9 name A-Z, 10 name Z-A (both ignoring case), 11 oldest first,
 * 12 newest first, 13 smallest first, 14 largest first.
 * The apps-list orders: 15 name A-Z, 18 name Z-A, 17 week time up, 20 week time down, and, built
 * with the list's fragment, 16 storage size up and 19 storage size down.
 * The licences list orders: 1 library name A-Z, ignoring case.
 */
class SortComparator(val kind: Int) : Comparator<Any> {
    var fragment: Any? = null

    constructor(fragment: Any, kind: Int) : this(kind) {
        this.fragment = fragment
    }

    override fun compare(a: Any, b: Any): Int =
        if (kind == 1) (a as ThirdPartyLicense).libraryName.compareTo((b as ThirdPartyLicense).libraryName, true)
        else if (kind in 15..20) compareApps(a as AppUsageData, b as AppUsageData) else compareFiles(a as FileItem, b as FileItem)

    private fun compareFiles(a: FileItem, b: FileItem): Int = when (kind) {
        9 -> a.name.compareTo(b.name, true)
        10 -> b.name.compareTo(a.name, true)
        11 -> a.lastModified.compareTo(b.lastModified)
        12 -> b.lastModified.compareTo(a.lastModified)
        13 -> a.size.compareTo(b.size)
        else -> b.size.compareTo(a.size)
    }

    private fun compareApps(a: AppUsageData, b: AppUsageData): Int = when (kind) {
        15 -> (a.appName ?: "").compareTo(b.appName ?: "", true)
        18 -> (b.appName ?: "").compareTo(a.appName ?: "", true)
        16 -> appSize(a).compareTo(appSize(b))
        19 -> appSize(b).compareTo(appSize(a))
        17 -> weekTime(a).compareTo(weekTime(b))
        else -> weekTime(b).compareTo(weekTime(a))
    }

    /** App, data and cache bytes, plus external cache from Android 12 on (as the list shows it). */
    private fun appSize(app: AppUsageData): Long {
        val stats = app.storageStats ?: return 0L
        val size = stats.appBytes + stats.dataBytes + stats.cacheBytes
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) size + stats.externalCacheBytes else size
    }

    private fun weekTime(app: AppUsageData): Long = app.timeUsage[UsageInterval.WEEK]?.totalTimeInForeground ?: 0L
}
