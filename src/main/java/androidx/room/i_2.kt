/*
 * Runs one of many small actions on an untyped target, chosen by an integer kind: creating a
 * saved-state controller, running dispatch tasks, listing a folder for a file picker, measuring
 * breadcrumbs, requesting a permission, moving through intro screens, or returning a value such as
 * an iterator, window manager or classifier. Each branch casts target to the type it expects, so a
 * kind paired with the wrong target throws ClassCastException when invoked. Kind 5 builds FileItem
 * lists from document storage, an OTG tree, or the file system merged with MediaStore dates. Kinds
 * 0, 2, 22 and any other value without a branch return Unit.
 */
package androidx.room

import android.content.SharedPreferences
import android.net.Uri
import android.provider.MediaStore
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.navigation.fragment.findNavController
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import app.appinfo.AppInfoHelper
import com.alnero.filemanager.views.Breadcrumbs
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.info_wifi.InfoWifiFragment
import com.utils.antivirustoolkit.ui.intro.IntroFragment
import com.utils.antivirustoolkit.ui.intro.IntroProgressFragment
import com.utils.antivirustoolkit.ui.splash.SplashFragment
import extensions.ContextUtils
import filepicker.FilePicker
import filepicker.ListCallback
import app.fileops.BaseFileManagerActivity
import app.fileops.DialogRunnable
import app.fileops.DispatchTask
import app.log.getPrefs
import app.log.getPrimaryPath
import app.log.showException
import app.log.DeviceInfoUtils
import java.io.File
import java.net.URLDecoder
import app.model.FileItem
import kotlin.reflect.KType
import app.notification.PushNotifier
import storage.StorageHelper

/** Merged zero-argument callbacks; [kind] selects which one [invoke] runs on [target]. */
class i_2(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    /**
     * Kinds that only perform an action, and kinds without a branch, fall through to the final Unit
     * return.
     */
    override fun invoke(): Any? {
        when (kind) {
            1 -> return SavedStateRegistryController.create(target as SavedStateRegistryOwner)
            3 -> (target as DispatchTask).invoke()
            4 -> (target as DispatchTask).invoke()
            5 -> {
                val picker = target as FilePicker
                val path = picker.path
                val callback = ListCallback(picker, 1)
                val showHidden = picker.showHidden
                val activity = picker.activity
                if (StorageHelper.isDocumentPath(activity, path)) {
                    val storageCallback = androidx.lifecycle.i_2(picker, path, 4, callback)
                    val packageName = activity.packageName
                    // When the package name lacks this prefix, listing proceeds at once; otherwise
                    // it first checks for a document root and granted access.
                    if (!packageName.startsWith("com.simplemobiletools", false)) {
                        storageCallback.invoke(true)
                    } else if (StorageHelper.isDocumentPath(activity, path) && (StorageHelper.getDocumentRoot(activity, path).length == 0 || !StorageHelper.hasDocumentAccess(activity, path))) {
                        // Ask for document access first; the listing continues from the pending callback
                        activity.runOnUiThread(DialogRunnable(activity, path, 1))
                        // Held statically so the activity can continue the listing after the
                        // access dialog; setting it replaces any earlier pending callback.
                        BaseFileManagerActivity.pendingCallback = storageCallback
                    } else {
                        storageCallback.invoke(true)
                    }
                } else if (StorageHelper.isOtgPath(activity, path)) {
                    // OTG storage is listed through its document tree
                    val items = ArrayList<FileItem>()
                    // If the tree URI cannot be opened, the error is shown and the three stored
                    // OTG values are cleared, leaving rootUri null.
                    val treeUri = activity.getPrefs().otgTreeUri
                    var rootUri: DocumentFile? = null
                    try {
                        rootUri = DocumentFile.fromTreeUri(activity.applicationContext, Uri.parse(treeUri))
                    } catch (e: Exception) {
                        activity.showException(e)
                        (activity.getPrefs().prefs as SharedPreferences).edit().putString("otg_real_path_2", "").apply()
                        activity.getPrefs().otgTreeUri = ""
                        activity.getPrefs().otgPartition = ""
                    }
                    if (rootUri != null) {
                        // Each segment other than "otg:" or empty descends into a matching child
                        // if one exists, and missing segments are skipped. For "otg:/DCIM/Camera",
                        // the walk goes into DCIM, then Camera. When path equals the primary path,
                        // the loop stops at once and the tree root is listed.
                        val parts = path.split("/").dropLastWhile { it.isEmpty() }
                        for (part in parts) {
                            if (path == getPrimaryPath(activity)) {
                                break
                            }
                            if (part != "otg:" && part != "") {
                                val child = rootUri!!.findFile(part)
                                if (child != null) {
                                    rootUri = child
                                }
                            }
                        }
                        val files = rootUri!!.listFiles().filter { it.exists() }
                        // Each child's URI string is expected to start with this prefix. Stripping
                        // it leaves the encoded relative path, which is URL-decoded and appended
                        // to the primary path.
                        val basePath = activity.getPrefs().otgTreeUri + "/document/" + activity.getPrefs().otgPartition + "%3A"
                        for (documentFile in files) {
                            val name = documentFile.name
                            if (name == null || !showHidden && name.startsWith(".")) {
                                continue
                            }
                            val isDirectory = documentFile.isDirectory
                            val relativePath = documentFile.uri.toString().substring(basePath.length)
                            val filePath = getPrimaryPath(activity) + "/" + URLDecoder.decode(relativePath, "UTF-8")
                            // Directories get size 0 and a child count from listFiles(); files get
                            // their length and 0 children.
                            val size = if (isDirectory) 0L else documentFile.length()
                            val children = if (isDirectory) documentFile.listFiles().size else 0
                            val lastModified = documentFile.lastModified()
                            items.add(FileItem(filePath, name, isDirectory, children, size, lastModified))
                        }
                        callback.invoke(items)
                    } else {
                        // Even when no tree could be opened, the callback still receives the empty
                        // list.
                        callback.invoke(items)
                    }
                } else {
                    // Modification dates come from MediaStore, everything else from the file system
                    val lastModifieds = HashMap<String, Long>()
                    val projection = arrayOf("_display_name", "date_modified")
                    val uri = MediaStore.Files.getContentUri("external")
                    // Together the patterns keep direct children only. Under "/sdcard/Music",
                    // "/sdcard/Music/a.mp3" matches the first pattern, while
                    // "/sdcard/Music/x/b.mp3" also matches the second and is excluded.
                    val selectionArgs = arrayOf("$path/%", "$path/%/%")
                    try {
                        activity.contentResolver.query(uri, projection, "_data LIKE ? AND _data NOT LIKE ? AND mime_type IS NOT NULL", selectionArgs, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                do {
                                    try {
                                        // date_modified is in seconds, so 1700000000 becomes
                                        // 1700000000000 ms. Zero values and rows that fail to read
                                        // are skipped, and a failed query leaves the map partly
                                        // filled or empty.
                                        val lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified")) * 1000
                                        if (lastModified != 0L) {
                                            val name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                                            lastModifieds["$path/$name"] = lastModified
                                        }
                                    } catch (e: Exception) {
                                    }
                                } while (cursor.moveToNext())
                            }
                        }
                    } catch (e: Exception) {
                    }
                    val items = ArrayList<FileItem>()
                    // listFiles() returns null when path is not a readable directory; in that case
                    // the callback gets an empty list.
                    val files = File(path).listFiles()?.filterNotNull()
                    if (files == null) {
                        callback.invoke(items)
                    } else {
                        for (file in files) {
                            if (!showHidden && file.name.startsWith('.')) {
                                continue
                            }
                            val absolutePath = file.absolutePath
                            val name = DeviceInfoUtils.fileNameOf(absolutePath)
                            val size = file.length()
                            // Keys are "$path/$name", so a hit needs absolutePath in exactly that
                            // form. A hit marks the entry as a file without checking the file
                            // system. A miss falls back to isDirectory() and a modification time
                            // of 0.
                            var lastModified = lastModifieds.remove(absolutePath)
                            val isDirectory = if (lastModified != null) false else file.isDirectory
                            if (lastModified == null) {
                                lastModified = 0L
                            }
                            // Only directories get a child count; hidden children are counted
                            // according to the same showHidden flag.
                            val children = if (isDirectory) ContextUtils.countChildren(file, activity, showHidden) else 0
                            items.add(FileItem(absolutePath, name, isDirectory, children, size, lastModified))
                        }
                        callback.invoke(items)
                    }
                }
            }
            6 -> (target as DispatchTask).invoke()
            7 -> (target as DispatchTask).invoke()
            // Returns the target itself unchanged.
            8 -> return target
            9 -> (target as DispatchTask).invoke()
            10 -> (target as DispatchTask).invoke()
            11 -> (target as DispatchTask).invoke()
            12 -> {
                val breadcrumbs = target as Breadcrumbs
                // Records the left edge of the first child in the container, or 0 when the
                // container is empty.
                breadcrumbs.layoutLeft = if (breadcrumbs.container.childCount > 0) breadcrumbs.container.getChildAt(0).left else 0
            }
            13 -> (target as AppInfoHelper).showProtectedAppsDialog()
            // The target must be an array; any other type throws ClassCastException.
            14 -> return (target as Array<*>).iterator()
            15 -> (target as DispatchTask).invoke()
            // Returns the window manager from the notifier's own context.
            16 -> return (target as PushNotifier).context.getSystemService("window") as WindowManager
            17 -> (target as SplashFragment).navigateByAction()
            18 -> {
                val fragment = target as InfoWifiFragment
                // A result of 0 means granted, so the request with code 77 is sent only when fine
                // location is missing. The outcome arrives through the fragment's permission
                // result callback.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    fragment.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 77)
                }
            }
            19 -> (target as IntroFragment).navigateNext()
            20 -> {
                val fragment = target as IntroProgressFragment
                try {
                    // The flag makes the notification-permission check run only once per fragment,
                    // but navigation happens on every call. Any exception from either step is
                    // printed and swallowed.
                    if (!fragment.isAnimating) {
                        fragment.isAnimating = true
                        (fragment.activity as? MainActivity)?.checkNotificationPermission()
                    }
                    if (fragment.mainViewModel.isActive()) {
                        (fragment.activity as? MainActivity)?.navigateToPermissionIntro()
                    } else {
                        fragment.findNavController().navigate(R.id.dashboardFragment)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Delegates to another instance, running whatever its own kind selects; the result is
            // discarded and Unit is returned.
            21 -> (target as i_2).invoke()
            // Returns the classifier of the first KType in the list; an empty list throws
            // IndexOutOfBoundsException.
            23 -> return ((target as ArrayList<*>)[0] as KType).classifier
            // Runs any zero-argument function and discards its result.
            24 -> (target as Function0<*>).invoke()
        }
        return Unit
    }
}
