/*
 * Groups per-app details: package info, name, icon, permission flags, storage stats, and time and
 * network usage keyed by UsageInterval. The default maps are linked, so entries keep insertion
 * order, and appName is the only field with no default.
 */
package app.usage

import android.app.usage.StorageStats
import android.app.usage.UsageStats
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

data class AppUsageData(
    val appInfo: ApplicationInfo? = null,
    @JvmField val appName: String?,
    val appIcon: Drawable? = null,
    val packageName: String? = null,
    val appPermissionsMap: MutableMap<String, Boolean> = linkedMapOf<String, Boolean>(),
    val timeUsage: MutableMap<UsageInterval, UsageStats> = linkedMapOf<UsageInterval, UsageStats>(),
    val networkUsage: Map<UsageInterval, NetworkUsage> = linkedMapOf<UsageInterval, NetworkUsage>(),
    val storageStats: StorageStats? = null
)
