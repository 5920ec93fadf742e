/*
 * Maps ScanType2, SensorType and FileSection values to string and drawable resources and sets them
 * on TextViews and ImageViews. It also provides general helpers for escaping byte strings,
 * formatting sizes and dates, rounding, argument checks and list building. Everything lives in one
 * object that keeps no state of its own, so each call takes the target view or value and either
 * returns a result or changes that view. Members marked @JvmStatic can be called from Java as
 * static methods, and the others through the object's instance. The extension functions at the end
 * only forward their receiver to the matching object method.
 */
package app.cloud

import android.animation.ObjectAnimator
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.licenses.DelayedRevealListener
import app.log.getPrefs
import app.model.FileSection
import app.scan.ScanType2
import app.sensors.SensorType
import com.google.android.gms.internal.measurement.zzlg
import com.utils.antivirustoolkit.R
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass

/** Binding adapters and helpers; Java callers reach them as SectionUtils.x(...). */
object SectionUtils {

/**
 * The when covers every ScanType2 constant with no else branch, so adding a constant to that enum
 * stops this from compiling until a title is chosen for it.
 */
@JvmStatic fun setSectionTitle(textView: TextView, section: ScanType2) {
    textView.setText(
        when (section) {
            ScanType2.WIFI_INFO -> R.string.wifi_info
            ScanType2.DEVICE_INFO -> R.string.device_info
            ScanType2.BATTERY_INFO -> R.string.battery_info
            ScanType2.SENSORS_CALIBRATION -> R.string.sensors_calibration
            ScanType2.ANTIVIRUS -> R.string.antivirus
            ScanType2.APP_MONITORING -> R.string.app_monitoring
            ScanType2.DEVICE_MEMORY -> R.string.device_memory
            ScanType2.FILE_MANGER -> R.string.file_manager
            ScanType2.ABOUT -> R.string.section_about
            ScanType2.JUNK -> R.string.main_junk
        }
    )
}

/**
 * WIFI_INFO is the only constant without its own branch, so it and any future constant fall to the
 * else branch and get the Wi-Fi description.
 */
@JvmStatic fun setSectionDescription(textView: TextView, section: ScanType2) {
    textView.setText(
        when (section) {
            ScanType2.DEVICE_INFO -> R.string.device_info_desc
            ScanType2.BATTERY_INFO -> R.string.battery_info_desc
            ScanType2.SENSORS_CALIBRATION -> R.string.sensors_calibration_desc
            ScanType2.ANTIVIRUS -> R.string.antivirus_desc
            ScanType2.APP_MONITORING -> R.string.app_monitoring_desc
            ScanType2.DEVICE_MEMORY -> R.string.device_memory_desc
            ScanType2.FILE_MANGER -> R.string.file_manager_desc
            ScanType2.ABOUT -> R.string.section_about_desc
            ScanType2.JUNK -> R.string.junk_desc
            else -> R.string.wifi_info_desc
        }
    )
}

/**
 * ABOUT, JUNK and WIFI_INFO have no branch here, so all three show the Wi-Fi issue text.
 */
@JvmStatic fun setSectionIssueDescription(textView: TextView, section: ScanType2) {
    textView.setText(
        when (section) {
            ScanType2.DEVICE_INFO -> R.string.device_info_desc_issue
            ScanType2.BATTERY_INFO -> R.string.battery_info_desc_issue
            ScanType2.SENSORS_CALIBRATION -> R.string.sensors_calibration_desc_issue
            ScanType2.ANTIVIRUS -> R.string.antivirus_desc_issue
            ScanType2.APP_MONITORING -> R.string.app_monitoring_desc_issue
            ScanType2.DEVICE_MEMORY -> R.string.device_memory_desc_issue
            ScanType2.FILE_MANGER -> R.string.file_manager_desc_issue
            else -> R.string.wifi_info_desc_issue
        }
    )
}

/**
 * This mapping is exhaustive like the title mapping; DEVICE_INFO and ABOUT share one icon, as do
 * JUNK and APP_MONITORING.
 */
@JvmStatic fun setSectionIcon(imageView: ImageView, section: ScanType2) {
    imageView.setImageResource(
        when (section) {
            ScanType2.WIFI_INFO -> R.drawable.ic_main_wifi
            ScanType2.DEVICE_INFO, ScanType2.ABOUT -> R.drawable.ic_main_device_info
            ScanType2.BATTERY_INFO -> R.drawable.ic_main_battery
            ScanType2.SENSORS_CALIBRATION -> R.drawable.ic_main_sensors
            ScanType2.ANTIVIRUS -> R.drawable.ic_main_antivirus
            ScanType2.DEVICE_MEMORY -> R.drawable.ic_main_memory
            ScanType2.FILE_MANGER -> R.drawable.ic_main_file_manager
            ScanType2.JUNK, ScanType2.APP_MONITORING -> R.drawable.ic_main_apps
        }
    )
}

fun setSensorIcon(imageView: ImageView, sensor: SensorType) {
    imageView.setImageResource(
        when (sensor) {
            SensorType.ACCELEROMETER -> R.drawable.ic_success_acceleometr
            SensorType.GYROSCOPE -> R.drawable.ic_success_gyroscope
            SensorType.COMPASS -> R.drawable.ic_success_compass
            SensorType.LIGHT, SensorType.PROXIMITY -> R.drawable.ic_success_light
            SensorType.TOUCH_SCREEN, SensorType.PIXEL_SCREEN -> R.drawable.ic_success_screen
            SensorType.STEP -> R.drawable.ic_success_step
        }
    )
}

fun setSensorLabel(textView: TextView, sensor: SensorType) {
    textView.setText(
        when (sensor) {
            SensorType.ACCELEROMETER -> R.string.sensor_accelerometer
            SensorType.GYROSCOPE -> R.string.sensor_gyroscope
            SensorType.COMPASS -> R.string.sensor_compass
            SensorType.LIGHT -> R.string.sensor_light
            SensorType.PROXIMITY -> R.string.sensor_proximity
            SensorType.TOUCH_SCREEN -> R.string.sensor_screen_touch
            SensorType.PIXEL_SCREEN -> R.string.sensor_screen_pixels
            SensorType.STEP -> R.string.sensor_step
        }
    )
}

/**
 * This is exhaustive over FileSection; MEDIA takes the video icon and VOICE the audio icon, which
 * matches the labels set by setFileCategoryLabel.
 */
@JvmStatic fun setFileCategoryIcon(imageView: ImageView, section: FileSection) {
    imageView.setImageResource(
        when (section) {
            FileSection.DOWNLOADS -> R.drawable.ic_file_downloads
            FileSection.PHOTOS -> R.drawable.ic_file_images
            FileSection.MEDIA -> R.drawable.ic_file_video
            FileSection.VOICE -> R.drawable.ic_file_audio
            FileSection.FILES -> R.drawable.ic_file_documents
        }
    )
}

@JvmStatic fun setFileCategoryLabel(textView: TextView, section: FileSection) {
    textView.setText(
        when (section) {
            FileSection.DOWNLOADS -> R.string.file_manager_downloads
            FileSection.PHOTOS -> R.string.file_manager_images
            FileSection.MEDIA -> R.string.file_manager_videos
            FileSection.VOICE -> R.string.file_manager_audio
            FileSection.FILES -> R.string.file_manager_documents
        }
    )
}

/**
 * False gives GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
 */
@JvmStatic fun setViewVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * The listed codes become two-character backslash escapes, codes 32 to 126 are copied as
 * characters, and every other code becomes a backslash plus three octal digits. The builder is
 * presized to zzc(), the loop count, which is the shortest possible output length.
 */
fun escapeBytes(bytes: zzlg): String {
    val builder = StringBuilder(bytes.zzc())
    for (i in 0 until bytes.zzc()) {
        val code = bytes.zza(i).toInt()
        when (code) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> if (code in 32..126) {
                builder.append(code.toChar())
            } else {
                // Non-printable bytes become a three-digit octal escape
                builder.append('\\')
                // Each digit is a 2- or 3-bit group of the code shifted up by 48; for code 1 the
                // groups are 0, 0 and 1, which gives \001.
                builder.append(((code ushr 6 and 3) + 48).toChar())
                builder.append(((code ushr 3 and 7) + 48).toChar())
                builder.append(((code and 7) + 48).toChar())
            }
        }
    }
    return builder.toString()
}

/**
 * Formats length elements starting at offset as "[a, b, c]". The caller must keep offset + length
 * within the array, and a length of 0 gives "[]".
 */
fun rangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: Collection<*>): String {
    val builder = StringBuilder(length * 3 + 2)
    builder.append("[")
    for (index in 0 until length) {
        if (index > 0) {
            builder.append(", ")
        }
        val element = array[offset + index]
        // An element that is the collection itself is written as a placeholder, because appending
        // it would call its toString and recurse back here without end.
        if (element === thisCollection) {
            builder.append("(this Collection)")
        } else {
            builder.append(element)
        }
    }
    return builder.append("]").toString()
}

/**
 * The view jumps to from at once, then translationX is animated to to over 2000 ms; to is
 * converted to float for ObjectAnimator. The listener receives the same view and both end values.
 */
fun animateTranslationX(view: View, from: Float, to: Int) {
    view.translationX = from
    val animator = ObjectAnimator.ofFloat(view, "translationX", to.toFloat())
    animator.duration = 2000L
    animator.addListener(DelayedRevealListener(view, from, to))
    animator.start()
}

// The standard library's list builder (kotlin.collections.builders.ListBuilder, internal to it):
// build() makes it read-only and gives the shared empty list when nothing was added.
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
internal fun finishBuilder(builder: kotlin.collections.builders.ListBuilder<Any?>): List<Any?> {
    return builder.build()
}

/**
 * Runs the callable and returns its value, rejecting null. A null result raises
 * NullPointerException from requireNonNull inside the try, and the catch rethrows it unchanged
 * because it is already a RuntimeException.
 */
fun callScheduler(callable: Callable<*>): Any {
    try {
        val result = callable.call()
        java.util.Objects.requireNonNull(result, "Scheduler Callable result can't be null")
        return result as Any
    } catch (e: Throwable) {
        // Errors pass through; checked exceptions get wrapped
        if (e !is Error) {
            // Checked exceptions are wrapped in RuntimeException, so callers only have to handle
            // unchecked types.
            throw if (e is RuntimeException) e else RuntimeException(e)
        }
        throw e
    }
}

/**
 * Capacity 10 is only the initial backing size; the builder grows as elements are added and is
 * made read-only by finishBuilder.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
internal fun createBuilder(): kotlin.collections.builders.ListBuilder<Any?> = kotlin.collections.builders.ListBuilder(10)

/**
 * Each pattern that is null is filled in from the stored preferences. The two patterns are joined
 * with a comma and a space, so "dd.MM.yyyy" and "HH:mm" become "dd.MM.yyyy, HH:mm" before the time
 * is formatted.
 */
fun formatDateTime(time: Long, context: Context, dateFormat: String?, timeFormat: String?): String {
    var datePattern = dateFormat
    if (datePattern == null) {
        datePattern = context.getPrefs().dateFormat
    }
    var timePattern = timeFormat
    if (timePattern == null) {
        val config = context.getPrefs()
        // The stored use_24_hour_format flag takes priority; when it is absent, the device's
        // 24-hour setting chooses between "HH:mm" and the 12-hour "hh:mm a".
        timePattern = if (config.prefs.getBoolean("use_24_hour_format", DateFormat.is24HourFormat(config.context))) "HH:mm" else "hh:mm a"
    }
    // The calendar holds the instant in the default time zone; only its locale is fixed to
    // English.
    val calendar = Calendar.getInstance(Locale.ENGLISH)
    calendar.timeInMillis = time
    return DateFormat.format("$datePattern, $timePattern", calendar).toString()
}

/**
 * Zero and negative sizes return "0 B" early, which also keeps log10 from receiving zero or a
 * negative number.
 */
fun formatFileSize(size: Long): String {
    if (size <= 0L) {
        return "0 B"
    }
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    val value = size.toDouble()
    // The unit index is the base-1024 logarithm, truncated: 1536 gives 1.06, so the index is 1 and
    // 1536 / 1024 = 1.5 prints as "1.5 kB". Values under 1024 stay at index 0, in bytes.
    val index = (Math.log10(value) / Math.log10(1024.0)).toInt()
    // The pattern keeps at most one decimal place and groups thousands using the default locale's
    // separators, so 1023 prints as "1,023 B" in an English locale.
    return DecimalFormat("#,##0.#").format(value / Math.pow(1024.0, index.toDouble())) + " " + units[index]
}

/**
 * A holder that is already a GeneratedComponent is cast to type directly, and cast throws
 * ClassCastException when it is not of that type.
 */
fun getComponent(holder: Any, type: Class<*>): Any? {
    if (holder is GeneratedComponent) {
        return type.cast(holder)
    }
    if (holder !is GeneratedComponentManager<*>) {
        throw IllegalStateException(
            "Given component holder ${holder.javaClass} does not implement ${GeneratedComponent::class.java} or ${GeneratedComponentManager::class.java}"
        )
    }
    // Holders are unwrapped through generatedComponent() until one implements GeneratedComponent.
    // Any other holder in the chain throws.
    return getComponent(holder.generatedComponent(), type)
}

@OptIn(ExperimentalSerializationApi::class)
fun descriptorClass(descriptor: SerialDescriptor): KClass<*>? {
    // The class captured by a contextual descriptor; a nullable wrapper is looked through.
    return descriptor.capturedKClass
}

/**
 * The exception message is fixed, so a failure does not say which check broke.
 */
fun checkTrue(condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException("Must be true")
    }
}

/**
 * The returned list is immutable and holds exactly one element, which may be null.
 */
fun singletonListOf(element: Any?): List<Any?> = Collections.singletonList(element)

/**
 * Null maps to the empty string instead of throwing. The English locale keeps the case mapping
 * independent of the device language.
 */
fun lowerCase(s: String?): String {
    if (s != null) {
        return s.lowercase(Locale.ENGLISH)
    }
    return ""
}

/**
 * After lowercasing, every leading and trailing character at or below the space, control
 * characters included, is trimmed; null gives "".
 */
fun normalize(s: String?): String = lowerCase(s).trim { it <= ' ' }

/**
 * Null and "" fail alike, but a blank string such as " " passes because only the length is
 * checked.
 */
fun checkNotEmpty(s: String?) {
    if (s == null || s.isEmpty()) {
        throw IllegalArgumentException("String must not be empty")
    }
}

/**
 * Performs the same check, with the caller's message as the exception text.
 */
fun checkNotEmpty(s: String?, message: String?) {
    if (s == null || s.isEmpty()) {
        throw IllegalArgumentException(message)
    }
}

/**
 * Null fails as IllegalArgumentException rather than NullPointerException.
 */
fun checkNotNullArg(obj: Any?) {
    if (obj == null) {
        throw IllegalArgumentException("Object must not be null")
    }
}

/**
 * From is inclusive and to is exclusive; from >= to does nothing, and an index outside the array
 * throws.
 */
fun clearRange(array: Array<Any?>, from: Int, to: Int) {
    for (index in from until to) {
        array[index] = null
    }
}

/**
 * NaN is rejected, and values beyond the Int range clamp, so 3e9 gives Int.MAX_VALUE. Otherwise
 * Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
 */
fun roundToInt(value: Double): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    if (value > 2.147483647E9) {
        return Int.MAX_VALUE
    }
    if (value < -2.147483648E9) {
        return Int.MIN_VALUE
    }
    return Math.round(value).toInt()
}

/**
 * Math.round on a Float already clamps to the Int range, so only NaN needs a check.
 */
fun roundToInt(value: Float): Int {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}

/**
 * Math.round on a Double clamps to the Long range, so only NaN is rejected.
 */
fun roundToLongChecked(value: Double): Long {
    if (value.isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(value)
}
}

/** Extension forms of the helpers above, as the file-manager lists and the notification sheets call them. */
fun Long.formatFileSize(): String = SectionUtils.formatFileSize(this)

/**
 * Forwards the call with the receiver as the time in milliseconds.
 */
fun Long.formatDateTime(context: Context, dateFormat: String?, timeFormat: String?): String =
    SectionUtils.formatDateTime(this, context, dateFormat, timeFormat)

/**
 * Forwards the call with the receiver as the animated view.
 */
fun View.animateFloatingEffect(from: Float, to: Int) = SectionUtils.animateTranslationX(this, from, to)
