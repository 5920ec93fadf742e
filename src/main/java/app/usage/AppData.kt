package app.usage

import android.app.usage.StorageStats
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

/**
 * Each instance gets its own LinkedHashMap defaults, so entries keep insertion order and instances
 * never share a map.
 */
data class AppUsageData(
    val appInfo: ApplicationInfo? = null,
    val appName: String?,
    val appIcon: Drawable? = null,
    val packageName: String? = null,
    val appPermissionsMap: MutableMap<String, Boolean?> = linkedMapOf<String, Boolean?>(),
    val timeUsage: MutableMap<String, Long> = linkedMapOf<String, Long>(),
    val networkUsage: MutableMap<String, Long> = linkedMapOf<String, Long>(),
    val storageStats: StorageStats? = null
)
