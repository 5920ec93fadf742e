// ReferenceArraySerializer and the collection/nullable serializers are kotlinx.serialization's own
// internals, so this file reaches the library's internal declarations.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package com.bumptech.glide

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.documentfile.provider.DocumentFile
import com.android.volley.Header
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyLog
import com.android.volley.toolbox.ByteArrayPool
import com.android.volley.toolbox.PoolingByteArrayOutputStream
import com.bumptech.glide.module.GlideModule
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor

/**
 * All five MISC_UNSET constants share the value 0, so code that compares against one of them
 * cannot tell it apart from the others.
 */
const val MISC_UNSET_A = 0
const val MISC_UNSET_B = 0
const val MISC_UNSET_C = 0
const val MISC_UNSET_D = 0
const val MISC_UNSET_E = 0

/**
 * The KClass goes to ReferenceArraySerializer together with the element serializer so that
 * deserialization can produce an Array of that element type, which a JVM array needs at runtime.
 */
fun <T : Any, E : T?> arraySerializer(kClass: KClass<T>, elementSerializer: KSerializer<E>): KSerializer<Array<E>> =
    ReferenceArraySerializer(kClass, elementSerializer)

/**
 * This applies the sRGB decoding curve, with a linear segment below the threshold and a 2.4 power
 * above it; for example, 0.5 becomes ((0.555 / 1.055) ^ 2.4), which is about 0.214.
 */
fun srgbToLinear(srgb: Float): Float {
    return if (srgb <= 0.04045f) {
        srgb / 12.92f
    } else {
        ((srgb + 0.055f) / 1.055f).pow(2.4f).toFloat()
    }
}

fun <E> createCollectionSerializer(elementSerializer: KSerializer<E>): KSerializer<List<E>> = ArrayListSerializer(elementSerializer)

/**
 * This is the inverse of srgbToLinear. The threshold 0.0031308 is about 0.04045 / 12.92, so the
 * two linear segments meet, and the power uses 1/2.4 together with the same 1.055 and 0.055 terms.
 */
fun linearToSrgb(linear: Float): Float {
    return if (linear <= 0.0031308f) {
        linear * 12.92f
    } else {
        (linear.toDouble().pow(0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    }
}

/**
 * If the descriptor already reports nullable, this returns the receiver, so repeated calls never
 * wrap a serializer in a second NullableSerializer.
 */
fun <T : Any> KSerializer<T>.makeNullable(): KSerializer<*> {
    return if (descriptor.isNullable) this else NullableSerializer(this)
}

@Nullable
fun <T> readNullableParcelable(@NonNull parcel: Parcel, creator: Parcelable.Creator<T>): T? {
    // This expects an int flag before the payload: 0 means null and nothing more is read, while
    // any other value lets the creator read the object that follows.
    return parcel.readInt()
        .takeIf { it != 0 }
        ?.let { creator.createFromParcel(parcel) }
}

fun objectsEqual(@Nullable a: Any?, @Nullable b: Any?): Boolean {
    // The identity check returns true for two nulls and for the same instance; otherwise equals is
    // called only on a non-null a.
    return (a === b) || (a != null && a == b)
}

/**
 * Callers get fromColor back for equal colours or ratio <= 0, and toColor for ratio >= 1; only
 * ratios strictly between 0 and 1 are interpolated.
 */
fun blendColors(ratio: Float, @ColorInt fromColor: Int, @ColorInt toColor: Int): Int {
    if (fromColor == toColor) {
        return fromColor
    }
    if (ratio <= 0.0f) {
        return fromColor
    }
    if (ratio >= 1.0f) {
        return toColor
    }
    // Alpha stays as is, the colour channels are converted to linear values
    val linearFromColorA = (fromColor shr 24 and 0xff) / 255.0f
    // Each channel is masked out of the packed ARGB int and scaled to 0..1 before it is
    // linearised.
    val linearFromColorR = srgbToLinear((fromColor shr 16 and 0xff) / 255.0f)
    val linearFromColorG = srgbToLinear((fromColor shr 8 and 0xff) / 255.0f)
    val linearFromColorB = srgbToLinear((fromColor and 0xff) / 255.0f)
    val linearToColorA = (toColor shr 24 and 0xff) / 255.0f
    val linearToColorR = srgbToLinear((toColor shr 16 and 0xff) / 255.0f)
    val linearToColorG = srgbToLinear((toColor shr 8 and 0xff) / 255.0f)
    val linearToColorB = srgbToLinear((toColor and 0xff) / 255.0f)
    // Lerp each channel
    val lerpedAlpha = linearFromColorA + ratio * (linearToColorA - linearFromColorA)
    val lerpedRed = linearFromColorR + ratio * (linearToColorR - linearFromColorR)
    val lerpedGreen = linearFromColorG + ratio * (linearToColorG - linearFromColorG)
    val lerpedBlue = linearFromColorB + ratio * (linearToColorB - linearFromColorB)
    // Worked example: blending opaque black and white at 0.5 gives linear 0.5 per channel, and
    // linearToSrgb(0.5) * 255 is about 187.5, which rounds to 188. The result is therefore
    // 0xFFBCBCBC rather than 0xFF808080.
    val alpha = lerpedAlpha * 255.0f
    val red = linearToSrgb(lerpedRed) * 255.0f
    val green = linearToSrgb(lerpedGreen) * 255.0f
    val blue = linearToSrgb(lerpedBlue) * 255.0f
    // shl and or share precedence and associate to the left, so alpha is shifted into the top byte
    // before the other channels are OR-ed in.
    return Math.round(alpha) shl 24 or
            (Math.round(red) shl 16) or
            (Math.round(green) shl 8) or
            Math.round(blue)
}

fun getWifiSsid(context: Context): String {
    // Only the network info for TYPE_WIFI is consulted, so other connection types count as not
    // connected and produce "****".
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

    if (wifiInfo != null && wifiInfo.isConnected()) {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiConnectionInfo = wifiManager.getConnectionInfo()

        // The first attempt returns the SSID from WifiManager whenever it is non-null and
        // non-empty.
        if (wifiConnectionInfo != null && !wifiConnectionInfo.getSSID().isNullOrEmpty()) {
            return wifiConnectionInfo.getSSID()
        }

        // If all else fails
        val wifiManager2 = (context.getSystemService(Context.WIFI_SERVICE) as WifiManager?)!!
        val info = wifiManager2.getConnectionInfo()!!

        // The fallback returns the SSID only when the supplicant state is COMPLETED; any other
        // state gives an empty string.
        if (info.supplicantState == SupplicantState.COMPLETED) {
            val ssid = info.ssid
            return ssid
        }
        return ""
    } else {
        return "****"
    }
}

/**
 * The function recurses into subdirectories and returns 0 for a directory that does not exist.
 */
fun getDirectorySize(directory: DocumentFile, countDotFile: Boolean): Long {
    var size: Long = 0
    if (directory.exists()) {
        for (folderPath in directory.listFiles()) {
            // The countDotFile check applies only to files, so a directory whose name starts with
            // a dot is still entered and its contents are counted.
            val fileSize = if (folderPath.isDirectory()) {
                getDirectorySize(folderPath, countDotFile)
            } else {
                // The !! throws when DocumentFile reports no name for a file.
                val name = folderPath.name!!
                // Skip dot files if countDotFile is false
                if (name.startsWith(".") && !countDotFile) {
                    continue
                }
                folderPath.length()
            }
            size += fileSize
        }
    }
    return size
}

fun buildNotModifiedResponse(request: Request<*>, networkTimeMs: Long, headers: List<Header>): NetworkResponse {
    val entry = request.cacheEntry
    // Without a cache entry only the given headers are used, and null takes the place of entry.data.
    if (entry == null) {
        return NetworkResponse(
            HttpURLConnection.HTTP_NOT_MODIFIED,
            null,
            true,
            networkTimeMs,
            headers
        )
    }

    // The supplied headers go first and take precedence; cached headers are added only under names
    // not already present.
    val combinedHeaders: MutableList<Header> = java.util.ArrayList<Header>(headers)
    // Names are compared case-insensitively, so a supplied "etag" hides a cached "ETag".
    val headersAlreadyAdded: MutableSet<String> = java.util.TreeSet(String.CASE_INSENSITIVE_ORDER)
    if (!headers.isEmpty()) {
        for (header in headers) {
            headersAlreadyAdded.add(header.name)
        }
    }

    // Cached entry's headers may be a list or a map.
    val cachedEntryHeaders: List<Header>? = entry.allResponseHeaders
    // entry.allResponseHeaders is used whenever it is non-null, even if empty; entry.responseHeaders
    // is read only when entry.allResponseHeaders is null.
    if (cachedEntryHeaders != null) {
        if (!cachedEntryHeaders.isEmpty()) {
            for (header in entry.allResponseHeaders) {
                // headersAlreadyAdded is not updated here, so repeated names within the cached
                // headers are all kept; only names from the supplied list are filtered out.
                if (!headersAlreadyAdded.contains(header.name)) {
                    combinedHeaders.add(header)
                }
            }
        }
    } else if (!entry.responseHeaders.isEmpty()) {
        for ((key, value) in entry.responseHeaders.entries) {
            if (!headersAlreadyAdded.contains(key)) {
                combinedHeaders.add(Header(key, value))
            }
        }
    }
    // The response carries status 304 and the flag true together with the cached body, so callers
    // receive the stored data with the merged headers.
    return NetworkResponse(
        HttpURLConnection.HTTP_NOT_MODIFIED, entry.data, true, networkTimeMs, combinedHeaders
    )
}

@Throws(IOException::class)
fun readInputStreamToBytes(
    inputStream: InputStream,
    inputSize: Int,
    pool: ByteArrayPool
): ByteArray {
    val inputStream1: InputStream = inputStream
    var buffer: ByteArray? = null
    // inputSize only sets the writer's initial capacity; reading still continues until the stream
    // reports -1.
    val writer = PoolingByteArrayOutputStream(pool, inputSize)
    try {
        // A 1024-byte buffer is borrowed from the pool and copied into the writer chunk by chunk.
        buffer = pool.getBuf(1024)
        var count: Int
        while ((inputStream1.read(buffer).also { count = it }) != -1) {
            writer.write(buffer, 0, count)
        }
        // The byte array is produced before the finally block returns the buffer to the pool and
        // closes the writer.
        return writer.toByteArray()
    } finally {
        try {
            // A failure to close the stream is only logged, so a successful read is still
            // returned.
            inputStream1.close()
        } catch (ioe: IOException) {
            VolleyLog.v("Error occurred when closing InputStream")
        }
        pool.returnBuf(buffer)
        writer.close()
    }
}

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)!!
    val network = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    // The result is false when there is no Wi-Fi network info, and when Wi-Fi is present but not
    // connected.
    return network?.isConnected ?: false
}

fun instantiateGlideModule(className: String): GlideModule {
    val clazz: Class<*>
    try {
        // A missing class is reported as an IllegalArgumentException that wraps the
        // ClassNotFoundException.
        clazz = Class.forName(className)
    } catch (e: ClassNotFoundException) {
        throw IllegalArgumentException(
            "Unable to find GlideModule implementation", e
        )
    }

    val module: Any
    try {
        // The class needs an accessible no-argument constructor. Every reflective failure goes to
        // throwInstantiationError, which returns Nothing, so module is definitely assigned after
        // the try block.
        module = clazz.getDeclaredConstructor().newInstance()
    } catch (e: InstantiationException) {
        throwInstantiationError(clazz, e)
    } catch (e: IllegalAccessException) {
        throwInstantiationError(clazz, e)
    } catch (e: NoSuchMethodException) {
        throwInstantiationError(clazz, e)
    } catch (e: InvocationTargetException) {
        throwInstantiationError(clazz, e)
    }
    // A class that loads and instantiates but does not implement GlideModule causes a
    // RuntimeException naming the created object.
    if (module is GlideModule) return module
    throw RuntimeException("Expected instanceof GlideModule, but found: " + module)
}

fun getLongSetting(context: Context, key: String, defValue: Long): Long {
    // getLongSetting, putLongSetting and removeSetting all use the same "settings_2" preferences
    // file, so they share keys.
    val prefs = context.getSharedPreferences("settings_2", Context.MODE_MULTI_PROCESS)
    return prefs.getLong(key, defValue)
}

fun Context.removeSetting(key: String) {
    val prefs = getSharedPreferences("settings_2", Context.MODE_MULTI_PROCESS)
    // commit writes synchronously, and its boolean result is ignored.
    prefs.edit().remove(key).commit()
}

/**
 * The Nothing return type lets callers use this function in places that must not continue.
 */
fun throwInstantiationError(klass: Class<*>, e: ReflectiveOperationException): Nothing {
    throw RuntimeException(
        "Unable to instantiate GlideModule implementation for $klass", e
    )
}

/**
 * Walks the tree depth first, calling the visitor when a node is entered and when it is left.
 */
fun traverseTree(handler: NodeVisitor, traversalTree: Node) {
    var depth = 0
    var tree: Node? = traversalTree
    while (tree != null) {
        // The parent is captured before head runs so that a node detached by the visitor can be
        // detected afterwards.
        val parentNode: Node? = tree.parentNode()
        handler.head(tree, depth)
        // The node was detached during the visit; continue with the node now at its index
        if (parentNode != null && tree.parentNode() == null) {
            tree = parentNode.childNode(tree.siblingIndex())
        }
        // When tree.childNodeSize() is positive the walk moves to child 0 and depth goes up by
        // one.
        if (tree.childNodeSize() > 0) {
            tree = tree.childNode(0)
            // depth counts levels below traversalTree, which is visited at depth 0.
            ++depth
            continue
        }
        // While tree.nextSibling() is null and depth is above 0, handler.tail runs for tree and the
        // walk moves to its parent, lowering depth. Depth 0 stops the climb at the starting level.
        while (tree!!.nextSibling() == null && depth > 0) {
            handler.tail(tree, depth)
            tree = tree.parentNode()!!
            --depth
        }
        handler.tail(tree, depth)
        // The walk ends once handler.tail has run for traversalTree, so nodes reached through
        // traversalTree.nextSibling() are never visited.
        if (tree === traversalTree) {
            break
        }
        tree = tree.nextSibling()
    }
}

fun checkPositive(value: Int, name: String) {
    // Zero and negative values both fail. For example, checkPositive(0, "count") throws
    // IllegalArgumentException with "count > 0 required but it was 0".
    require(!(value <= 0)) { "$name > 0 required but it was $value" }
}

fun putLongSetting(context: Context, key: String, value: Long) {
    val prefs = context.getSharedPreferences("settings_2", Context.MODE_MULTI_PROCESS)
    // commit writes the value synchronously, replacing any earlier value stored under the same
    // key.
    prefs.edit().putLong(key, value).commit()
}
