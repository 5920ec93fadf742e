/*
 * Collects stateless helpers plus three shared mutable fields on one singleton: argument and
 * ad-session checks, colour maths, duration and file-size text, CPU facts read from the kernel's
 * proc and sys files, a byte-pattern search, and small range and channel extensions. None of the
 * helpers touches the fields, so the methods can be called in any order and from any thread that
 * may block or read files.
 */
package app.common.util

import android.graphics.Color
import android.text.TextUtils
import app.ads.ViewTarget
import app.state.RotationTracker
import app.wrap.ParcelWrapper
import app.wrap.SerializableWrapper
import app.wrap.ValueWrapper
import java.io.File
import java.io.Serializable
import java.text.DecimalFormat
import java.util.Locale
import java.util.NoSuchElementException
import kotlin.math.log10
import kotlin.math.pow
import kotlin.random.Random
import kotlin.random.nextInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking

object SystemUtils {
    /** The compass screen's holder (an ObjectWrapper of CalibrationCompassFragment) that g kind 15 draws on. */
    var sharedCache: Any? = null
    var settings: RotationTracker? = null
    /** Set by the compass screen. */
    var onCalibrated: (() -> Unit)? = null

    fun checkNotNull(value: Any?, message: String) {
        requireNotNull(value) { message }
    }

    fun requireNotEmpty(value: String?, message: String) {
        require(!TextUtils.isEmpty(value)) { message }
    }

    /**
     * The started check runs first, so a session that never started fails with "not started" even
     * if it is also finished.
     */
    fun checkSessionStarted(session: ViewTarget) {
        check(session.isStarted) { "AdSession is not started" }
        checkSessionNotFinished(session)
    }

    /**
     * Any character at or above code 128 counts, letter or not, so an emoji string returns true
     * while "123" returns false.
     */
    fun hasLetters(text: String): Boolean {
        for (char in text) {
            if (char.code >= 128 || char.isLetter()) {
                return true
            }
        }
        return false
    }

    fun withAlpha(color: Int, alphaMultiplier: Float): Int {
        // Only alpha is scaled and rounded: alpha 255 with 0.5 gives 127.5, which rounds to 128;
        // RGB is kept.
        val a = Math.round(Color.alpha(color) * alphaMultiplier)
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }


    fun checkSessionNotFinished(session: ViewTarget) {
        check(!session.isFinished) { "AdSession is finished" }
    }

    fun clampFloat(value: Float, max: Float): Float {
        // The range is 0 to max, so a negative max makes coerceIn throw IllegalArgumentException.
        return value.coerceIn(0f, max)
    }

    fun clampLong(value: Long, min: Long, max: Long): Long {
        require(min <= max) {
            "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
        }
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    fun formatDuration(millis: Long): String {
        val duration = millis.toDuration(DurationUnit.MILLISECONDS)
        // Hours are not wrapped into days: 3723000 ms gives "01h 02m 03s" and 90000000 ms gives
        // "25h 00m 00s"; milliseconds are dropped.
        return duration.toComponents { hours, minutes, seconds, _ ->
            String.format(Locale.getDefault(), "%02dh %02dm %02ds", hours, minutes, seconds)
        }
    }

    fun formatFileSize(sizeInBytes: Long): String {
        if (sizeInBytes <= 0) return "0 B"
        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // The integer part of the base-1024 logarithm picks the unit: 1536 gives 1.06, so 1, and
        // 1536 / 1024 formats as "1.5 kB".
        val digits = (log10(sizeInBytes.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            sizeInBytes.toDouble() / 1024.0.pow(digits.toDouble())
        ) + " " + units[digits]
    }


    fun contrastColor(color: Int): Int {
        // Weighted brightness on a 0 to 255 scale: yellow (255, 255, 0) gives 225, so dark grey is
        // returned; black always gets white.
        val d = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000
        return if (d >= 149 && color != Color.BLACK) 0xFF333333.toInt() else Color.WHITE
    }

    fun readCpuInfo(): HashMap<String, String> {
        val map = HashMap<String, String>()
        val lines =
            File("/proc/cpuinfo").readLines(
                Charsets.UTF_8
            )
        for (line in lines) {
            val parts =
                line.split(":".toRegex(), limit = 0).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
            // Only text between the first and second colon is kept as the value, and a later line
            // with the same key, such as each core's "processor", overwrites the earlier one.
            if (parts.size > 1) {
                var key = parts[0].trim { it <= ' ' }.replace(" ", "_")
                if (key == "model_name") {
                    key = "cpu_model"
                }
                val value = parts[1].trim { it <= ' ' }
                map[key] = value
            }
        }
        return map
    }

    fun getCpuCoreCount(): Int {
        return try {
            val dir = File("/sys/devices/system/cpu/")
            // If the directory cannot be listed the size call throws and the catch falls back to 1
            // core.
            dir.listFiles {
                it.name.matches(Regex("cpu[0-9]+"))
            }.size
        } catch (_: Exception) {
            1
        }
    }

    /**
     * Knuth-Morris-Pratt search returning the index where pattern first starts in source, or -1;
     * each source byte is read once, since on a mismatch j falls back to the longest proper prefix
     * that is also a suffix.
     */
    fun indexOfBytes(source: ByteArray, pattern: ByteArray): Int {
        val prefix = IntArray(pattern.size)
        var j = 0

        // Step 1: calculate prefix (LPS) array for the pattern
        for (i in 1 until pattern.size) {
            while (j > 0 && pattern[i] != pattern[j]) j = prefix[j - 1]
            if (pattern[i] == pattern[j]) j++
            prefix[i] = j
        }

        // Step 2: search in source
        j = 0
        for (i in source.indices) {
            while (j > 0 && source[i] != pattern[j]) j = prefix[j - 1]
            if (source[i] == pattern[j]) j++
            if (j == pattern.size) return i - pattern.size + 1
        }

        return -1
    }


    fun ValueWrapper.toSerializable(): ValueWrapper {
        // Wrappers are matched before Serializable so an already wrapped value is never wrapped
        // twice.
        return when (this) {
            is ParcelWrapper -> this
            is SerializableWrapper -> this
            is Serializable -> SerializableWrapper(this)
            else -> ParcelWrapper().also { it.delegate = this }
        }
    }

    // Picks a random value of the range; an empty range raises NoSuchElementException
    fun IntRange.firstElement(): Int {
        return try {
            Random.Default.nextInt(this)
        } catch (e: IllegalArgumentException) {
            throw NoSuchElementException(e.message)
        }
    }

    fun IntRange.stepBy(step: Int): IntProgression {
        require(step > 0) { "Step must be positive, was: $step." }
        // The receiver's direction is kept: a descending range keeps counting down by the given
        // step.
        return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
    }


    fun <T> SendChannel<T>.dispatchValue(value: T) {
        // Blocks the calling thread until the value is sent or the channel closes; the result is
        // dropped, so a closed channel fails silently.
        trySendBlocking(value)
    }

    fun createRange(start: Int, endExclusive: Int): IntRange {
        // Guards endExclusive - 1 from underflowing; createRange(2, 5) gives 2..4.
        return if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(start, endExclusive - 1)
    }

    /**
     * Returns value + 1 for inputs 0 to 5, so 3 gives 4, and 1 for anything else, such as 9.
     */
    fun lookupLevel(value: Int): Int {
        val cases = intArrayOf(1, 2, 3, 4, 5, 6)
        for (i in cases.indices) {
            when (cases[i] - 1) {
                value -> return cases[i]
            }
        }
        return 1
    }

}
