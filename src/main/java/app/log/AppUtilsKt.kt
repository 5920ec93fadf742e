/*
 * Gathers standalone helpers that share no state of their own. They cover random numbers over
 * inclusive ranges, overflow-checked addition, toasts sent to the main thread, optional Parcelable
 * framing, awaiting Play services Tasks from coroutines, serializer lookup for generic types,
 * screen and system-bar sizes, sensor resources, and turning a storage path into a content Uri.
 * Settings come from a new BaseConfig that getPrefs builds on every call. The toast helpers form a
 * chain: showError and showToastWithTitle build the text, showToast moves to the main looper, and
 * showToastSafe skips closing activities.
 */
@file:JvmName("AppUtilsKt")
// startUndispatchedOrReturn and the serializer lookups below are kotlinx.coroutines' and
// kotlinx.serialization's own internals, so they reach the libraries' internal declarations.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.log

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import com.simplemobiletools.commons.helpers.BaseConfig
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.internal.ScopeCoroutine
import com.simplemobiletools.commons.extensions.DocumentFileKt
import com.simplemobiletools.commons.extensions.DocumentTreeKt
import com.simplemobiletools.commons.extensions.LayoutListener
import com.simplemobiletools.commons.extensions.isImageSlow
import com.simplemobiletools.commons.extensions.isImageVideoGif
import com.simplemobiletools.commons.extensions.isVideoSlow
import com.simplemobiletools.commons.models.FileDirItem
import app.model.FileItem
import app.sensors.SensorType
import kotlinx.serialization.internal.builtinSerializerOrNull
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.LinkedHashSetSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.compiledSerializerImpl
import kotlinx.serialization.internal.constructSerializerForGivenTypeArgs
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.internal.serializerNotRegistered
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.ArraySerializer
import com.google.common.util.concurrent.MoreExecutors
import java.util.regex.MatchResult
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import com.google.android.gms.tasks.Task
import com.utils.antivirustoolkit.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import java.io.File
import java.util.concurrent.CancellationException
import java.util.regex.Matcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlin.reflect.KType

const val NO_VALUE = 0
const val NO_INDEX = 0
const val NO_FLAGS = 0

/**
 * lazy() without a mode uses SYNCHRONIZED, so the initializer runs at most once even when several
 * threads read the value for the first time together.
 */
fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

fun randomInt(range: IntRange): Int {
    val first = range.first
    if (range.isEmpty()) {
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    }
    val last = range.last
    // nextInt(from, until) excludes until, so last + 1 is needed here, and it would overflow when
    // last is Int.MAX_VALUE.
    if (last < Int.MAX_VALUE) {
        return Random.Default.nextInt(first, last + 1)
    }
    if (first > Int.MIN_VALUE) {
        // This shifts the draw down by one to avoid that overflow. For 5..Int.MAX_VALUE it draws
        // from [4, MAX) and adds 1, giving 5..MAX inclusive.
        return Random.Default.nextInt(first - 1, last) + 1
    }
    // Only the full Int range reaches here, and plain nextInt() already covers every Int.
    return Random.Default.nextInt()
}

/**
 * Uses the same three-way split as randomInt: a normal exclusive upper bound, a shifted draw when
 * last is Long.MAX_VALUE, and an unbounded draw for the full Long range.
 */
fun randomLong(range: LongRange): Long {
    val first = range.first
    val last = range.last
    if (first > last) {
        throw IllegalArgumentException("Cannot get random in empty range: $range")
    }
    if (last < Long.MAX_VALUE) {
        return Random.Default.nextLong(first, last + 1L)
    }
    if (first > Long.MIN_VALUE) {
        return Random.Default.nextLong(first - 1L, last) + 1L
    }
    return Random.Default.nextLong()
}

fun obtainStyledAttributes(view: View, attrs: AttributeSet?, attrsId: IntArray): TypedArray {
    // With default style attribute and default style resource both 0, values come only from attrs
    // and the theme.
    return view.context.theme.obtainStyledAttributes(attrs, attrsId, 0, 0)
}

fun onGlobalLayout(group: ViewGroup, callback: () -> Unit) {
    // A new LayoutListener is added on every call, so calling this twice for one group registers
    // two listeners.
    group.viewTreeObserver?.addOnGlobalLayoutListener(LayoutListener(group, callback))
}

/**
 * Returns the serializer for a built-in collection, map, entry, pair, triple or array class,
 * falling back to the compiled serializer of the class.
 */
@Suppress("UNCHECKED_CAST")
fun KClass<Any>.parametrizedSerializerFor(
    serializers: ArrayList<KSerializer<Any?>>,
    elementClassifier: () -> KClass<*>?
): KSerializer<*>? {
    // The indexes read from serializers depend on the class. Lists and sets read index 0, maps,
    // entries and pairs read 0 and 1, and Triple reads 0 to 2. A list with too few entries throws
    // IndexOutOfBoundsException.
    val serializer: KSerializer<*>? = when (this) {
        Collection::class, List::class, MutableList::class, ArrayList::class ->
            ArrayListSerializer(serializers[0])
        HashSet::class -> HashSetSerializer(serializers[0])
        Set::class, MutableSet::class, LinkedHashSet::class -> LinkedHashSetSerializer(serializers[0])
        HashMap::class -> HashMapSerializer(serializers[0], serializers[1])
        Map::class, MutableMap::class, LinkedHashMap::class -> LinkedHashMapSerializer(serializers[0], serializers[1])
        Map.Entry::class -> MapEntrySerializer(serializers[0], serializers[1])
        Pair::class -> PairSerializer(serializers[0], serializers[1])
        Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
        else -> if (this.java.isArray) {
            // elementClassifier is only called for array classes, because ArraySerializer needs
            // the element class as well as its serializer.
            ArraySerializer(elementClassifier() as KClass<Any>, serializers[0])
        } else {
            null
        }
    }
    // When no built-in class matched, this builds a serializer for the class itself from the given
    // type-argument serializers. The result can still be null.
    return serializer ?: constructSerializerForGivenTypeArgs(*serializers.toTypedArray())
}

fun Context.queryCursor(uri: Uri, projection: Array<String>?, callback: (cursor: Cursor) -> Unit) {
    try {
        // A null cursor ends the call quietly. Any exception, including one thrown by callback, is
        // caught and dropped.
        val cursor = contentResolver.query(uri, projection, null, null, null) ?: return
        cursor.use {
            if (cursor.moveToFirst()) {
                do {
                    // callback receives the same Cursor object moved to each row in turn, and use
                    // closes it afterwards, so callback must read values rather than keep the
                    // cursor.
                    callback(cursor)
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
    }
}

fun KClass<*>.requireSerializer(): KSerializer<*> {
    // serializerNotRegistered throws, so this either returns a serializer or fails. It never
    // returns null.
    return findSerializer() ?: serializerNotRegistered()
}

fun KClass<*>.findSerializer(): KSerializer<*>? {
    // The generated serializer of the class is preferred, and the built-in table is consulted only
    // when none exists.
    return compiledSerializerImpl() ?: builtinSerializerOrNull()
}

fun SerializersModule.serializersForParameters(typeArguments: List<KType>, failOnMissing: Boolean): List<KSerializer<*>>? {
    // In strict mode the first type without a serializer throws. In lenient mode, the return
    // inside map leaves the whole function with null. An empty typeArguments list gives an empty
    // list in both modes.
    if (failOnMissing) {
        return typeArguments.map { type ->
            serializerOrNull(type)
                ?: type.kclass().serializerNotRegistered()
        }
    }
    return typeArguments.map { type ->
        serializerOrNull(type) ?: return null
    }
}

fun clearLightStatusBar(activity: FragmentActivity) {
    val decorView = activity.window.decorView
    // Masking with the inverted flag clears only the light-status-bar bit and leaves every other
    // system UI flag as it was.
    decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

fun setLightStatusBar(activity: FragmentActivity) {
    val decorView = activity.window.decorView
    // OR sets only the light-status-bar bit, which makes status bar icons dark.
    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun Context.showError(msg: String) {
    // R.string.error is used as a format string, and msg fills its placeholder.
    showToast(this, Toast.LENGTH_LONG, getString(R.string.error).format(msg))
}

fun Context.showException(e: Exception) {
    showError(e.toString())
}

/**
 * Runs [block] undispatched in [coroutine] and returns its result, or [COROUTINE_SUSPENDED]
 * when it suspends or the coroutine still waits for children.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> startUndispatchedOrReturn(
    coroutine: ScopeCoroutine<T>,
    receiver: ScopeCoroutine<T>,
    block: suspend ScopeCoroutine<T>.() -> T
): Any? {
    val result: Any? = try {
        // A block that is not a BaseContinuationImpl is wrapped before it starts; otherwise it is
        // invoked directly with the coroutine as its continuation.
        if (block !is BaseContinuationImpl) {
            block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
        } else {
            (block as (ScopeCoroutine<T>, Continuation<T>) -> Any?).invoke(receiver, coroutine)
        }
    } catch (e: Throwable) {
        // A throw from the block becomes an exceptional result, so makeCompletingOnce still records it
        // and rethrows it only after the job state settles.
        CompletedExceptionally(e, false)
    }
    // The block suspended, so the coroutine will finish later through its continuation and nothing
    // is completed here.
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // makeCompletingOnce hands the result to the coroutine's job and returns the state the job
    // settled on.
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        // An exceptional result, whether caught above or produced by the job, is rethrown to the
        // caller once the state has settled.
        throw state.cause
    }
    // unboxState turns the settled job state into the plain value returned to the caller.
    return state.unboxState()
}

fun showToastWithTitle(context: Context, id: Int, duration: Int) {
    val text = context.getString(id)
    showToast(context, duration, text)
}

fun showToast(context: Context, duration: Int, msg: String) {
    try {
        // On the main thread the toast is shown at once. From any other thread it is posted to a
        // main-looper Handler, because toasts must be created on the main thread. Errors are
        // swallowed so a toast can never fail its caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastSafe(context, duration, msg)
            return
        }
        Handler(Looper.getMainLooper()).post { showToastSafe(context, duration, msg) }
    } catch (e: Exception) {
    }
}

fun logException(e: Exception, builder: StringBuilder) {
    // The caller's builder is changed in place. A null message is appended as the text "null".
    builder.append(e.message)
    Log.e("TL", builder.toString())
}

fun <T> readOptionalParcelable(parcel: Parcel, creator: Parcelable.Creator<T>): T? {
    // This reads the int marker that writeOptionalParcelable writes. Any non-zero value means a
    // payload follows, so reads must happen in the same order as the writes.
    if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel)
    }
    return null
}

fun writeOptionalParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
    if (parcelable != null) {
        // The marker 1 comes before the payload and 0 stands alone, so the reader can tell an
        // empty slot from a present value.
        parcel.writeInt(1)
        parcelable.writeToParcel(parcel, flags)
        return
    }
    parcel.writeInt(0)
}

suspend fun <T> awaitTask(task: Task<T>): T {
    // For an already complete task the result is returned without suspending. A stored exception
    // is checked before the cancelled flag, so it wins when both are present.
    if (task.isComplete) {
        val exception = task.exception
        if (exception != null) {
            throw exception
        }
        if (task.isCanceled) {
            throw CancellationException("Task $task was cancelled normally.")
        }
        return task.result
    }
    return suspendCancellableCoroutine { continuation ->
        task.addOnCompleteListener(MoreExecutors.directExecutor()) { completed ->
            val exception = completed.exception
            if (exception == null) {
                if (completed.isCanceled) {
                    // Cancelling the continuation makes the awaiting caller see a
                    // CancellationException instead of a result.
                    continuation.cancel()
                } else {
                    continuation.resume(completed.result)
                }
            } else {
                continuation.resumeWithException(exception)
            }
        }
    }
}

fun setVisible(view: View, visible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The bracket and parenthesis mark a half-open range: from is included and until is excluded.
 */
fun emptyRangeMessage(from: Number, until: Number): String {
    return "Random range is empty: [$from, $until)."
}

fun checkedAdd(a: Int, b: Int): Int {
    val result = a.toLong() + b
    val truncated = result.toInt()
    // The sum is done in Long and then checked to see if it fits an Int. For Int.MAX_VALUE + 1 the
    // Long 2147483648 truncates to -2147483648, the two differ, and the call throws.
    if (result != truncated.toLong()) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return truncated
}

/** Shows the toast unless the context is an activity that is finishing or destroyed. */
fun showToastSafe(context: Context, duration: Int, text: String) {
    if (context is Activity) {
        if (!context.isFinishing && !context.isDestroyed) {
            Toast.makeText(context, text, duration).show()
        }
        // Returning here keeps a closing activity from reaching the unconditional toast below.
        return
    }
    Toast.makeText(context, text, duration).show()
}

fun getUriForPath(activity: Activity, path: String, packageName: String): Uri? {
    // The sources are tried in a fixed order: special storage, a persisted document tree, a
    // document file, a content Uri, the MediaStore, and finally the FileProvider. The first one
    // that applies wins.
    if (DocumentFileKt.isSpecialStoragePath(activity, path) && DocumentFileKt.hasSpecialStorageAccess(activity, path)) {
        return DocumentFileKt.getSpecialStorageUri(activity, path)
    }

    val uri = DocumentTreeKt.getTreeUri(activity, path)
    val persistedUriPermissions = activity.contentResolver.persistedUriPermissions
    // The tree Uri must match a persisted permission by string comparison, and tree access must
    // also be granted. Otherwise the code falls through to the later checks.
    if (persistedUriPermissions.any { it.uri.toString() == uri.toString() }) {
        if (DocumentTreeKt.isTreeAccessGranted(activity, path)) {
            return DocumentTreeKt.getTreeFileUri(activity, path)
        }
    }

    if (DocumentFileKt.isDocumentFilePath(activity, path)) {
        return DocumentFileKt.getDocumentFile(activity, path)?.uri
    }

    val uriPath = Uri.parse(path)
    // A path that is already a content Uri is returned unchanged.
    if (uriPath.scheme == "content") {
        return uriPath
    }

    val file = if (uriPath.toString().startsWith("/")) File(uriPath.toString()) else File(uriPath.path!!)

    // Images and videos are looked up in their own MediaStore collections. Every other path is
    // looked up in the external Files collection.
    return (if (file.absolutePath.isImageVideoGif()) {
        val filePath = file.absolutePath
        val uri = when {
            filePath.isImageSlow() -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            filePath.isVideoSlow() -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
        activity.getMediaUriForPath(uri, filePath)
    } else {
        val filePath = file.absolutePath
        val uri = MediaStore.Files.getContentUri("external")
        activity.getMediaUriForPath(uri, filePath)
    }) ?: FileProvider.getUriForFile(activity, "$packageName.provider", file)
}

fun getNamedGroup(groups: MatchResult, name: String): MatchGroup? {
    val matcher = groups as Matcher
    // Matcher.start(name) returns -1 when the named group took no part in the match, and it throws
    // when no group has that name.
    val start = matcher.start(name)
    // end is exclusive, so 1 is subtracted for an inclusive range. For example, start 3 and end 6
    // give 3..5.
    val range = IntRange(start, matcher.end(name) - 1)
    if (start >= 0) {
        return MatchGroup(matcher.group(name), range)
    }
    return null
}

fun Context.getPrefs(): BaseConfig {
    // A new BaseConfig is built on every call, and nothing is cached.
    return BaseConfig(this)
}

fun getSensorIcon(type: SensorType): Int {
    return when (type) {
        SensorType.ACCELEROMETER -> R.drawable.ic_sensor_accelerometer
        SensorType.GYROSCOPE -> R.drawable.ic_sensor_gyroscope
        SensorType.COMPASS -> R.drawable.ic_sensor_compass
        SensorType.LIGHT -> R.drawable.ic_sensor_light
        SensorType.PROXIMITY -> R.drawable.ic_sensor_proximity
        // Both screen sensor types share one icon. Since the when is exhaustive over SensorType,
        // adding a type needs a branch here and in getNameString.
        SensorType.TOUCH_SCREEN, SensorType.PIXEL_SCREEN -> R.drawable.ic_sensor_touch_screen
        SensorType.STEP -> R.drawable.ic_sensor_step
    }
}

fun Context.getInternalStoragePath(): String {
    val prefs = getPrefs()
    val preferences = prefs.prefs as SharedPreferences
    // When the key is stored, its value is returned. Only when the key is absent is the default
    // internal storage path computed as the fallback.
    return preferences.getString(
        "internal_storage_path",
        if (preferences.contains("internal_storage_path")) "" else DocumentFileKt.getDefaultInternalStoragePath(prefs.context as Context)
    )!!
}

fun Activity.toFileItems(fileDirItems: ArrayList<FileDirItem>): ArrayList<FileItem> {
    val list = ArrayList<FileItem>()
    val size = fileDirItems.size
    var i = 0
    while (i < size) {
        val item = fileDirItems[i]
        i++
        list.add(FileItem(item.path, item.name, false, 0, item.size, item.modified))
    }
    return list
}

fun Context.getMediaUriForPath(source: Uri, path: String): Uri? {
    val projection = arrayOf(MediaStore.Images.Media._ID)
    val selectionArgs = arrayOf(path)

    try {
        // This finds the row whose DATA column equals path, using the _ID and DATA names that the
        // MediaStore collections share.
        contentResolver.query(source, projection, "${MediaStore.Images.Media.DATA}= ?", selectionArgs, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)).toString()
                    // The first matching row's id is appended to the collection Uri. For example,
                    // id 42 gives source/42. No rows, a null cursor, or any exception gives null.
                    return Uri.withAppendedPath(source, id)
                }
            }
    } catch (e: Exception) { }

    return null
}

/** Returns the navigation bar height, or 1 when there is none or the device navigates by d-pad. */
fun getNavigationBarHeight(activity: FragmentActivity): Int {
    val isDpad = activity.resources.configuration.navigation == Configuration.NAVIGATION_DPAD
    val resourceId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the system has no such dimen, so resourceId > 0 guards the
    // lookup.
    val height = if (!isDpad && resourceId > 0) {
        activity.resources.getDimensionPixelSize(resourceId)
    } else {
        1
    }
    if (height == 0) {
        return 1
    }
    return height
}

fun getBottomNavHeight(activity: Context): Int {
    val screenHeight = getScreenSize(activity).y
    val realSize = Point()
    (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(realSize)
    // getSize leaves out system decorations and getRealSize does not, so a shorter usable height
    // means a bar takes vertical space. A side bar is reported with y equal to the screen height,
    // and that case gives 0.
    if (screenHeight < realSize.y && getNavigationBarSize(activity).y != getScreenSize(activity).y) {
        return getNavigationBarSize(activity).y
    }
    return 0
}

fun getNavigationBarSize(activity: Context): Point {
    val screenWidth = getScreenSize(activity).x
    val realSize = Point()
    (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(realSize)
    // A narrower usable width in landscape means the bar is on the side. The result is then the
    // bar thickness as x and the usable height as y.
    if (screenWidth < realSize.x && getScreenSize(activity).x > getScreenSize(activity).y) {
        val resourceId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return Point(if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0, getScreenSize(activity).y)
    }
    val screenHeight = getScreenSize(activity).y
    val realHeightSize = Point()
    (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(realHeightSize)
    // A shorter usable height means a bottom bar. For a real 1080x2400 display with 1080x2274
    // usable, the result is 1080 and the navigation_bar_height dimen. Without a bar, the result is
    // Point(0, 0).
    if (screenHeight < realHeightSize.y) {
        val resourceId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return Point(getScreenSize(activity).x, if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0)
    }
    return Point()
}

fun getNotificationManager(context: Context) = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

/**
 * Reads the stored internal storage path, falling back to the device default when none is stored.
 */
fun getPrimaryPath(context: Context) = context.getInternalStoragePath()

/**
 * Reads sdCardPath from a new BaseConfig.
 */
fun getExternalPath(context: Context) = context.getPrefs().sdCardPath

fun getStatusBarHeight(activity: FragmentActivity): Int {
    val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    // This is 0 when the system defines no status_bar_height dimen.
    return if (resourceId > 0) {
        activity.resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

/** Resolves the text size dimension for the stored font size setting; the value is not applied. */
fun Activity.applyFontSize() {
    val prefs = getPrefs()
    // The stored index picks the dimension: 0 is smaller, 1 is bigger, 2 is big, and any other
    // value is extra big. A missing key falls back to R.integer.default_font_size.
    when ((prefs.prefs as SharedPreferences).getInt("font_size", (prefs.context as Context).resources.getInteger(R.integer.default_font_size))) {
        0 -> resources.getDimension(R.dimen.smaller_text_size)
        1 -> resources.getDimension(R.dimen.bigger_text_size)
        2 -> resources.getDimension(R.dimen.big_text_size)
        else -> resources.getDimension(R.dimen.extra_big_text_size)
    }
}

fun getNameString(type: SensorType): Int {
    return when (type) {
        SensorType.ACCELEROMETER -> R.string.sensor_accelerometer
        SensorType.GYROSCOPE -> R.string.sensor_gyroscope
        SensorType.COMPASS -> R.string.sensor_compass
        SensorType.LIGHT -> R.string.sensor_light
        SensorType.PROXIMITY -> R.string.sensor_proximity
        SensorType.TOUCH_SCREEN -> R.string.sensor_screen_touch
        // Unlike the icons, the two screen sensor types get separate names.
        SensorType.PIXEL_SCREEN -> R.string.sensor_screen_pixels
        SensorType.STEP -> R.string.sensor_step
    }
}

fun getScreenSize(activity: Context): Point {
    val point = Point()
    val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    // getSize fills a new Point with the usable display area, leaving out system decorations.
    display.getSize(point)
    return point
}

fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return when (mode) {
        // The default lazy overload is already SYNCHRONIZED, so each mode maps to the lazy of the
        // same mode.
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }
}
