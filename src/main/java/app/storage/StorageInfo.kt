/*
 * Reads device memory and storage figures through the system services of the stored context, and
 * also serves as a javax.inject Provider that hands out the ConnectivityManager. getMemoryStats
 * and getStorageStats build enum-keyed maps of display strings. getStorageStats calls
 * getInstalledAppsSize and the companion's dirSize for parts of its breakdown, then gets the
 * system and other shares by subtraction. Byte counts become GB through toDecimalGb or toBinaryGb,
 * which cut the value to two decimals. Every instance method dereferences context with !!, so the
 * context must be set before any call.
 */
package app.storage

import android.app.ActivityManager
import android.app.usage.ExternalStorageStats
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Environment
import android.os.storage.StorageManager
import android.text.format.Formatter

import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.EnumMap
import java.util.Locale
import java.util.UUID

import app.memory.MemoryMetric
import app.cloud.SectionUtils
import javax.inject.Provider

/**
 * Type 12 is the DI graph's application module (its context is the application); type 9 gives the
 * memory and storage figures. The no-argument constructor sets type 10 and no context.
 */
class StorageInfo : Provider<ConnectivityManager?> {


     @JvmField var context: Context? = null
     val type: Int

    constructor() {
        this.type = 10
    }

    constructor(context: Context?, type: Int) {
        this.context = context;
        this.type = type
    }

    /**
     * Throws NullPointerException when context is null, as it is after the no-argument
     * constructor.
     */
    override fun get(): ConnectivityManager? {
        return context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /**
     * Sums data (cache included) and app bytes of every installed package whose stats can be read
     * on the default volume for the current user. The result is in binary GB, cut to two decimals.
     */
    fun getInstalledAppsSize(): Double {
        val allPackages = context!!.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        var total = 0L

        // A package whose stats query throws is logged and skipped, so it adds nothing to the
        // total; an empty package list gives 0.0.
        allPackages.forEach {
            var stats: StorageStats? = null
            val packageName = it.packageName
            try {
                val storageStatsManager = context!!.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
                stats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, android.os.Process.myUserHandle());

            } catch (e: Exception){
                e.printStackTrace()
            }

            if (stats != null) total += stats.dataBytes + stats.appBytes

        }
        // For example, 3,221,225,472 bytes divided by 1,073,741,824 gives 3.0.
        return toBinaryGb(total)
    }

    //storage rams
    fun getMemoryStats() : EnumMap<MemoryMetric, String> {
        val stats = EnumMap<MemoryMetric, String>(MemoryMetric::class.java)
        val activityManager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // These use powers of 1000, unlike the binary figures in getStorageStats; for example,
        // 3,456,789,012 bytes gives 3.45.
        val freeMem = toDecimalGb(memoryInfo.availMem)
        val usedMem = toDecimalGb(memoryInfo.totalMem - memoryInfo.availMem)
        val totalMem = toDecimalGb(memoryInfo.totalMem)
        // The percentage comes from the already-truncated GB values. For example, with 2.5 used of
        // 7.8, the ratio times 100 is about 32.05 before it goes to roundToInt.
        val percentage = SectionUtils.roundToInt((usedMem / totalMem) * 100)
        val lowMem = memoryInfo.lowMemory
        val threshold = toDecimalGb(memoryInfo.threshold)

        stats[MemoryMetric.FREE] = freeMem.toString() + "GB"
        stats[MemoryMetric.USED] = usedMem.toString() + "GB"
        stats[MemoryMetric.TOTAL] = totalMem.toString() + "GB"
        stats[MemoryMetric.LOW_MEMORY] = lowMem.toString()
        stats[MemoryMetric.THRESHOLD] = threshold.toString() + "GB"
        stats[MemoryMetric.PERCENTAGE] = "$percentage%"

        return stats
    }

    fun getStorageStats() : EnumMap<StatusModel, String> {
        val stats = EnumMap<StatusModel, String>(StatusModel::class.java)
        val storageStatsManager = context!!.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager?
        val storageManager = context!!.getSystemService(Context.STORAGE_SERVICE) as StorageManager?

        storageManager!!.storageVolumes.forEach {
            try {
                val tmpUUID = it.uuid
                // A volume with a null uuid, or one UUID.fromString rejects, is queried as
                // UUID_DEFAULT.
                val uuid  = if (tmpUUID != null) {
                    try {
                        UUID.fromString(tmpUUID)
                    } catch (ex: Exception) {
                        StorageManager.UUID_DEFAULT
                    }
                } else {
                    StorageManager.UUID_DEFAULT
                }
                // Each call to getFreeBytes or getTotalBytes is a separate query, so free and
                // total may be read more than once for the same volume.
                stats[StatusModel.FREE] = Formatter.formatShortFileSize(context, storageStatsManager!!.getFreeBytes(uuid))
                stats[StatusModel.TOTAL] = Formatter.formatShortFileSize(context, storageStatsManager.getTotalBytes(uuid))
                stats[StatusModel.USED] = Formatter.formatShortFileSize(context, storageStatsManager.getTotalBytes(uuid) - storageStatsManager.getFreeBytes(uuid))
                val percent = SectionUtils.roundToInt(((storageStatsManager.getTotalBytes(uuid) - storageStatsManager.getFreeBytes(uuid)).toDouble() / storageStatsManager.getTotalBytes(uuid).toDouble()) * 100)
                stats[StatusModel.PERCENTAGE] = "$percent%"

                val storageStats: ExternalStorageStats?
                val user = android.os.Process.myUserHandle()
                // If this block throws, the map keeps only FREE, TOTAL, USED and PERCENTAGE for
                // the volume.
                try {
                    storageStats = storageStatsManager.queryExternalStatsForUser(uuid, user)
                    var imagesTotalBytes = toBinaryGb(storageStats.imageBytes)
                    var audios = toBinaryGb(storageStats.audioBytes)
                    var videos = toBinaryGb(storageStats.videoBytes)
                    // getInstalledAppsSize queries every installed package again for each volume
                    // that reaches this point.
                    var apps = getInstalledAppsSize()
                    try {
                        val path = if(File("/storage/emulated/0").exists()){
                            "/storage/emulated/0"
                        }else{
                            Environment.getExternalStorageDirectory().absolutePath.trim('/')
                        }
                        // Counts every readable file under the shared storage root, found by
                        // recursive listing.
                        val documents = toBinaryGb(dirSize(File(path)))

                        val usedStorage = toBinaryGb(storageStatsManager.getTotalBytes(uuid) - storageStatsManager.getFreeBytes(uuid))

                        // These four keys are written before the parsing below, so a failure there
                        // leaves them in the map but SYSTEM and OTHER missing.
                        stats[StatusModel.APP] = apps.toString() + "GB"
                        stats[StatusModel.AUDIO] = audios.toString() + "GB"
                        stats[StatusModel.IMAGE] = imagesTotalBytes.toString() + "GB"
                        stats[StatusModel.VIDEO] = videos.toString() + "GB"

                        val formater = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
                        formater.roundingMode = RoundingMode.DOWN

                        // diff is the used space that apps do not account for. Nothing is clamped,
                        // so this value and the two below can be negative.
                        val diff = usedStorage - apps

                        // The US symbols give the dot decimal separator that parseDouble reads.
                        val systemApprox = java.lang.Double.parseDouble(formater.format(diff - documents))
                        // Example: used 50.0, apps 10.0 and documents 30.0 give diff 40.0 and
                        // system 10.0. With audio 1.0, images 2.0 and video 3.0, other is 40 − 1 −
                        // 2 − 3 − 10 = 24.0.
                        val other = java.lang.Double.parseDouble(formater.format(diff - audios - imagesTotalBytes - videos - systemApprox))

                        stats[StatusModel.SYSTEM] = systemApprox.toString() + "GB"
                        stats[StatusModel.OTHER] = other.toString() + "GB"


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return stats
    }

    companion object {
        @JvmStatic
        fun dirSize(dir: File): Long {
            var result: Long = 0
            // A missing path gives 0. An unreadable directory also adds 0, because listFiles
            // returns null for it.
            if (dir.exists()) {
                val fileArray = dir.listFiles()
                // In case of access restriction, fileArray can be null
                if (fileArray != null) {
                    for (i in fileArray.indices) {
                        // Recursive call if it's a directory
                        if (fileArray[i].isDirectory()) {
                            result += dirSize(fileArray[i])
                        } else {
                            // Sum the file size in bytes
                            result += fileArray[i].length()
                        }
                    }
                }
            }
            return result // return the file size
        }

        @JvmStatic
        fun toDecimalGb(value: Long): Double {
            // "#.##" drops trailing zeros and RoundingMode.DOWN truncates, so 1.999 becomes "1.99"
            // and 2.0 becomes "2". Both parse back to a double.
            val formater = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            formater.roundingMode = RoundingMode.DOWN
            return try {
                java.lang.Double.parseDouble(formater.format(value.toDouble() / 1000_000_000))
            } catch (e: Exception) {
                e.printStackTrace()
                // This fixed value is returned whenever formatting or parsing throws.
                1.55
            }
        }

        @JvmStatic
        fun toBinaryGb(value: Long): Double {
            val formater = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            formater.roundingMode = RoundingMode.DOWN
            return try {
                // 1024 * 1024 * 1024 is 1,073,741,824 and fits in an Int. The long is converted to
                // double first, so large byte counts do not overflow; for example, 1,610,612,736
                // bytes gives 1.5.
                java.lang.Double.parseDouble(formater.format(value.toDouble() / (1024 * 1024 * 1024)))
            } catch (e: Exception) {
                e.printStackTrace()
                1.55
            }
        }
    }
}
