/*
 * Scans the APK files of installed apps and reports a verdict for each one through a message
 * handler. Package names are resolved to their base and split APKs, leaving out density and
 * language splits. Info cached per path in the simplifiedapp table is reused; otherwise it is
 * built from PackageManager. The APKs are then hashed on a thread pool, matched against the local
 * app-info store, and any unknowns are posted to a cloud scan endpoint. That request is preceded
 * by a host verification call whose expiry is kept in the SDK shared preferences. Results, error
 * codes and stop signals all go out through postResult, and the cancelled flag is polled between
 * steps.
 */
package app.scanner;

import app.log.AppUtilsKt;
import app.log.DeviceInfoUtils;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import com.bumptech.glide.f;
import com.google.android.gms.ads.internal.util.p_2;
import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.l20;
import com.trustlook.sdk.job.TlJobService;
import com.utils.antivirustoolkit.R;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.di.TaggedHolder;
import app.appinfo.AppInfoHelper;
import app.cloud.Preconditions2;
import app.common.util.SystemUtils;
import app.component.AppDatabase;
import app.data.AppDatabaseHelper;
import app.data.SimplifiedPkgInfo;
import app.model.NameHolder;
import app.model.PkgInfo;
import app.model.Region;
import app.model.ScanItem;
import app.util.ContextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApkScanner {
    /**
     * Maps each Region constant to a base URL; it is filled once in the static initializer at the
     * end of the class.
     */
    public static final HashMap hostUrls;
    /**
     * Static, so every instance shares it; addBaseInfo sends it under the "ha" key.
     */
    public static String appKey;
    public Context context;
    /**
     * Must be non-null before the cloud request, but its value is then overwritten with the host
     * stored in shared preferences, so only its null check matters for the request URL.
     */
    public String hostUrl;
    /**
     * Receives every Message built by postResult; it has to be set before any scan, because
     * postResult calls sendMessage on it with no null check.
     */
    public l20 handler;
    /**
     * Only tested for null before the cloud request; a null region makes that request fail with
     * error code 1.
     */
    public Region region;
    /**
     * Read by auto-unboxing in scanPackages (once per package) and in scanAndUpload (before each
     * future.get, before the cloud request and per cloud result), so it must be non-null before a
     * scan starts.
     */
    public Boolean cancelled;
    /**
     * Passed to HttpURLConnection.setConnectTimeout for the verify call and to the g1_2
     * constructor for the scan call, so it is in milliseconds for the former.
     */
    public int connectTimeout;
    public f cacheHelper;
    /**
     * Used like connectTimeout, but through setReadTimeout, for the same two requests.
     */
    public int readTimeout;
    public int retryCount;

    /**
     * Turns a scan failure into the numeric code that scanAndUpload posts with message code 4; it
     * logs each case before returning.
     */
    public static int toErrorCode(Exception error) {
        StringBuilder ex;
        // HTTP failures return the status itself unless it is remapped below, so a 500 is posted
        // as 500 while a 403 becomes 8.
        if (error instanceof HttpRequestException) {
            ex = new StringBuilder("========== HTTP_REQUEST_EXCEPTION: ");
            int statusCode = ((HttpRequestException) error).statusCode;
            Log.e("TL", ex.append(statusCode).append(" ========").toString());
            // The remapped values line up with the codes posted elsewhere: 8 is also what a 403
            // from the verify call posts, and 502 and 504 both collapse to 9.
            if (statusCode == 403) {
                statusCode = 8;
            } else if (statusCode == 406) {
                statusCode = 2;
            } else if (statusCode == 504 || statusCode == 502) {
                statusCode = 9;
            }
            AppUtilsKt.logException(error, new StringBuilder("handleExceptions HttpRequestException: "));
            return statusCode;
        } else {
            // Each remaining type gets a fixed code: JSON 4, unknown host 6, socket timeout 7,
            // other I/O 5, anything else 0.
            if (error instanceof JSONException) {
                Log.e("TL", "========== JSON_EXCEPTION ========");
                AppUtilsKt.logException(error, ex = new StringBuilder().append("handleExceptions JSON_EXCEPTION: "));
                return 4;
            } else if (error instanceof UnknownHostException) {
                Log.e("TL", "========== NO NETWORK ========");
                AppUtilsKt.logException(error, ex = new StringBuilder().append("handleExceptions NO_NETWORK: "));
                return 6;
            } else if (error instanceof SocketTimeoutException) {
                Log.e("TL", "========== SOCKET TIMEOUT EXCEPTION ========");
                AppUtilsKt.logException(error, ex = new StringBuilder().append("handleExceptions SOCKET_TIMEOUT_EXCEPTION: "));
                return 7;
            } else if (error instanceof IOException) {
                Log.e("TL", "========== IO EXCEPTION ========");
                error.printStackTrace();
                AppUtilsKt.logException(error, ex = new StringBuilder().append("handleExceptions IO_EXCEPTION: "));
                return 5;
            } else {
                Log.e("TL", "========== UNKNOWN ERROR ========");
                error.printStackTrace();
                AppUtilsKt.logException(error, ex = new StringBuilder().append("handleExceptions UNKNOWN_ERROR: "));
                return 0;
            }
        }
    }

    // resolve the apk files (base and splits, without language splits) of the given packages
    public static ArrayList collectApkPaths(ApkScanner scanner0, ArrayList paths0) {
        // Unlike scanPackages, this only collects paths; it builds no package info and touches no
        // database. Its input holds package names, and its output holds absolute APK paths.
        ArrayList paths;
        File file;
        PackageManager packageManager = scanner0.context.getPackageManager();
        String[] localLanguages;
        paths = new ArrayList();
        Iterator iterator = paths0.iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES; only publicSourceDir is read here. The
                // base APK's parent directory is then listed to pick up its split APKs.
                String publicSourceDir = packageManager.getPackageInfo(path, 64).applicationInfo.publicSourceDir;
                File source = new File(publicSourceDir);
                String pathOfApp = source.getParent();
                File apkFiles = new File(pathOfApp);
                // listFiles returns null when the directory cannot be read, which is the case
                // handled just below.
                File[] files = apkFiles.listFiles();
                localLanguages = scanner0.context.getResources().getStringArray(R.array.languages);
                // When the directory cannot be listed, the base APK is added on its own if it
                // exists. Execution then reaches files2.length with a null array, the exception is
                // caught by the generic handler below, and the base path stays in the result.
                if (files == null) {
                    apkFiles.toString();
                    if (!source.exists()) {
                        continue;
                    }
                    if (!publicSourceDir.endsWith(".apk")) {
                        continue;
                    }
                    paths.add(publicSourceDir);
                }
                File[] files2 = files;
                int numberOfAPKs = files2.length;
                for (int i = 0; i < numberOfAPKs; ++i) {
                    file = files2[i];
                    // Names containing "dpi.apk" are density splits and are dropped. Every other
                    // APK is kept unless it matches a language from the languages resource array.
                    if (file.getName().endsWith(".apk") && !file.getName().contains("dpi.apk")) {
                        int j;
                        String name;
                        int length;
                        String[] strings = localLanguages;
                        length = strings.length;
                        j = 0;
                        while (j < length) {
                            name = strings[j];
                            // The match needs a dot on both sides. If "fr" is in the array,
                            // "split_config.fr.apk" is skipped, while a name that only contains
                            // "fr" somewhere else is kept.
                            if (file.getName().contains("." + name + ".apk")) {
                                file.getName();
                                break;
                            }
                            ++j;
                        }
                        // skip language split apks
                        if (j >= length) {
                            // The path is rebuilt from the base APK's parent directory, so every
                            // split is reported in the same directory as the base.
                            paths.add(pathOfApp + "/" + file.getName());
                        }
                    }
                }
            }
            catch (PackageManager.NameNotFoundException e) {
                // A package that is no longer installed is logged and left out; the remaining
                // packages are still processed.
                Log.e("TL", "Package Name Not Found: " + path + ", may not installed.");
            }
            catch (Exception ex) {
                // Any other failure drops only this package, except that a base path already added
                // before the failure stays in the list.
                ex.getMessage();
            }
        }
        return paths;
    }

    /**
     * Without perfTest, each entry is a package name, resolved to APK paths the same way as
     * collectApkPaths. With perfTest, each entry is taken as an APK path directly. Every path
     * yields one SimplifiedPkgInfo, either from the cache or freshly built, and the list is then
     * hashed and checked by scanInBatches or scanAndUpload. It returns null when the user cancels.
     */
    public static ArrayList scanPackages(ApkScanner scanner0, ArrayList paths0, boolean perfTest) {
        ArrayList paths = new ArrayList();
        PackageManager pm = scanner0.context.getPackageManager();
        // Holds only the infos built fresh in this call, keyed by APK path. saveSimplifiedApp
        // later finds them there to store them together with their computed md5.
        HashMap map = new HashMap();

        AppDatabase database = (AppDatabase) ScanDatabases.getSensorDatabase(scanner0.context).payload;
        File file;
        ArrayList arrayList = new ArrayList<>();
        String[] stringArray;
        File[] files;
        // Becomes true once any APK has no cached row. That choice sends the whole list through
        // scanInBatches instead of a single scanAndUpload.
        boolean timestampRequested = false;
        // Declared outside the loop so the second loop can read the current package's info for
        // each of its paths. In perfTest mode it stays null, and the uncached perfTest branch
        // never reads it.
        PackageInfo packageInfo = null;
        Iterator iterator = paths0.iterator();

        while (iterator.hasNext()) {
            String pkgName = (String) iterator.next();

            // Checked once per package; the cancel is posted as message code 7 carrying 0, and
            // null is returned instead of a partial list.
            if (scanner0.cancelled) {
                scanner0.postResult(0, 7);
                return null;
            } // stop by user
            ArrayList arrayList2 = new ArrayList<>();
            try {
                if (!perfTest) {
                    packageInfo = pm.getPackageInfo(pkgName, 64);
                    String publicSourceDir = packageInfo.applicationInfo.publicSourceDir;
                    file = new File(publicSourceDir);
                    String pathOfApp = file.getParent();
                    File path = new File(pathOfApp);
                    files = path.listFiles();
                    stringArray = scanner0.context.getResources().getStringArray(R.array.languages);
                    if (files == null) {
                        path.toString();
                        if (!file.exists() || !publicSourceDir.endsWith(".apk")) {
                            continue;
                        }
                        arrayList2.add(publicSourceDir);
                    }
                    // Despite its name, this holds the number of directory entries, not a file
                    // size.
                    long fileSize = files.length;
                    for (int i = 0; i < fileSize; ++i) {
                        File apkFile = files[i];
                        if (!apkFile.getName().endsWith(".apk") || apkFile.getName().contains("dpi.apk")) {
                            continue;
                        }
                        int j;
                        String name;
                        int length;
                        String[] strings = stringArray;
                        length = strings.length;
                        j = 0;
                        while (j < length) {
                            name = strings[j];
                            if (apkFile.getName().contains("." + name + ".apk")) {
                                break;
                            }
                            ++j;
                        }
                        // skip language split apks
                        if (j >= length) {
                            arrayList2.add(pathOfApp + "/" + apkFile.getName());
                        }
                    }
                } else {
                    // In perfTest mode no PackageManager lookup is made, so the entry must already
                    // be an APK path.
                    arrayList2.add(pkgName);
                }
            } catch (PackageManager.NameNotFoundException notFound) {
                Log.e("TL", "Package Name Not Found: " + pkgName + ", may not installed.");
            } catch (Exception ex5) {
                ex5.getMessage();
            }

            for (Object item : arrayList2) {
                String path = (String) item; // path to apk file
                // Returns the JSON that saveSimplifiedApp wrote for this path. The keys read
                // below, including the "isSystemAp" spelling, must match the ones written there.
                String existingInfo = database.queryPkgInfo(path); // cached info from the simplifiedapp table
                SimplifiedPkgInfo pkgInfo2 = null;
                // A malformed cached row leaves pkgInfo2 partly filled but non-null. It is still
                // treated as cached and is therefore neither rebuilt nor put into the map.
                if (!ContextUtils.isNullOrEmpty(existingInfo)) {
                    pkgInfo2 = new SimplifiedPkgInfo();
                    try {
                        JSONObject jsonObject = new JSONObject(existingInfo);
                        String md5 = jsonObject.isNull("md5") ? null : jsonObject.getString("md5");
                        String pkgName2 = jsonObject.isNull("packageName") ? null : jsonObject.getString("packageName");
                        String versionName = jsonObject.isNull("versionName") ? null : jsonObject.getString("versionName");
                        String appName = jsonObject.isNull("appName") ? null : jsonObject.getString("appName");
                        Integer versionCode = jsonObject.isNull("versionCode") ? null : jsonObject.getInt("versionCode");
                        String sig = jsonObject.isNull("certSha1") ? null : jsonObject.getString("certSha1");
                        pkgInfo2.md5 = md5;
                        pkgInfo2.packageName = pkgName2;
                        pkgInfo2.appName = appName;
                        pkgInfo2.apkPath = path;
                        pkgInfo2.versionCode = versionCode;
                        pkgInfo2.versionName = versionName;
                        pkgInfo2.certSha1 = sig;
                        // optBoolean yields false when the key is absent.
                        pkgInfo2.systemApp = jsonObject.optBoolean("isSystemAp");
                    }
                    catch (JSONException e) {
                        e.getMessage();
                    }
                }

                String appName;
                String packageName;
                String versionName;
                int versionCode;
                String sig;
                boolean appEnabled;

                // Only uncached paths reach here, and they are the only ones added to the map at
                // the end of this branch.
                if (pkgInfo2 == null) {
                    timestampRequested = true;

                    if (perfTest) {
                        pkgInfo2 = new SimplifiedPkgInfo();
                        pkgInfo2.apkPath = path;
                        // In perfTest mode riskScore holds the file size in MiB: 5,242,880 bytes
                        // gives 5.0, and an empty path gives 0.
                        if (path == null || path.isEmpty()) {
                                pkgInfo2.riskScore = 0.0F;
                        } else {
                                pkgInfo2.riskScore = new File(path).length() / 1024.0F / 1024.0F;
                        }
                    } else {
                        appName = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                        // signatures is filled only because the lookup passed flag 64; the first
                        // signature's bytes are passed to p_2.b, and the result is stored as
                        // certSha1.
                        sig = p_2.b(packageInfo.signatures[0].toByteArray());
                        // The value is true when ApplicationInfo.FLAG_SYSTEM is set, and it is
                        // stored as systemApp.
                        appEnabled = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                        versionCode = packageInfo.versionCode;
                        versionName = packageInfo.versionName;
                        packageName = packageInfo.packageName;
                        pkgInfo2 = new SimplifiedPkgInfo();
                        pkgInfo2.systemApp = appEnabled;
                        pkgInfo2.versionCode = versionCode;
                        pkgInfo2.versionName = versionName;
                        pkgInfo2.apkPath = path;
                        pkgInfo2.appName = appName;
                        pkgInfo2.packageName = packageName;
                        pkgInfo2.certSha1 = sig;
                    }

                    map.put(path, pkgInfo2);
                }

                pkgInfo2.toString();
                // Every path, cached or not, goes into the list that is scanned.
                arrayList.add(pkgInfo2);
            }
        }

        ArrayList matchingItems;
        ThreadPoolExecutor tpExecutor;
        try {
            int cpuNumber = Runtime.getRuntime().availableProcessors();
            TimeUnit keepAliveTime = TimeUnit.SECONDS;
            LinkedBlockingQueue queue = new LinkedBlockingQueue();
            // Core size is cores + 1 and maximum is 2 × cores + 1. With an unbounded
            // LinkedBlockingQueue the queue never fills, so the pool never grows past its core
            // size, for example 9 threads on 8 cores.
            tpExecutor = new ThreadPoolExecutor(cpuNumber + 1, cpuNumber * 2 + 1, 5L, keepAliveTime, queue);
            // If even one APK was uncached, the list is split by size into two passes. Otherwise
            // all of it goes through one scanAndUpload.
            if (timestampRequested) {
                matchingItems = scanner0.scanInBatches(tpExecutor, arrayList, database, map, perfTest);
            } else {
                matchingItems = scanner0.scanAndUpload(tpExecutor, arrayList, database, map, perfTest);
            }
        } catch (Exception e3) {
            // A failure while building the pool or scanning returns the empty list, not null, so
            // callers cannot tell it apart from "nothing found".
            e3.getMessage();
            return paths;
        }

        try {
            // shutdown stops new submissions, and scanAndUpload has already waited on all its
            // futures by this point. The result is returned whether or not shutdown throws.
            tpExecutor.shutdown();
            return matchingItems;
        } catch (Exception e2) {
            try {
                e2.getMessage();
                return matchingItems;
            } catch (Exception e1) {
                e1.getMessage();
            }
        }
        return matchingItems;
    }

    // check if the file contains EICAR
    public static void checkEicarFile(ScanItem item) {
        // 524,288 bytes is 512 KiB, and with a limit of 1 only the first buffer of the file is
        // ever searched; a pattern further in is not seen.
        int BUF_SIZE = 524288, EICAR_CHK_LIMIT = 1; // 512KB x 1 = 512KB
        String eicarPattern = ContextUtils.getEicarPattern();
        // The pattern is upper-cased and encoded with the platform default charset, so the file
        // must hold those exact bytes for a match.
        byte[] eicar = eicarPattern.toUpperCase().getBytes();
        byte[] buf = new byte[BUF_SIZE];
        // Items already ranked 8 or higher are left alone, as are items with no path to read.
        if (item.rank > 7 || item.apkPath == null || item.apkPath.isEmpty()) return;
        try (FileInputStream apk = new FileInputStream(item.apkPath)) {
            int target = 0;
            // The read runs before the limit test, so after the first buffer one more read happens
            // and the loop then ends without searching it.
            while (apk.read(buf) != -1 && target < EICAR_CHK_LIMIT) {
                // finds the eicar pattern
                ++target;
                if (SystemUtils.INSTANCE.indexOfBytes(buf, eicar) > -1) {
                    // A match forces rank 8 and replaces the app name, overriding whatever verdict
                    // the item carried before it was posted.
                    item.rank = 8;
                    item.appName = "EICAR-Test-File (not a virus)";
                    break;
                }
            }
            apk.close();
        }
        catch (IOException e) {
            e.getMessage();
        }
    }

    // cache the package info with its computed md5 in the simplifiedapp table
    public static void saveSimplifiedApp(AppDatabase database0, PkgInfo pkgInfo0, HashMap map) {
        // Writes only when no row exists yet for this path, so entries that were cached earlier
        // are never rewritten.
        if (database0.queryPkgInfo(pkgInfo0.pkgPath) == null) {
            String pkgPath = pkgInfo0.pkgPath;
            SimplifiedPkgInfo pkgInfo = null;

            // Keys are compared case-insensitively, so a path that differs from the map key only
            // in letter case still finds its info.
            for (Object item : map.entrySet()) {
                Map.Entry pair = (Map.Entry) item;
                if (((String) pair.getKey()).equalsIgnoreCase(pkgPath)) {
                    Objects.toString(pair.getValue());
                    pkgInfo = (SimplifiedPkgInfo) pair.getValue();
                    break;
                }
            }

            // Paths that were cached when scanPackages ran are not in the map, so they end here
            // with nothing written.
            if (pkgInfo == null) return;
            // The md5 from the task's PkgInfo is copied into the shared map entry itself, so the
            // map also holds the hash afterwards.
            pkgInfo.md5 = pkgInfo0.md5;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("isSystemAp", pkgInfo.systemApp);
                jsonObject.put("packageName", pkgInfo.packageName);
                jsonObject.put("appName", pkgInfo.appName);
                jsonObject.put("md5", pkgInfo.md5);
                jsonObject.put("versionCode", pkgInfo.versionCode);
                jsonObject.put("versionName", pkgInfo.versionName);
                jsonObject.put("apkPath", pkgInfo.apkPath);
                jsonObject.put("certSha1", pkgInfo.certSha1);
                jsonObject.toString();
            } catch (JSONException e) {
                // If a put fails, the keys written before it stay in the object and are still
                // stored.
                Log.e("TL", new StringBuilder("toJSON JSONException: ").append(e.getMessage()).toString());
            }
            String pkgInfoJson = jsonObject.toString();
            // Stored as milliseconds since the epoch in decimal. File.lastModified gives 0 for a
            // missing file.
            String lastUpdated = Long.toString(new File(pkgPath).lastModified());
            ContentValues values = new ContentValues();
            values.put("apk_path", pkgPath);
            values.put("last_updated", lastUpdated);
            values.put("pkginfo", pkgInfoJson);
            // CONFLICT_REPLACE makes a row that clashes on a constraint replace the old one
            // instead of failing the insert.
            try {
                ((SQLiteDatabase) database0.db).insertWithOnConflict("simplifiedapp", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (SQLiteDatabaseLockedException e) {
                // If the database is locked, the row is simply not written, so the next scan
                // treats the path as uncached again.
                Log.e("TL", new StringBuilder("insertSimplifiedApp SQLiteDatabaseLockedException: ")
                        .append(e.getMessage()).toString());
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    // recursively collect the paths of all .apk files
    public static void findApkFiles(File[] files, ArrayList paths) {
        // Guards against listFiles returning null for unreadable directories, both at the top
        // level and on every recursive call.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Recursion depth follows directory depth. Found paths are appended to the
                    // caller's list in directory listing order.
                    findApkFiles(file.listFiles(), paths);
                } else if (file.getName().endsWith(".apk")) {
                    paths.add(file.getPath());
                }
            }
        }
    }

    /**
     * Returns one ScanItem of rank 8 for each path whose first 512 KiB holds the upper-cased EICAR
     * pattern; other files and unreadable files give no entry.
     */
    public static ArrayList scanFilesForEicar(ApkScanner scanner0, ArrayList paths) {
        int BUF_SIZE = 524288, EICAR_CHK_LIMIT = 1; // 512KB x 1 = 512KB
        ArrayList arrayList = new ArrayList();
        Iterator iterator = paths.iterator();
        // The label lets the inner loop skip straight to the next file once it reaches end of file
        // or its one-buffer limit.
        nextFile:
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            // The pattern bytes and the 512 KiB buffer are rebuilt for every file.
            byte[] bytes = ContextUtils.getEicarPattern().toUpperCase().getBytes();
            byte[] buf = new byte[BUF_SIZE];

            try (FileInputStream apk0 = new FileInputStream(path)) {
                int target = 0;
                // finds the eicar pattern
                do {
                    // Trace for a file without the pattern: the first read returns data, target
                    // becomes 1, and the search fails; on the next pass target ≥ 1, so the file is
                    // skipped. The loop body falls through only when the search succeeds.
                    if (apk0.read(buf) == -1 || target >= EICAR_CHK_LIMIT) {
                        apk0.close();
                        continue nextFile;
                    }
                    ++target;
                } while (SystemUtils.INSTANCE.indexOfBytes(buf, bytes) <= -1);
                apk0.close();
            } catch (IOException e0) {
                // A file that cannot be opened or read is skipped without a result.
                e0.getMessage();
                continue;
            }
            String fileMd5 = DeviceInfoUtils.getFileMd5(new File(path));

            // The item gets an empty first argument and the file's md5 from DeviceInfoUtils, plus
            // the fixed EICAR name and rank.
            ScanItem item = new ScanItem("", fileMd5);
            item.apkPath = path;
            item.rank = 8;
            item.appName = "EICAR-Test-File (not a virus)";
            arrayList.add(item);
        }
        return arrayList;
    }


    /**
     * Registers a periodic background job for TlJobService, but only on devices with more than 1
     * GiB of memory free at the time of the call.
     */
    public static void scheduleJob(ApkScanner scanner0) {
        Context context = scanner0.context;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        // availMem is in bytes. 1,500 MiB free passes the check, while exactly 1,024 MiB returns
        // without scheduling.
        if (memInfo.availMem / 1024L / 1024L <= 1024L) return;
        ComponentName serviceComponent = new ComponentName(context, TlJobService.class);
        // Job id 1; network type 2 is JobInfo.NETWORK_TYPE_UNMETERED. The job also needs the
        // device charging, and it repeats every 10,800,000 ms, which is 3 hours.
        JobInfo jobInfo = (new JobInfo.Builder(1, serviceComponent)).setRequiredNetworkType(2).setRequiresCharging(true).setPeriodic(10800000L).build();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling with the same job id replaces any job already registered under it, so calling
        // this again does not add a second job.
        jobScheduler.schedule(jobInfo);
    }

    /**
     * Computes the SHA-1 of the host app's first signing certificate and returns it as hex. It
     * returns null when there is no signature or when any step throws.
     */
    public final String getCertSha1() {
        String hash = null;
        Context context = this.context;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            String packageName = this.context.getPackageName();
            PackageManager pm = context.getPackageManager();
            // Flag 64 (GET_SIGNATURES) is what fills the signatures array read here.
            Signature[] signatures = pm.getPackageInfo(packageName, 64).signatures;
            if (signatures.length > 0) {
                byte[] signCertBytes = signatures[0].toByteArray();
                InputStream input = new ByteArrayInputStream(signCertBytes);
                X509Certificate signingCert = (X509Certificate) cf.generateCertificate(input);
                signingCert.getIssuerDN().toString();
                signingCert.getNotBefore().getTime();
                signingCert.getNotAfter().getTime();
                signingCert.getSerialNumber().toString(16);
                // The hash covers the certificate's full encoded form, not just its public key.
                MessageDigest md = MessageDigest.getInstance("SHA1");
                byte[] publicKey = md.digest(signingCert.getEncoded());
                hash = Preconditions2.toHexString(publicKey);
                input.close();
            }
        } catch (Exception ex) {
            // no certificate hash available
        }
        return hash;
    }

    // check md5 on the local machine first, then on the cloud
    public final ArrayList scanAndUpload(ThreadPoolExecutor tpExecutor, ArrayList arrayList, AppDatabase database, HashMap virusNameMap, boolean perfOnly) {
        // Stays null when the verify call fails or nothing was hashed. The final branch reads that
        // null as "return an empty list".
        ScanResultHolder holder = null;
        Context context = this.context;
        // Zero is the object sent with message code 7 whenever this method stops early.
        Integer status = 0;
        ArrayList futures = new ArrayList();
        ArrayList scannedPkgs1 = new ArrayList();
        Iterator iter1 = arrayList.iterator();

        while (iter1.hasNext()) {
            Object o1 = iter1.next();

            SimplifiedPkgInfo simplifiedApp = (SimplifiedPkgInfo) o1;
            p_2 task;
            // In perfOnly mode a ScanTask that carries the context is used; otherwise a p_2 task,
            // both built with the same arguments.
            if (perfOnly) {
                ScanTask scanTask = new ScanTask(simplifiedApp, 3);
                task = scanTask;
                scanTask.context = context;
            } else {
                task = new p_2(simplifiedApp, 3);
            }
            try {
                // Once the executor is shut down, the method posts 7 and returns null, and the
                // futures already submitted are never read.
                if (!tpExecutor.isShutdown() && !tpExecutor.isTerminated()) {
                    long fileSize = (new File(simplifiedApp.apkPath)).length();
                    long fileSizeMb = fileSize / 1024L / 1024L;
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memInfo);
                    // Both values are whole MiB after integer division. For example, a 300.9 MiB
                    // APK counts as 300 and is skipped when only 250 MiB is free; a skipped APK is
                    // neither scanned nor reported.
                    long availMemMb = memInfo.availMem / 1024L / 1024L;
                    // skip apks bigger than the available memory
                    if (fileSizeMb > availMemMb) continue;
                    Future future;
                    // Submission order is kept, because the futures list is drained in that same
                    // order below.
                    future = tpExecutor.submit(task);
                    futures.add(future);
                    continue;
                } else {
                    // the executor no longer accepts tasks
                    postResult(status, 7);
                    return null;
                }
            } catch (RejectedExecutionException e0) {
                // A submission that fails drops only that app; the loop moves on to the next.
                e0.getMessage();
            } catch (NullPointerException e1) {
                e1.getMessage();
            } catch (Exception e2) {
                e2.getMessage();
            } catch (Throwable t3) {
                t3.getMessage();
            }
        }

        // we have md5 task.get() and apkPath
        Iterator iter2 = futures.iterator();

        while (iter2.hasNext()) {
            Object o2 = iter2.next();
            Future future = (Future) o2;
            try {
                // Checked before each blocking get. A cancel interrupts running tasks through
                // shutdownNow and returns null, dropping every result so far.
                if (cancelled) {
                    tpExecutor.shutdownNow();
                    postResult(status, 7);
                    return null;
                }
                // get blocks until that task ends. Each PkgInfo result carries the md5 that
                // saveSimplifiedApp stores.
                PkgInfo pkgInfo = (PkgInfo) future.get();
                if (pkgInfo == null) continue;
                scannedPkgs1.add(pkgInfo);
                // Persists the new cache row here, so an app that was hashed is cached even if the
                // cloud step later fails.
                saveSimplifiedApp(database, pkgInfo, virusNameMap);
            } catch (InterruptedException e3) {
                // A task that was interrupted or threw is dropped from the scan without any
                // message.
                e3.getMessage();
            } catch (ExecutionException e4) {
                e4.getMessage();
            } catch (Exception ex) {
                ex.getMessage();
            }
        }


        /****************************************************************************************/
        /******************************** Checked with the cloud ********************************/
        /****************************************************************************************/

        int read_timeout = readTimeout;
        int conn_timeout = connectTimeout;
        // The value from g1_2.b decides whether the verify step runs; when false, that block is
        // skipped and local matching still runs.
        boolean networkAvailable = g1_2.b(context);

        ArrayList whiteList = new ArrayList();
        cloudCheck:
        {
            if (networkAvailable) {
                // The check sits before the decrement, so the counter runs 3, 2, 1, 0 and allows
                // up to four attempts. If all of them throw, responseCode becomes 0 and error 12
                // is posted.
                int resolveRetryCount = 3;
                int responseCode;
                while (true) {
                    if (resolveRetryCount < 0) {
                        responseCode = 0;
                        break;
                    }
                    --resolveRetryCount;
                    try {
                        // verify the host again only after the cached key has expired
                        String hostUrlKey = "host_url";
                        SharedPreferences sp = context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0);
                        // key_expire is in seconds since the epoch. Its default of 0 makes the
                        // first scan always verify.
                        long expire = sp.getLong("key_expire", 0L);
                        long now = System.currentTimeMillis() / 1000L;
                        if (now >= expire) {
                            String DEFAULT_HOST_URL = "https://sla-intl.trustlook.com/";
                            String verifyHostUrl = context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0).getString(hostUrlKey, DEFAULT_HOST_URL);
                            URL sdkServerInfoURL;
                            // The verify endpoint is the stored host, or the default host,
                            // followed by "verify".
                            sdkServerInfoURL = new URL(verifyHostUrl + "verify");
                            sdkServerInfoURL.toString();

                            HttpURLConnection conn = (HttpURLConnection) sdkServerInfoURL.openConnection();
                            String apiKey = ContextUtils.getApiKey(context);

                            // A JSON POST carrying the API key header; the body holds the host
                            // package name and its certificate hash from getCertSha1.
                            conn.setRequestMethod("POST");
                            conn.setDoOutput(true);
                            conn.setRequestProperty("Content-Type", "application/json");
                            conn.setRequestProperty("Accept", "application/json");
                            conn.setRequestProperty("X-TL-APIKEY", apiKey);
                            conn.setConnectTimeout(conn_timeout);
                            conn.setReadTimeout(read_timeout);
                            JSONObject jobject = new JSONObject();
                            String hcs;
                            hcs = this.getCertSha1();
                            jobject.put("host_pkg_name", context.getPackageName());
                            jobject.put("hcs", hcs);
                            jobject.toString();
                            // Closing the writer closes the connection's output stream, which
                            // completes the request body before getResponseCode is called.
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));

                            writer.write(jobject.toString());
                            writer.close();

                            // Only exceptions lead to a retry. A non-200 status leaves the loop at
                            // once and is handled after it.
                            responseCode = conn.getResponseCode();

                            if (responseCode == 200) {
                                // A missing header returns null and a non-numeric value fails to
                                // parse. Both throw into the catch below, and the attempt is
                                // retried.
                                String cacheControl = conn.getHeaderField("Cache-Control"); // "max-age=1234"
                                if (cacheControl.contains("=")) {
                                    int expire_second = Integer.valueOf(cacheControl.split("=")[1]);
                                    // With "max-age=3600" at a time of 1,000,000 s, key_expire
                                    // becomes 1,003,600, and the verify call is skipped until
                                    // then. The local app-info cache is cleared each time a new
                                    // expiry is stored.
                                    long key_expire = expire_second + System.currentTimeMillis() / 1000L;
                                    SharedPreferences sp1 = context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0);
                                    SharedPreferences.Editor editor = sp1.edit();
                                    editor.putLong("key_expire", key_expire);
                                    editor.commit();
                                    ((AppInfoHelper) ScanDatabases.getScanDatabase(context).payload).clearAppInfoCache();
                                }
                            }
                        } else {
                            // While the stored expiry is still in the future, no request is made
                            // and the step counts as a success.
                            responseCode = 200;
                        }
                    } catch (Exception e) {
                        // Any failure, including a bad Cache-Control value, uses up one of the
                        // remaining attempts.
                        e.printStackTrace();
                        e.getMessage();
                        continue;
                    }
                    break;
                }
                // A 403 posts error 8, and any other non-200 status posts 12. Both leave the block
                // with holder null, which skips local matching too, so the method returns an empty
                // list.
                if (responseCode == 403) {
                    postResult(8, 4);
                    holder = null;
                    break cloudCheck;
                } else if (responseCode != 200) {
                    postResult(12, 4);
                    holder = null;
                    break cloudCheck;
                }
            }

            // Scanning with the local database
            if (scannedPkgs1.size() == 0) {
                // No need to check with the cloud server
                holder = null;
            } else {
                // Local matching runs on every hashed package, whether or not the network is up.
                int scannedCount = scannedPkgs1.size(); // total scanned apps
                scannedCount = scannedPkgs1.size();
                holder = new ScanResultHolder();
                ArrayList scannedResults = new ArrayList();
                ArrayList matchedPackages = new ArrayList();
                Iterator iter4 = scannedPkgs1.iterator();
                while (iter4.hasNext()) {
                    Object o2 = iter4.next();
                    PkgInfo pkinfo8 = (PkgInfo) o2;

                    AppInfoHelper infoHelper14;
                    try {
                        infoHelper14 = (AppInfoHelper) ScanDatabases.getScanDatabase(context).payload;
                        // A stored verdict with rank 0 or above counts as known. It is posted
                        // immediately with code 3 and kept out of the cloud request.
                        ScanItem scanItem14 = infoHelper14.getAppInfoFromMd5(pkinfo8);
                        if (scanItem14 != null && scanItem14.rank >= 0) {
                            scannedResults.add(scanItem14);
                            matchedPackages.add(pkinfo8);
                            postResult(scanItem14, 3);
                        }
                    } catch (Exception e10) {
                        e10.getMessage();
                    }
                }

                // drop the packages already known locally from the cloud request
                if (!matchedPackages.isEmpty()) {
                    // ArrayList.remove matches with equals and removes only the first equal
                    // element.
                    Iterator iter6 = matchedPackages.iterator();
                    while (iter6.hasNext()) {
                        Object o13 = iter6.next();
                        PkgInfo pkginfo12 = (PkgInfo) o13;
                        scannedPkgs1.remove(pkginfo12);
                    }
                }
                // Local matches are kept in holder, so they survive a later cloud failure.
                if (!scannedResults.isEmpty()) {
                    holder.items = scannedResults;
                    holder.success = true;
                }
                int perfSize = scannedResults.size(); // app with known safe/virus certainty in the local
                perfSize = scannedPkgs1.size(); // app with uncertainty
                // If everything was known locally, no request is made. If the network is down,
                // code 6 is posted, but the local matches are still returned.
                if (scannedPkgs1.size() == 0) {
                    holder.success = true;
                } else if (!g1_2.b(context)) {
                    // not connected to the network
                    postResult(6, 4);
                } else {
                    // Last cancel check before the network request.
                    if (cancelled) {
                        postResult(status, 7);
                        return null;
                    }
                    ScanResultHolder onlineScanResult = new ScanResultHolder();

                /******************************** HTTP Request Start ********************************/

                    httpRequest:
                    try {
                        // A missing host or region is raised as an exception built with 1, so the
                        // shared catch below handles it like any other request failure.
                        if (hostUrl == null || region == null) {
                            int WRONG_CONFIG = 1;
                            throw new HttpRequestException(WRONG_CONFIG);
                        }

                        // JSON info of unknown apps
                        JSONArray jsarray = new JSONArray(); // Package info JSON array
                        // The body has base keys from addBaseInfo, "pks" holding one JSON entry
                        // per unknown package, "info" from addDeviceInfo and, when there is one,
                        // "exif" from addExtraInfo.
                        Iterator unknownIterator = scannedPkgs1.iterator();
                        while (unknownIterator.hasNext()) {
                            Object unknownItem = unknownIterator.next();
                            PkgInfo unknownPkg = (PkgInfo) unknownItem;
                            jsarray.put(unknownPkg.toJson(context, perfOnly));
                        }
                        JSONObject jobject = new JSONObject();
                        addBaseInfo(jobject);
                        jobject.put("pks", jsarray);
                        jobject.getString("pks");
                        addDeviceInfo(jobject);
                        g1_2 httpRequestHandler = new g1_2(context, conn_timeout, read_timeout);
                        // The API version comes from shared preferences and defaults to "5", so
                        // the default path becomes host + "v5/virus/scan".
                        String versionString = context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0).getString("sdk_info_api_version", "5");
                        addExtraInfo(jobject);
                        // The field is replaced with the stored host here, so the request uses the
                        // stored value instead of the one the caller set.
                        hostUrl = context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0).getString("host_url", "https://sla-intl.trustlook.com/");
                        jobject.toString();
                        // scannedPkgs1 is passed along with the request. The returned list is read
                        // below as ScanItem results.
                        ArrayList scannedUnknownPkgs = httpRequestHandler.a(hostUrl + "v" + versionString + "/virus/scan", jobject.toString(), scannedPkgs1);

                        if (scannedUnknownPkgs.isEmpty()) {
                            onlineScanResult.success = false;
                            // An empty reply becomes error 13. holder still carries any local
                            // matches, so those are returned.
                            onlineScanResult.errorCode = 13;
                            // With local matches the scan ends with those, as before.
                            if (holder.items == null) postResult(13, 4);
                        } else {
                            scannedUnknownPkgs.size();
                            // Records that the extra info went out. After that, addExtraInfo stops
                            // producing the "exif" key.
                            if (jobject.has("exif")) {
                                SharedPreferences sharedPref2 = context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0);
                                SharedPreferences.Editor editor3 = sharedPref2.edit();
                                editor3.putBoolean("extra_info_sent", true);
                                editor3.commit();
                            }
                            ArrayList toUpload = new ArrayList();
                            Iterator resultIterator = scannedUnknownPkgs.iterator();
                            while (resultIterator.hasNext()) {
                                Object resultItem = resultIterator.next();
                                ScanItem scanItem = (ScanItem) resultItem;

                                if (cancelled) {
                                    postResult(status, 7);
                                    onlineScanResult = null;
                                    break httpRequest;
                                }
                                // A versionCode of 1 on a returned item marks it for the upload
                                // call below.
                                if (scanItem.versionCode == 1) {
                                    toUpload.add(scanItem);
                                }

                                // check if the file contains EICAR
                                checkEicarFile(scanItem);
                                // The EICAR check runs before posting, so a test file is reported
                                // with rank 8 and the EICAR name instead of the cloud verdict.
                                postResult(scanItem, 3);
                            }
                            // report the items flagged for upload
                            if (toUpload.size() > 0) {
                                // Runs only after every item has been posted, and only when at
                                // least one item was marked.
                                Preconditions2.uploadResults(context, toUpload);
                            }

                            AppInfoHelper appInfoHelper = (AppInfoHelper) ScanDatabases.getScanDatabase(context).payload;

                            String sqlStr;
                            int limit = 500; // Hold up to 500 apps md5
                            // The trigger is dropped and recreated after each successful cloud
                            // reply, so the current limit always applies.
                            SQLiteDatabase writableDb = ((SQLiteDatabase) appInfoHelper.target);
                            String deleteTrigger = "DROP TRIGGER if exists delete_app_info";
                            writableDb.execSQL(deleteTrigger);

                            // After each insert, if table_appinfo holds more than the limit, the
                            // rows with the lowest _id are deleted. For example, 503 rows lose
                            // their 3 oldest, leaving 500.
                            String strBuilder = "CREATE TRIGGER if not exists delete_app_info AFTER INSERT ON table_appinfo WHEN (select count(*) from table_appinfo) > %1$s BEGIN DELETE FROM table_appinfo WHERE table_appinfo._id IN  (SELECT table_appinfo._id FROM table_appinfo ORDER BY table_appinfo._id limit (select count(*) -%1$s from table_appinfo )); END";
                            // %1$s appears twice in the template, and both places receive 500.
                            sqlStr = String.format(strBuilder, limit);
                            writableDb.execSQL(sqlStr);
                            AppDatabase sensorDatabase = (AppDatabase) ScanDatabases.getSensorDatabase(context).payload;
                            // Opens the sensor database for writing if it is not open yet.
                            if ((SQLiteDatabase) sensorDatabase.db == null) {
                                sensorDatabase.db = ((AppDatabaseHelper) sensorDatabase.helper).getWritableDatabase();
                            }
                            DatabaseUtils.queryNumEntries((SQLiteDatabase) sensorDatabase.db, "simplifiedapp");

                            // The cloud items become this result's list; they are merged with
                            // local matches further down.
                            onlineScanResult.success = true;
                            onlineScanResult.items = scannedUnknownPkgs;
                        }
                        /******************************** HTTP Request End ********************************/
                    } catch (Exception error00) {
                        // Covers config errors, JSON errors, HTTP errors and database errors. The
                        // code from toErrorCode is posted with 4, and local matches in holder are
                        // kept.
                        error00.getLocalizedMessage();
                        int errorCode = toErrorCode(error00);
                        postResult(errorCode, 4);
                        onlineScanResult.success = false;
                        onlineScanResult.errorCode = errorCode;
                    }

                    // onlineScanResult is null only after a cancel in the result loop; in that
                    // case the cloud items are not merged.
                    if (onlineScanResult != null && onlineScanResult.items != null) {
                        int onlineCount = onlineScanResult.items.size();
                        if (holder.items != null) {
                            holder.items.addAll(onlineScanResult.items);
                        } else {
                            // When there were no local matches, the cloud result object itself
                            // becomes holder.
                            holder = onlineScanResult;
                        }
                        holder.success = true;
                    }
                }
            }
        }
        // Items present means that list is returned. A holder with no items and no success means
        // null, which happens for example after a cloud error with no local matches. Every other
        // case gives an empty list.
        if (holder != null && holder.items != null) {
            whiteList.addAll(holder.items);
            int whiteItemCount = holder.items.size();
            return whiteList;
        } else if (holder != null && !holder.success) {
            // scanInBatches skips a null return, so a failed batch adds nothing to the combined
            // result.
            return null;
        } else {
            return whiteList;
        }
    }


    /**
     * Builds a new Message on each call. The code goes in what and the payload in obj, so
     * receivers must switch on what to know whether obj is a ScanItem, an error code or the stop
     * value.
     */
    public final void postResult(Serializable obj, int messageCode) {
        Message message = new Message();
        message.what = messageCode;
        message.obj = obj;
        this.handler.sendMessage(message);
    }

    /**
     * Adds a nested "info" object with locale, model, OS release, security patch and device id.
     * Each key is left out when its value is null.
     */
    public final void addDeviceInfo(JSONObject object) throws JSONException {
        Context context = this.context;
        String CONST_LOCAL = "lc";
        String CONST_MANUFACTURER = "mod";
        String CONST_OS_VERSION = "os";
        String CONST_PATCH = "pat";
        String CONST_DEVICE_ID = "di";
        JSONObject infoObject = new JSONObject();
        try {
            if (context != null) {
                // Locale is lowercased, so "en_US" becomes "en_us". Without a locale the US locale
                // is used, which also gives "en_us".
                Locale locale = context.getResources().getConfiguration().locale;
                Objects.toString(locale);
                locale = context.getResources().getConfiguration().locale;
                if (locale != null) {
                    infoObject.put(CONST_LOCAL, locale.toString().toLowerCase());
                } else {
                    infoObject.put(CONST_LOCAL, Locale.US.toString().toLowerCase());
                }
            }
            String manufacturer = Build.MODEL;
            if (manufacturer != null) {
                infoObject.put(CONST_MANUFACTURER, manufacturer);
            }
            String release = Build.VERSION.RELEASE;
            if (release != null) {
                infoObject.put(CONST_OS_VERSION, release);
            }
            // get security patch version
            String securityPatch = Build.VERSION.SECURITY_PATCH;
            // Build.VERSION.SECURITY_PATCH is the patch level string the platform reports.
            if (securityPatch != null) {
                infoObject.put(CONST_PATCH, securityPatch);
            }
            // getDeviceId is called twice, once for the null test and once for the value.
            if (ContextUtils.getDeviceId() != null) {
                infoObject.put(CONST_DEVICE_ID, ContextUtils.getDeviceId());
            }
        } catch (JSONException ignored0) {
            // DO NOTHING
        }
        // "info" is attached even if a put inside failed, carrying whatever keys were added before
        // the failure.
        object.put("info", infoObject);
    }


    /**
     * Returns the package names of installed apps that are not system apps, leaving out the host
     * app. An empty list comes back if the lookup fails.
     */
    public final ArrayList getInstalledAppPackages() {
        ArrayList packages = new ArrayList();
        Context context = this.context;

        PackageManager pm = context.getPackageManager();

        List packagesInfo = null;
        try {
            // Flag 64 also fetches signatures, although only package names and flags are read
            // here.
            packagesInfo = pm.getInstalledPackages(64);
        } catch (Exception ex) {
            AppUtilsKt.logException(ex, new StringBuilder("getInstalledPackages failed:"));
        }

        if (packagesInfo != null) {
            int appCount = packagesInfo.size();
            Iterator iterator = packagesInfo.iterator();

            while (true) {
                while (true) {
                    while (true) {
                        while (iterator.hasNext()) {
                            Object o = iterator.next();
                            PackageInfo packageInfo = (PackageInfo) o;
                            // skip the host app itself and system apps
                            if (!packageInfo.packageName.equals(context.getPackageName())) {
                                try {
                                    // Flag 1 is ApplicationInfo.FLAG_SYSTEM.
                                    if ((packageInfo.applicationInfo.flags & 1) != 0) {
                                        continue;
                                    }
                                } catch (Exception e) {
                                    // If the flags cannot be read, the package is skipped; the
                                    // message built here is not logged.
                                    new StringBuilder("Can not find ").append(packageInfo.packageName).append("installed on device");
                                    continue;
                                }

                                // Order follows the list PackageManager returned.
                                packages.add(packageInfo.packageName);
                            }
                        }

                        // The nested loops amount to one pass over the iterator; this return ends
                        // the method once the iterator runs out.
                        return packages;
                    }
                }
            }
        }
        return packages;
    }

    /**
     * Runs scanAndUpload twice on one executor: first for APKs up to 100 MiB, then for larger
     * ones. Each run does its own verify check, local matching and cloud request, and posts its
     * own results.
     */
    public final ArrayList scanInBatches(ThreadPoolExecutor tpExecutor, ArrayList arrayList, AppDatabase database, HashMap perfExp, boolean perfOnly) {
        // split the arrayList into bigapp and smallapp,then scan them respectively
        ArrayList allBatchResults = new ArrayList();
        ArrayList smallBatchList = new ArrayList();
        ArrayList bigBatchList = new ArrayList();
        Iterator iter = arrayList.iterator();
        while (iter.hasNext()) {
            Object o = iter.next();
            SimplifiedPkgInfo simplifiedApp = (SimplifiedPkgInfo) o;
            File file = new File(simplifiedApp.apkPath);
            long fileSizeInByte = file.length();
            // A 150 MiB APK goes to the big batch. A missing file has length 0 and lands in the
            // small one.
            if (fileSizeInByte <= 104857600L /* 100MB */) {
                smallBatchList.add(simplifiedApp);
            } else {
                bigBatchList.add(simplifiedApp);
            }
        }
        smallBatchList.size();
        long startTime;
        startTime = System.currentTimeMillis();


        // A null return (cancel or failure) is skipped, and the big batch still runs.
        ArrayList smallBatchCloudResults = scanAndUpload(tpExecutor, smallBatchList, database, perfExp, perfOnly);
        if (smallBatchCloudResults != null && smallBatchCloudResults.size() > 0) {
            allBatchResults.addAll(smallBatchCloudResults);
        }

        long finishTime = System.currentTimeMillis();

        // the following is checked App with big size

        bigBatchList.size();
        // If the first run shut the executor down, this run posts code 7 for its first app and
        // returns null.
        ArrayList bigBatchCloudResults = scanAndUpload(tpExecutor, bigBatchList, database, perfExp, perfOnly);
        if (bigBatchCloudResults != null && bigBatchCloudResults.size() > 0) {
            allBatchResults.addAll(bigBatchCloudResults);
        }
        finishTime = System.currentTimeMillis();

        // Holds the items of both runs, small first, with no removal of duplicates.
        return allBatchResults;
    }

    /**
     * Builds the optional "exif" object from the comma-separated key list stored under
     * "extra_info_field". Only "device_id" yields a value, and it is written as "di".
     */
    public final void addExtraInfo(JSONObject object) throws JSONException {
        Context context = this.context;
        String CONST_LATITUDE = "latitude";
        String CONST_LONGITUDE = "longitude";
        final String CONST_DEVICE_ID = "device_id";

        SharedPreferences sharedPreferences = context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0);
        // An empty or missing setting adds nothing to the request.
        String extraInfoStr = sharedPreferences.getString("extra_info_field", "");
        if (!ContextUtils.isNullOrEmpty(extraInfoStr)) {
            List exifKeys;
            // Split on commas without trimming, so an entry with a leading space, such as "
            // device_id", never matches.
            String[] items = extraInfoStr.split(",");
            SharedPreferences localdata = context.getSharedPreferences("trustlook_cloudscan_sdk_shared_pref", 0);
            // Once the extra info has been sent, only latitude and longitude keys are kept.
            // Neither of them yields a value, so "exif" is no longer added.
            boolean sended = localdata.getBoolean("extra_info_sent", false);
            if (sended) {
                exifKeys = new ArrayList();
                Iterator it = Arrays.asList(items).iterator();
                while (it.hasNext()) {
                    Object item = it.next();
                    String extraInfoKey = (String) item;
                    if (extraInfoKey.equals(CONST_LONGITUDE) || extraInfoKey.equals(CONST_LATITUDE)) {
                        ((ArrayList) exifKeys).add(extraInfoKey);
                    }
                }
            } else {
                exifKeys = Arrays.asList(items);
            }
            List extraInfoArray = new ArrayList();
            for (Object name : exifKeys) {
                String n = (String) name;
                NameHolder param;
                // For example, "device_id,latitude" before the first send gives {"di": id}; after
                // the send, only "latitude" is left and no object is built.
                switch (n) {
                    case CONST_DEVICE_ID:
                        param = new NameHolder();
                        param.text = ContextUtils.getDeviceId();
                        break;
                    default:
                        param = null;
                        break;
                }
                // Entries whose device id is null or empty are dropped.
                if (param != null && param.text != null && !param.text.isEmpty()) {
                    ((List) extraInfoArray).add(param);
                }
            }
            if (((List) extraInfoArray).size() >= 1) {
                JSONObject exifObject = new JSONObject();
                for (int j = 0; j < ((List) extraInfoArray).size(); ++j) {
                    NameHolder param = (NameHolder) ((List) extraInfoArray).get(j);
                    // Every entry writes the same "di" key, so a later entry replaces an earlier
                    // one.
                    exifObject.put("di", param.text);
                }
                // Added only when at least one value was found, which is what the "has exif" check
                // after the request relies on.
                object.put("exif", exifObject);
                object.getString("exif");
            }
        }
    }

    /**
     * Adds the host app's identity to the request: the fixed SDK version string, package name,
     * certificate hash, app key, and version name and code.
     */
    public final void addBaseInfo(JSONObject object) throws JSONException {
        String CONST_SDK_VERSION = "sv"; // SDK version
        String CONST_SDK_PACKAGE_NAME = "hpn"; // host package name
        String CONST_SDK_VERSION_CODE = "hvc"; // host version code
        String CONST_SDK_VERSION_NAME = "hvn"; // host version name
        String CONST_SDK_CERTIFICATE = "hcs1"; // host certificate SHA1
        String CONST_SDK_APP_KEY = "ha"; // app key
        String sdkVersion = "5.0.5";
        String sdkPackageName;
        String sdkCertificateHash;
        String sdkVersionName;
        Integer sdkVersionCode;

        // The "sv" value is the fixed version with a fixed suffix appended.
        object.put(CONST_SDK_VERSION, sdkVersion + ".20230501");
        sdkPackageName = this.context.getPackageName();
        object.put(CONST_SDK_PACKAGE_NAME, sdkPackageName);
        // "hcs1" is left out when getCertSha1 returns null.
        sdkCertificateHash = getCertSha1();
        if (sdkCertificateHash != null) {
            object.put(CONST_SDK_CERTIFICATE, sdkCertificateHash);
        }
        // Taken from the static field, so it must be set before a scan.
        object.put(CONST_SDK_APP_KEY, ApkScanner.appKey);
        sdkVersionName = null;
        try {
            String pkgName = context.getPackageName();
            PackageManager pkgManager = context.getPackageManager();
            // Flag 0 is enough here, since only the version fields are read.
            PackageInfo pkgInfo = pkgManager.getPackageInfo(pkgName, 0);
            sdkVersionName = pkgInfo.versionName;
        }
        catch (Exception ignored) {
            // the version name is left out
        }
        if (sdkVersionName != null) {
            object.put(CONST_SDK_VERSION_NAME, sdkVersionName);
        }
        sdkVersionCode = null;
        try {
            String pkgName = context.getPackageName();
            PackageManager pkgManager = context.getPackageManager();
            PackageInfo pkgInfo = pkgManager.getPackageInfo(pkgName, 0);
            sdkVersionCode = pkgInfo.versionCode;
        }
        catch (Exception ignored) {
            // the version code is left out
        }
        if (sdkVersionCode != null) {
            // The version code is sent as a string, and it comes from its own lookup, so either
            // key can be missing without the other.
            object.put(CONST_SDK_VERSION_CODE, sdkVersionCode.toString());
        }
    }

    static {
        // Runs once when the class loads. The INTL entry matches the default host used by the
        // verify call and the scan request.
        hostUrls = new HashMap();
        hostUrls.put(Region.INTL, "https://sla-intl.trustlook.com/");
        hostUrls.put(Region.CHN, "https://api.luweitech.com/");
        hostUrls.put(Region.BAIDU, "http://queryapi-1431840856.bceapp.com/");
    }
}
