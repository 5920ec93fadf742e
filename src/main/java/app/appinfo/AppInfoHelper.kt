/*
 * Collects per-app details (requested permissions, storage, network and usage statistics,
 * external-storage and auto-start access) and keeps scan results in table_appinfo. One class plays
 * several roles, chosen by type at construction. The untyped fields target, tag and payload mean
 * different things in each role, so each method depends on its role's layout, and calling it on
 * another role fails with a ClassCastException. The database methods open the writable database
 * from the helper in tag on first use and keep it in target. The task role hands one queued task
 * at a time to a single-thread executor, and the list role keeps apps in payload for
 * loadUsageStats to annotate.
 */
package app.appinfo

import app.data.AppDatabaseHelper
import app.component.AppDatabase
import app.model.PkgInfo
import app.model.ScanItem
import app.service.AutoStartIntents
import app.usage.AppListView
import app.usage.AppUsageData
import app.usage.NetworkUsage
import app.usage.UsageInterval
import app.webbridge.JsBridgeTask
import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import android.os.Process
import android.os.storage.StorageManager
import android.provider.Settings
import android.util.Base64
import android.util.Log
import androidx.media3.ui.p_2
import app.log.logException
import com.utils.antivirustoolkit.R
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.zip.Adler32
import app.util.ContextUtils

class AppInfoHelper {
    
    /** Selects which role this instance plays; the other fields are read according to it. */
    @JvmField
    val type: Int
    
    /** Context, open database, executor or name, depending on [type]. */
    @JvmField
    var target: Any? = null
    
    /** Database helper, task queue, view, value chain or list, depending on [type]. */
    @JvmField
    var tag: Any? = null
    
    /** Query columns, current task, scheduler config or item list, depending on [type]. */
    @JvmField
    var payload: Any? = null
    
    /** The apps of the list role (type 6), filled by the list builder. */
    val cache: MutableList<AppUsageData>
        get() = payload as MutableList<AppUsageData>

    /**
     * Only type 5 is set up here: an empty task deque in tag, no current task in payload, and a
     * one-thread executor with an unbounded queue, so tasks run one at a time in the order given.
     * Any other type leaves all three fields null.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            5 -> {
                tag = ArrayDeque<JsBridgeTask>()
                payload = null
                target = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
            }
        }
    }
    
    /**
     * List role (type 6): payload starts as an empty list, which cache exposes and loadUsageStats
     * annotates. tag holds the view.
     */
    constructor(context: Context, fragment: AppListView) {
        type = 6
        target = context
        tag = fragment
        payload = mutableListOf<AppUsageData>()
    }
    
    /**
     * Auto-start role (type 3): tag gets a new list holding the shared auto-start intents in their
     * order, which openAutoStartSettings tries first to last. payload is an empty list that
     * showProtectedAppsDialog clears.
     */
    constructor(context: Context) {
        type = 3
        target = context
        val mutableList = mutableListOf<Intent>()
        tag = mutableList
        payload = mutableListOf<Any?>()
        tag?.let {
            val list: MutableList<Intent> = it as MutableList<Intent>
            list.addAll(AutoStartIntents.autoStartIntents as ArrayList<Intent>)
        }
    }
    
    /**
     * Sets each field as given. The database methods expect tag to be an AppDatabaseHelper, target
     * to be null or an open SQLiteDatabase, and payload to be the query columns, where null
     * selects every column.
     */
    constructor(target: Any?, tag: Any?, type: Int, payload: Any?) {
        this.type = type
        this.target = target
        this.tag = tag
        this.payload = payload
    }
    
    /**
     * Name role (type 4): tag and payload start on the same AppDatabase node, and toString walks
     * the chain after tag, printed under the name held in target.
     */
    constructor(name: String) {
        type = 4
        val appDatabase = AppDatabase(21, false)
        tag = appDatabase
        payload = appDatabase
        target = name
    }
    
    /**
     * Returns the stored scan row for the package's md5, or null when there is none or the query
     * fails. When several rows come back, only the last one counts, since each pass overwrites
     * item, and a mismatched last row gives null.
     */
    fun getAppInfoFromMd5(detail: PkgInfo) : ScanItem? {
        var item: ScanItem? = null
        try {
            if (target == null) {
                val dbHelper = tag as AppDatabaseHelper
                target = dbHelper.getWritableDatabase()
            }
            val cursor = (target as SQLiteDatabase).query("table_appinfo", payload as Array<String>?,
                    "md5 = ?", arrayOf(detail.md5), null, null, null)
            while (cursor.moveToNext()) {
                item = readAppInfoRow(cursor, detail)
            }
            cursor.close()
        } catch (exception: Exception) {
            logException(exception, StringBuilder("getAppInfoFromMD5 Exception: "))
        }
        return item
    }
    
    /**
     * True when the manage_external_storage app op is allowed for the app's uid, or when it is in
     * its default mode and the permission check for MANAGE_EXTERNAL_STORAGE returns granted. A
     * failing op check leaves MODE_IGNORED, which yields false.
     */
    fun isExternalStorageAllowed(applicationInfo: ApplicationInfo) : Boolean {
        val context = target as Context
        val appOpsManager = context.getSystemService("appops") as AppOpsManager
        var mode = AppOpsManager.MODE_IGNORED
        try {
            // From Android Q the string op is checked through unsafeCheckOpNoThrow; earlier
            // releases use checkOpNoThrow.
            mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                appOpsManager.unsafeCheckOpNoThrow("android:manage_external_storage",
                        applicationInfo.uid, applicationInfo.packageName)
            else
                appOpsManager.checkOpNoThrow("android:manage_external_storage", applicationInfo.uid,
                        applicationInfo.packageName)
        } catch (exception: Exception) {
            // the mode stays "ignored"
        }
        return mode == AppOpsManager.MODE_ALLOWED ||
                mode == AppOpsManager.MODE_DEFAULT &&
                context.checkPermission(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE, Process.myPid(),
                        applicationInfo.uid) == PackageManager.PERMISSION_GRANTED
    }
    
    /**
     * Takes the next queued task, records it in payload as the current one and runs it on the
     * single-thread executor. With an empty deque, payload becomes null and nothing runs.
     */
    fun runNextTask() {
        val poll = (tag as ArrayDeque<JsBridgeTask>).poll()
        payload = poll
        if (poll != null) {
            poll.executeOnExecutor(target as ThreadPoolExecutor?)
        }
    }
    
    /**
     * Writes every item in one transaction through a single compiled REPLACE statement, which
     * first removes any row that clashes with the new one on a unique constraint. Items with a
     * null or empty signature are skipped. Any exception skips setTransactionSuccessful, so the
     * finally block rolls the whole batch back.
     */
    fun batchInsertScanResults(list: ArrayList<ScanItem>) {
        try {
            if (target == null) {
                val dbHelper = tag as AppDatabaseHelper
                target = dbHelper.getWritableDatabase()
            }
            (target as SQLiteDatabase).beginTransaction()
            val writableDatabase = (target as SQLiteDatabase).compileStatement("""REPLACE INTO table_appinfo (md5, risk_score, virus_name, upload, deep_scan, summary_zh, summary_en, category_zh, category_en)VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);""")
            // use closes the compiled statement even when a bind or execute throws.
            writableDatabase.use {
            for (scanItem in list) {
                if (!ContextUtils.isNullOrEmpty(scanItem.signature)) {
                    writableDatabase.bindString(1, scanItem.signature)
                    writableDatabase.bindLong(2, scanItem.rank.toLong())
                    writableDatabase.bindString(3, scanItem.appName ?: "")
                    writableDatabase.bindLong(4, scanItem.versionCode.toLong())
                    writableDatabase.bindLong(5, scanItem.targetSdk.toLong())
                    // A null activities or services array binds empty strings. Otherwise index 0
                    // goes to the zh column and index 1 to the en column, the same order
                    // readAppInfoRow reads them back in.
                    writableDatabase.bindString(6, scanItem.activities.let { if (it != null) it[0] else "" })
                    writableDatabase.bindString(7, scanItem.activities.let { if (it != null) it[1] else "" })
                    writableDatabase.bindString(8, scanItem.services.let { if (it != null) it[0] else "" })
                    writableDatabase.bindString(9, scanItem.services.let { if (it != null) it[1] else "" })
                    writableDatabase.execute()
                }
                // Bindings are cleared after every item, skipped ones too, so no value carries
                // into the next row.
                writableDatabase.clearBindings()
            }
            }
            (target as SQLiteDatabase).setTransactionSuccessful()
        } catch (exception: Exception) {
            Log.e("TL", "batchInsertCloudScanResult Exception: "
                    + exception.message)
        } finally {
            // If opening the database failed, target is still null and endTransaction does
            // nothing.
            endTransaction(target as SQLiteDatabase?)
        }
    }
    
    /**
     * Deletes every row of table_appinfo inside a transaction. A failure is only logged, and the
     * rollback leaves the table as it was.
     */
    fun clearAppInfoCache() {
        try {
            if (target == null) {
                val dbHelper = tag as AppDatabaseHelper
                target = dbHelper.getWritableDatabase()
            }
            (target as SQLiteDatabase).beginTransaction()
            (target as SQLiteDatabase).compileStatement("DELETE FROM table_appinfo").execute()
            (target as SQLiteDatabase).setTransactionSuccessful()
        } catch (exception: Exception) {
            Log.e("TL", "clearAppInfoCache Exception: "
                    + exception.message)
        } finally {
            endTransaction(target as SQLiteDatabase?)
        }
    }
    
    /**
     * Clears the payload list, then shows a cancellable dialog naming the device manufacturer and
     * this app. The positive button's listener is built from this helper and the context.
     */
    fun showProtectedAppsDialog() {
        (payload as MutableList<*>).clear()
        val context = target as Context
        AlertDialog.Builder(context)
                .setTitle(Build.MANUFACTURER + " " + "Protected Apps")
                .setMessage(String.format("%s " + "requires to be enabled in 'Protected Apps' to function properly.%n",
                        context.getString(R.string.app_name)))
                .setPositiveButton("Go to settings", p_2(
                        0x1, this, context))
                .setCancelable(true)
                .show()
    }
    
    /**
     * Maps each permission the package requests to whether it is granted now, in the order the
     * package info lists them. A package that requests none gives an empty map, and an unknown
     * package throws NameNotFoundException.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getRequestedPermissions(packageName: String): LinkedHashMap<String, Boolean> {
        val context = target as Context
        val info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
        val permissionsMap = LinkedHashMap<String, Boolean>()
        if (info != null) {
            info.requestedPermissions?.forEach { item ->
                val isGranted =
                        context.getPackageManager().checkPermission(
                                item, info.packageName) == PackageManager.PERMISSION_GRANTED
                permissionsMap[item] = isGranted
            }
        }
        return permissionsMap
    }
    
    /**
     * Storage stats for the package on the default volume under the calling user. Any exception is
     * printed and null is returned.
     */
    fun queryStorageStats(packageName: String): StorageStats? {
        try {
            val context = target as Context
            val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE)
                    as StorageStatsManager
            return storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT,
                    packageName, Process.myUserHandle())
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }
    
    /**
     * On the listed brands, the answer comes from a reflective checkOpNoThrow call with op 10008
     * for this app, true only for MODE_ALLOWED. If reflection or the call fails, every listed
     * brand except oppo and realme counts as allowed. Any other brand always returns true. The
     * brand is lower-cased first, so Xiaomi matches xiaomi.
     */
    fun isVendorAutoStartAllowed(): Boolean {
        val context = target as Context
        when (Build.BRAND.lowercase(Locale.ROOT)) {
            "asus", "xiaomi", "poco", "redmi", "letv", "honor", "oppo", "vivo", "nokia", "samsung",
            "oneplus", "realme" -> {
                try {
                    val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE)
                            as AppOpsManager
                    val method = AppOpsManager::class.java.getMethod("checkOpNoThrow",
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java)
                    val result = method.invoke(appOpsManager, 10008, Process.myUid(),
                            context.packageName) as Int
                    return result == AppOpsManager.MODE_ALLOWED
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    return Build.BRAND.lowercase(Locale.ROOT) != "oppo"
                            && Build.BRAND.lowercase(Locale.ROOT) != "realme"
                }
            }
            else -> {
                return true
            }
        }
    }
    
    /**
     * Opens the vendor's auto-start settings: the first of the auto-start intents (type 3) that an
     * installed activity answers is started; when none does, nothing opens.
     */
    fun openAutoStartSettings() {
        val context = target as Context
        for (intent in tag as MutableList<Intent>) {
            if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                // A copy of the intent gets FLAG_ACTIVITY_NEW_TASK, so the shared list entry stays
                // untouched and the activity can be started from a context that is not an
                // activity.
                context.startActivity(Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            }
        }
    }
    
    /**
     * Fills each app's timeUsage for DAY, WEEK and MONTH from three queries that end now and start
     * one day, one week and one month back. The first entry with the same package name is used,
     * and an app with no match keeps what it already had for that interval.
     */
    fun loadUsageStats() {
        val context = target as Context
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val daysUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, calendar.timeInMillis,
                Calendar.getInstance().timeInMillis)
    
        val weekCalendar = Calendar.getInstance()
        weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        val weeksUStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_WEEKLY, weekCalendar.timeInMillis,
                Calendar.getInstance().timeInMillis)
    
        val monthCalendar = Calendar.getInstance()
        monthCalendar.add(Calendar.MONTH, -1)
        val monthsUStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_MONTHLY, monthCalendar.timeInMillis,
                Calendar.getInstance().timeInMillis)
    
        for (stats in payload as MutableList<AppUsageData>) {
            val dUStats = daysUsageStats.find { it.packageName == stats.packageName }
            dUStats?.let {
                stats.timeUsage[UsageInterval.DAY] = it
            }
    
            val wkUStats = weeksUStats.find { it.packageName == stats.packageName }
            wkUStats?.let {
                stats.timeUsage[UsageInterval.WEEK] = it
            }
    
            val moUStats = monthsUStats.find { it.packageName == stats.packageName }
            moUStats?.let {
                stats.timeUsage[UsageInterval.MONTH] = it
            }
        }
    }
    
    /**
     * For each interval, sums received and sent bytes over every Wi-Fi and mobile bucket for the
     * app's uid, from one interval back up to now; for WEEK that is the last seven days. An
     * exception ends the loop, so the map then holds only the intervals finished before it, in
     * DAY, WEEK, MONTH order.
     */
    fun queryNetworkStats(info: ApplicationInfo): LinkedHashMap<UsageInterval, NetworkUsage> {
        val usageStatsMap = LinkedHashMap<UsageInterval, NetworkUsage>()
        try {
            val context = target as Context
            val networkStatsManager = context.getSystemService(
                    Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
            val uids = info.uid
    
            val intervals = mutableListOf<UsageInterval>()
            intervals.add(UsageInterval.DAY)
            intervals.add(UsageInterval.WEEK)
            intervals.add(UsageInterval.MONTH)
            // DAY, WEEK and MONTH are queried; the LinkedHashMap keeps that order.
            intervals.forEach { usageInterval ->
                val calendar = Calendar.getInstance()
                val `when` = when (usageInterval) {
                    UsageInterval.WEEK -> Calendar.WEEK_OF_YEAR
                    UsageInterval.MONTH -> Calendar.MONTH
                    else -> Calendar.DAY_OF_YEAR
                }
                calendar.add(`when`, -1)
    
                // A null subscriber id is passed for both network types.
                val wifiNetworkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI,
                        null, calendar.timeInMillis, Calendar.getInstance().timeInMillis, uids)
    
                // The mobile window takes its own start and end times, read a moment after the
                // Wi-Fi ones.
                val calendar2 = Calendar.getInstance()
                calendar2.add(`when`, -1)
    
                val mobileNetworkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE,
                        null, calendar2.timeInMillis, Calendar.getInstance().timeInMillis, uids)
    
                var mobileReceivedData: Long = 0
                var mobileSentData: Long = 0
                var wifiReceivedData: Long = 0
                var wifiSentData: Long = 0
                var bucket = NetworkStats.Bucket()
                while (mobileNetworkStats.hasNextBucket()) {
                    mobileNetworkStats.getNextBucket(bucket)
                    mobileReceivedData += bucket.rxBytes
                    mobileSentData += bucket.txBytes
                }
                mobileNetworkStats.close()
                bucket = NetworkStats.Bucket()
                while (wifiNetworkStats.hasNextBucket()) {
                    wifiNetworkStats.getNextBucket(bucket)
                    wifiReceivedData += bucket.rxBytes
                    wifiSentData += bucket.txBytes
                }
                wifiNetworkStats.close()
                val networkUsage = NetworkUsage()
                networkUsage.packageName = info.packageName
                networkUsage.bytesSentWifi = wifiSentData
                networkUsage.bytesReceivedWifi = wifiReceivedData
                networkUsage.bytesSentMobile = mobileSentData
                networkUsage.bytesReceivedMobile = mobileReceivedData
                usageStatsMap[usageInterval] = networkUsage
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return usageStatsMap
    }
    
    /**
     * Opens the system app-details screen for packageId through a package: URI. target must be a
     * Context that can start activities.
     */
    fun openAppSettings(packageId: String) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:$packageId")
        intent.data = uri
        (target as Context).startActivity(intent)
    }
    
    /**
     * Only the name role has its own text form; every other type uses Object's.
     */
    override fun toString(): String {
        when (type) {
            4 -> {
                // name{value, value, ...}, arrays rendered by their contents
                val sb = StringBuilder(32)
                sb.append(target as String)
                sb.append('{')
                // The walk starts at the node after tag and prints each node's previous field,
                // separated by commas.
                var node: AppDatabase? = (tag as AppDatabase).next as AppDatabase?
                var separator = ""
                while (node != null) {
                    val value: Any? = node.previous
                    sb.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // Wrapping the value in a one-element array lets deepToString render
                        // nested arrays. An int array of 1 and 2 gives [[1, 2]], and dropping the
                        // outer brackets leaves [1, 2].
                        val text = Arrays.deepToString(arrayOf(value))
                        sb.append(text, 1, text.length - 1)
                    } else {
                        sb.append(value)
                    }
                    node = node.next as AppDatabase?
                    separator = ", "
                }
                sb.append('}')
                return sb.toString()
            }
            else ->
                return super.toString()
        }
    }
    
    /**
     * Ends a transaction begun on the database, committing only if it was marked successful. A
     * null database is ignored, any failure is swallowed, and calls are synchronized on this
     * helper.
     */
    @Synchronized
    fun endTransaction(database: SQLiteDatabase?) {
        if (database != null) {
            try {
                database.endTransaction()
            } catch (exception: Exception) {
                exception.localizedMessage
            }
        }
    }
    
    companion object {
        
        /**
         * Builds a ScanItem from the package details, then fills it from the cursor row only when
         * the row's md5 equals the package's md5 ignoring case, so ABC matches abc. A null or
         * different md5 returns null.
         */
        @JvmStatic
        fun readAppInfoRow(cursor: Cursor, detail: PkgInfo): ScanItem? {
            val item = ScanItem(detail.pkgName, detail.md5)
            item.apply {
                apkSize = detail.pkgSize
                apkPath = detail.pkgPath
                versionName = detail.appName
            }
            val md5 = cursor.getString(cursor.getColumnIndex("md5"))
            if (md5 == null || !md5.equals(detail.md5, ignoreCase = true)) {
                item.apply {
                    rank = -0x1
                    appName = ""
                }
                return null
            }
            item.apply {
                // Columns map to fields: risk_score to rank, virus_name to appName, the summaries
                // to activities and the categories to services.
                rank = cursor.getInt(cursor.getColumnIndex("risk_score"))
                appName = cursor.getString(cursor.getColumnIndex("virus_name"))
                activities = arrayOf(cursor.getString(cursor.getColumnIndex("summary_zh")),
                        cursor.getString(cursor.getColumnIndex("summary_en")))
                services = arrayOf(cursor.getString(cursor.getColumnIndex("category_zh")),
                        cursor.getString(cursor.getColumnIndex("category_en")))
            }
            return item
        }
    }
}
