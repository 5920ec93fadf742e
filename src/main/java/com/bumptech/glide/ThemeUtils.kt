/*
 * Gathers static helpers for theming views from stored preferences, drawing chart paths, ASCII
 * case handling, overflow-aware long arithmetic, parcel presence flags and serializer lookup. The
 * color getters k, l, i and m first check whether the You theme is on and, if so, take a theme
 * resource color. Otherwise they read colors from the getPrefs() config. H feeds those colors into
 * the themed children of a view group and recurses into nested groups. o and q detect two fixed
 * text/primary/background combinations that make l and H switch to the stored accent color. J and
 * b form a write/read pair over a one-int presence flag, and d and A form a wrap/rethrow pair over
 * failure values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package com.bumptech.glide

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Path
import android.graphics.PorterDuff
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import androidx.loader.content.CursorLoader
import app.chart.DataPoint
import com.simplemobiletools.commons.extensions.IntKt as ColorExtensions
import org.jsoup.parser.Parser
import com.google.android.material.textfield.TextInputLayout
import com.simplemobiletools.commons.views.MyAppCompatCheckbox
import com.simplemobiletools.commons.views.MyButton
import com.simplemobiletools.commons.views.MyCompatRadioButton
import com.simplemobiletools.commons.views.MyEditText
import com.simplemobiletools.commons.views.MyFloatingActionButton
import com.simplemobiletools.commons.views.MyTextInputLayout
import com.simplemobiletools.commons.views.MyTextView
import com.utils.antivirustoolkit.R
import app.log.getPrefs
import config.HiddenFilesConfig
import app.executor.BackgroundExecutor
import com.simplemobiletools.commons.helpers.ConstantsKt
import com.simplemobiletools.commons.helpers.ThankYouContract
import kotlinx.serialization.modules.SerializersModule
import org.jsoup.parser.HtmlTreeBuilder
import kotlinx.serialization.findCachedSerializer
import kotlinx.serialization.findParametrizedCachedSerializer
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import com.simplemobiletools.commons.helpers.BaseConfig
import com.simplemobiletools.commons.extensions.DocumentFileKt
import org.jsoup.nodes.Document
import org.jsoup.nodes.Node
import java.math.RoundingMode
import kotlin.reflect.KClass
import kotlin.reflect.KType

abstract class c {
    companion object {
        const val a = 0
        const val b = 0
        const val c_3 = 0
        const val d_2 = 0
        const val e_2 = 0

        /**
         * Greatest common divisor of two non-negative longs by the binary method: common factors
         * of two are stripped and restored at the end. Zero acts as identity, so g(0, 0) returns
         * 0. Example g(12, 18): 12 has two trailing zeros and 18 has one, so the odd parts are 3
         * and 9. These converge to 3, and 3 shl min(2, 1) gives 6.
         */
        @JvmStatic
        fun g(a: Long, b: Long): Long {
            require(a >= 0) { "a ($a) must be >= 0" }
            require(b >= 0) { "b ($b) must be >= 0" }
            if (a == 0L) return b
            if (b == 0L) return a
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var x = a shr aTwos
            var y = b shr bTwos
            // binary GCD on the odd parts
            while (x != y) {
                val diff = x - y
                // diff shr 63 is all ones when diff is negative, so minDiffOrZero is diff when x <
                // y and 0 otherwise. The next two lines then set x to |x - y| and y to min(x, y)
                // without a branch. Example x=3, y=9: diff=-6, x=-6+12=6, y=9-6=3.
                val minDiffOrZero = diff and (diff shr 63)
                x = diff - minDiffOrZero - minDiffOrZero
                y += minDiffOrZero
                // The difference of two odd numbers is even, so shifting out its trailing zeros
                // keeps x odd for the next round.
                x = x shr java.lang.Long.numberOfTrailingZeros(x)
            }
            return x shl kotlin.comparisons.minOf(aTwos, bTwos)
        }

        /**
         * Copies the integer array resource into a new mutable list on every call.
         */
        @JvmStatic
        fun h(context: Context): ArrayList<Int> = context.resources.getIntArray(R.array.md_app_icon_colors).toCollection(ArrayList())

        /**
         * Background color: a fixed theme resource under the You theme, otherwise the stored
         * background color.
         */
        @JvmStatic
        fun k(context: Context) = if (context.getPrefs().isYouTheme()) {
            context.resources.getColor(R.color.you_background_color, context.theme)
        } else {
            context.getPrefs().getBackgroundColor()
        }

        /**
         * Three-way choice: the You primary resource, or the stored "accent_color" when o or q
         * matches, with the default accent resource if the key is unset, or else the stored
         * primary color.
         */
        @JvmStatic
        fun l(context: Context) = if (context.getPrefs().isYouTheme()) {
            context.resources.getColor(R.color.you_primary_color, context.theme)
        } else {
            if (q(context) || o(context)) {
                val config = context.getPrefs()
                config.prefs.getInt("accent_color", config.context.resources.getColor(R.color.default_accent_color))
            } else {
                context.getPrefs().getPrimaryColor()
            }
        }

        /**
         * Outside the You theme this defers to l, so the status bar follows the same
         * accent/primary rule.
         */
        @JvmStatic
        fun i(activity: Context) = if (activity.getPrefs().isYouTheme()) {
            activity.resources.getColor(R.color.you_status_bar_color, activity.theme)
        } else {
            l(activity)
        }

        /**
         * Text color: the You neutral text resource or the stored text color.
         */
        @JvmStatic
        fun m(context: Context) = if (context.getPrefs().isYouTheme()) {
            context.resources.getColor(R.color.you_neutral_text_color, context.theme)
        } else {
            context.getPrefs().getTextColor()
        }

        /**
         * If the package lookup throws, which happens when the package is absent, the callback
         * gets null at once on the calling thread and nothing else runs. Otherwise a CursorLoader
         * with no projection, selection or sort is run through BackgroundExecutor, and the
         * callback receives whatever loadInBackground returns. Callers must therefore handle a
         * null result as well as a callback arriving from that executor.
         */
        @JvmStatic
        fun n(context: Context, callback: (Any?) -> Unit) {
            val packageName = "com.simplemobiletools.thankyou"
            try {
                context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: Exception) {
                callback(null)
                return
            }

            val uri = ThankYouContract.CONTENT_URI
            val loader = CursorLoader(context, uri, null, null, null, null)
            BackgroundExecutor.execute { callback(loader.loadInBackground()) }
        }

        /**
         * True only when all three stored colors match exactly: white text with black primary and
         * black background.
         */
        @JvmStatic
        fun o(context: Context) = context.getPrefs().getTextColor() == Color.WHITE && context.getPrefs().getPrimaryColor() == Color.BLACK && context.getPrefs().getBackgroundColor() == Color.BLACK

        /**
         * Same exact three-way match as o, but with this constant text color and white primary and
         * background.
         */
        @JvmStatic
        fun q(context: Context) = context.getPrefs().getTextColor() == -13421773 && context.getPrefs().getPrimaryColor() == Color.WHITE && context.getPrefs().getBackgroundColor() == Color.WHITE

        /**
         * Keeps the list order and converts each number to float for its DataPoint; the result
         * list is presized to the input.
         */
        @JvmStatic
        fun B(chartPairs: List<Pair<String, Number>>): ArrayList<DataPoint> = chartPairs.mapTo(ArrayList(chartPairs.size)) { DataPoint(it.first, it.second.toFloat()) }

        /**
         * Straight polyline through the points in list order. An empty list throws
         * NoSuchElementException from first(), and a single point yields only a moveTo.
         */
        @JvmStatic
        fun C(allPoints: List<DataPoint>) =
            Path().apply {
                moveTo(allPoints.first().screenPositionX, allPoints.first().screenPositionY)
                for (i in 1 until allPoints.size) {
                    lineTo(allPoints[i].screenPositionX, allPoints[i].screenPositionY)
                }
            }

        /**
         * Smooth curve through the points: each segment from i to i+1 is a cubic Bézier whose
         * control points lean along the chord between that segment's neighbors, scaled by
         * smoothness. Empty and single-point lists behave as in C.
         */
        @JvmStatic
        fun E(allPoints: List<DataPoint>) =
            Path().apply {
                moveTo(allPoints.first().screenPositionX, allPoints.first().screenPositionY)

                var x0: Float
                var y0: Float
                var x1: Float
                var y1: Float
                val smoothness = .2f
                val last = allPoints.size - 1
                var i = 0
                while (i < last) {
                    x0 = allPoints[i].screenPositionX

                    y0 = allPoints[i].screenPositionY
                    x1 = allPoints[i + 1].screenPositionX
                    y1 = allPoints[i + 1].screenPositionY

                    // Neighbor indices are clamped into the list, so the first segment uses point
                    // 0 as its previous neighbor and the last segment uses the final point as its
                    // next one. Example with three points at i=0: prevX=0, nextX=2.
                    val prevX = (i-1).coerceAtMost(allPoints.size-1).coerceAtLeast(0)
                    val nextX = (i + 2).coerceAtMost(allPoints.size-1).coerceAtLeast(0)

                    val pre = x1 - allPoints[prevX].screenPositionX
                    val b = y1 - allPoints[prevX].screenPositionY
                    val post = allPoints[nextX].screenPositionX - x0
                    val d = allPoints[nextX].screenPositionY - y0

                    // Example with x positions 0, 10, 20 at i=0: pre=10 and post=20, so the
                    // control x values are 0+2=2 and 10-4=6, ending at 10.
                    cubicTo(x0 + smoothness * pre, y0 + smoothness * b, x1 - smoothness * post, y1 - smoothness * d, x1, y1)
                    i++
                }
            }

        // ASCII-only conversion of 'a'..'z' to upper case
        @JvmStatic
        fun F(string: String): String {
            // Scans for the first lowercase letter. If there is none, the same string instance is
            // returned without copying. Conversion starts at i because the earlier characters are
            // known not to be lowercase.
            val length = string.length

            for (i in 0 until length) {
                if ('a' <= string[i] && string[i] <= 'z') {
                    val chars = string.toCharArray()

                    for (j in i until length) {
                        if ('a' <= chars[j] && chars[j] <= 'z') {
                            // xor 32 flips the bit that separates ASCII cases: 'a' (97) becomes
                            // 'A' (65). Characters outside 'a'..'z' are left untouched.
                            val newVal = (chars[j].toInt() xor 32).toChar()
                            chars[j] = newVal
                        }
                    }

                    return String(chars)
                }
            }

            return string
        }

        // ASCII-only conversion of 'A'..'Z' to lower case
        @JvmStatic
        fun D(string: String): String {
            // Mirror of F: returns the same instance when there is no uppercase letter, otherwise
            // copies once from the first hit. Example 'A' (65) xor 32 gives 'a' (97).
            val length = string.length

            for (i in 0 until length) {
                if ('A' <= string[i] && string[i] <= 'Z') {
                    val chars = string.toCharArray()

                    for (j in i until length) {
                        if ('A' <= chars[j] && chars[j] <= 'Z') {
                            val newVal = (chars[j].toInt() xor 32).toChar()
                            chars[j] = newVal
                        }
                    }

                    return String(chars)
                }
            }

            return string
        }

        /**
         * Enables or disables one launcher component of the package appId. The state change uses
         * DONT_KILL_APP, so the running process is not stopped.
         */
        @JvmStatic
        fun G(context: Context, appId: String, currentAppIconColorIndex: Int, appIconColor: Int, toBeginning: Boolean) {
            // The ".debug" suffix is dropped only for the class name, while the component's
            // package stays appId. This index lookup sits outside the try, so an out-of-range
            // index throws to the caller.
            val className = "${appId.removeSuffix(
                ".debug"
            )}.activities.SplashActivity${ConstantsKt.getAppIconColorStrings()[currentAppIconColorIndex]}"
            val state = if (toBeginning) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            }

            // Any exception from the package manager or the preference edit is swallowed. Only
            // enabling records appIconColor under "last_icon_color".
            try {
                context.packageManager.setComponentEnabledSetting(ComponentName(appId, className), state, PackageManager.DONT_KILL_APP)
                if (toBeginning) {
                    context.getPrefs().prefs.edit().putInt("last_icon_color", appIconColor).apply()
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * Walks the direct children and applies text, link, tint and hint colors by view type,
         * recursing into any other ViewGroup; unmatched views are left unchanged. Branch order
         * matters: the My* types are tested before the ViewGroup branch, so a MyTextInputLayout,
         * itself a ViewGroup, gets its own handling instead of plain recursion.
         */
        @JvmStatic
        fun H(context: Context, group: ViewGroup) {
            val textColor = if (context.getPrefs().isYouTheme()) {
                m(context)
            } else {
                context.getPrefs().getTextColor()
            }

            val backgroundColor = context.getPrefs().getBackgroundColor()

            // Under the You theme none of o/q apply by themselves, so l gives the You primary
            // resource. The two fixed combinations use the stored accent instead.
            val yellowColor = if (q(context) || o(context)) {
                val config = context.getPrefs()
                config.prefs.getInt("accent_color", config.context.resources.getColor(R.color.default_accent_color))
            } else {
                l(context)
            }

            (0 until group.childCount).map { group.getChildAt(it) }.forEach {
                when (it) {
                    is MyTextView -> {
                        it.setTextColor(textColor)
                        it.setLinkTextColor(yellowColor)
                    }

                    is MyCompatRadioButton -> {
                        it.setTextColor(textColor)
                        // The first state set matches unchecked (a negated attribute) and the
                        // second matches checked. Unchecked controls get the text color at 60%
                        // alpha, and checked ones get the accent.
                        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
                        it.setSupportButtonTintList(ColorStateList(states, intArrayOf(ColorExtensions.adjustAlpha(textColor, 0.6f), yellowColor)))
                    }

                    is MyAppCompatCheckbox -> {
                        it.setTextColor(textColor)
                        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
                        it.setSupportButtonTintList(ColorStateList(states, intArrayOf(ColorExtensions.adjustAlpha(textColor, 0.6f), yellowColor)))
                    }

                    is MyEditText -> {
                        // The drawable is mutated before filtering so the color filter does not
                        // change the constant state shared with other views using the same
                        // drawable.
                        it.background?.mutate()?.mutate()?.setColorFilter(yellowColor, PorterDuff.Mode.SRC_IN)
                        it.setTextColor(textColor)
                        it.setHintTextColor(ColorExtensions.adjustAlpha(textColor, 0.5f))
                        it.setLinkTextColor(yellowColor)
                    }

                    is MyFloatingActionButton -> {
                        it.setBackgroundTintList(ColorStateList.valueOf(yellowColor))
                        it.setColorFilter(ColorExtensions.getContrastColor(yellowColor), PorterDuff.Mode.SRC_IN)
                    }

                    is MyButton -> {
                        it.setTextColor(textColor)
                    }

                    is MyTextInputLayout -> {
                        // Private TextInputLayout fields are reached through reflection. Any
                        // failure there, or a null editText hitting !!, is caught and ignored,
                        // which can leave the layout only partly themed.
                        try {
                            it.editText!!.setTextColor(textColor)
                            it.editText!!.setBackgroundTintList(ColorStateList.valueOf(yellowColor))

                            // Empty or whitespace-only text gets the label at 75% alpha; otherwise
                            // the full text color is used.
                            val labelColor = if (it.editText!!.text.toString().trim().isEmpty()) {
                                ColorExtensions.adjustAlpha(textColor, 0.75f)
                            } else {
                                textColor
                            }

                            val defaultHintTextColor = TextInputLayout::class.java.getDeclaredField("defaultHintTextColor")
                            defaultHintTextColor.isAccessible = true
                            defaultHintTextColor.set(it, ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(labelColor)))
                            val focusedTextColor = TextInputLayout::class.java.getDeclaredField("focusedTextColor")
                            focusedTextColor.isAccessible = true
                            focusedTextColor.set(it, ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(yellowColor)))
                            val dimmedTextColor = ColorExtensions.adjustAlpha(textColor, 0.5f)
                            // ColorStateList takes the first matching state set: active gives the
                            // dimmed text color and focused gives the accent.
                            val focusedStates = arrayOf(intArrayOf(android.R.attr.state_active), intArrayOf(android.R.attr.state_focused))
                            it.setBoxStrokeColorStateList(ColorStateList(focusedStates, intArrayOf(dimmedTextColor, yellowColor)))
                            defaultHintTextColor.set(it, ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(dimmedTextColor)))
                            it.setHelperTextColor(ColorStateList.valueOf(textColor))
                        } catch (ignored: Exception) {
                        }
                    }

                    is ViewGroup -> H(context, it)
                }
            }
        }

        /**
         * Rethrows the exception held by a failure value built by d. Any other value, including
         * null, returns normally.
         */
        @JvmStatic
        fun A(result: Any?) {
            if (result is Result.Failure) {
                throw result.exception
            }
        }

        /**
         * Zero and negative values both throw; only strictly positive values pass.
         */
        @JvmStatic
        fun I(value: Int, name: String) {
            if (value <= 0) {
                throw IllegalArgumentException("$name > 0 required but it was $value")
            }
        }

        /**
         * Writes 1 followed by the parcelable, or just 0 for null. b must read this same leading
         * int before anything else.
         */
        @JvmStatic
        fun J(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
                return
            }
            parcel.writeInt(0)
        }

        @JvmStatic
        fun a(string: String): StringBuilder = StringBuilder(string)

        /**
         * Reads the flag written by J. Any nonzero flag lets the creator read the object that
         * follows; 0 returns null and consumes nothing more.
         */
        @JvmStatic
        fun b(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        // addition that throws when the result overflows
        @JvmStatic
        fun c(a: Long, b: Long): Long {
            val result = a + b
            // Overflow is only possible when a and b share a sign, and it shows as the result's
            // sign differing from a's. Example Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both
            // xor tests fail, and it throws. Operands with mixed signs never overflow.
            if (!(((a xor b) < 0L) or ((a xor result) >= 0L))) {
                throw ArithmeticException(
                    "overflow: checkedAdd($a, $b)"
                )
            }
            return result
        }

        /**
         * Wraps the throwable in Result's failure representation and returns it as Any so A can
         * detect and rethrow it.
         */
        @JvmStatic
        fun d(exception: Throwable): Any = createFailure(exception)

        // division rounded according to the given mode
        @JvmStatic
        fun e(dividend: Long, divisor: Long, mode: RoundingMode): Long {
            // Division truncates toward zero, and the remainder carries the dividend's sign. A
            // zero divisor throws ArithmeticException here.
            val quotient = dividend / divisor
            val remainder = dividend - divisor * quotient
            if (remainder == 0L) {
                return quotient
            }
            // signum is -1 when dividend and divisor differ in sign and 1 otherwise. An increment
            // moves the quotient one step away from zero in that direction.
            val signum = ((dividend xor divisor) shr 63).toInt() or 1
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (remainder != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    false
                }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = Math.abs(remainder)
                    // Compares the remainder with what is left of the divisor: negative means
                    // below half, zero means exactly half, positive means above. Example 7/2
                    // HALF_EVEN: q=3, rem=1, comparison 1-(2-1)=0, q is odd, so the result is 4;
                    // HALF_DOWN gives 3. Example -7/2 FLOOR: q=-3, rem=-1, signum=-1, result -4.
                    val comparison = absRemainder - (Math.abs(divisor) - absRemainder)
                    if (comparison == 0L) {
                        mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (1L and quotient) != 0L)
                    } else {
                        comparison > 0L
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) quotient + signum else quotient
        }

        // ASCII-only case-insensitive equality
        @JvmStatic
        fun f(s1: String, s2: String): Boolean {
            val length = s1.length
            // The same instance is equal to itself, so the scan is skipped.
            if (s1 === s2) {
                return true
            }
            if (length != s2.length) {
                return false
            }
            for (i in 0 until length) {
                val c1 = s1[i]
                val c2 = s2[i]
                if (c1 != c2) {
                    val alphaIndex = ((c1.toInt() or 0x20) - 'a'.toInt()).toChar()
                    if (alphaIndex >= '\u001a' || alphaIndex != ((c2.toInt() or 0x20) - 'a'.toInt()).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun j(context: Context): HiddenFilesConfig {
            // Built on the application context. Hidden files are shown when either the permanent
            // or the temporary preference is true.
            val config = HiddenFilesConfig(context.applicationContext, 9)
            val prefs = config.prefs
            config.shouldShowHidden = prefs.getBoolean("show_hidden", false) || prefs.getBoolean("temporarily_show_hidden", false)
            return config
        }

        /**
         * True only when the path is neither under the stored internal storage path
         * (case-sensitive prefix) nor on SD nor on OTG storage. The default internal path is
         * computed only when the key is absent; otherwise the stored value is used.
         */
        @JvmStatic
        fun p(context: Context, path: String): Boolean {
            val config: BaseConfig = j(context)
            val prefs = config.prefs
            val internalStoragePath = prefs.getString(
                "internal_storage_path",
                if (prefs.contains("internal_storage_path")) "" else DocumentFileKt.getDefaultInternalStoragePath(config.context)
            )!!
            return !path.startsWith(internalStoragePath, false) &&
                !DocumentFileKt.isPathOnSd(context, path) &&
                !DocumentFileKt.isPathOnOtg(context, path)
        }

        /**
         * Reuses the parser of the root Document so parsing settings match the tree. A node whose
         * root is not a Document, or has no parser, gets a new HTML parser on each call.
         */
        @JvmStatic
        fun w(node: Node): Parser {
            val document = node.root() as? Document
            if (document != null) {
                val parser = document.parser()
                if (parser != null) {
                    return parser
                }
            }
            return Parser(HtmlTreeBuilder())
        }

        @JvmStatic
        fun x(value: Any?, message: String) {
            // Throws with the caller's message on null and returns normally otherwise.
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        // multiplication that saturates at Long.MAX_VALUE / Long.MIN_VALUE
        @JvmStatic
        fun y(a: Long, b: Long): Long {
            // The sum of leading zeros of a, ~a, b and ~b measures the operands' combined bit
            // length. Above 65, the product always fits in a long. Example a=b=1: 63+0+63+0=126,
            // so the product is returned directly.
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) + java.lang.Long.numberOfLeadingZeros(a.inv()) +
                java.lang.Long.numberOfLeadingZeros(b) + java.lang.Long.numberOfLeadingZeros(b.inv())
            if (leadingZeros > 65) {
                return a * b
            }
            // Equal to MAX_VALUE when the signs agree. When they differ, the added 1 wraps it to
            // MIN_VALUE, matching the direction of overflow.
            val limit = ((a xor b) ushr 63) + Long.MAX_VALUE
            // Below 64 leading zeros the product certainly overflows, and MIN_VALUE times a
            // negative also overflows. The remaining cases multiply and confirm the product by
            // division. Example a=b=2^32: 31+0+31+0=62, so the result saturates to MAX_VALUE.
            if (!((leadingZeros < 64) or ((b == Long.MIN_VALUE) and (a < 0L)))) {
                val result = a * b
                if (a == 0L || result / a == b) {
                    return result
                }
            }
            return limit
        }

        // looks up a serializer for the given type, first in the caches, then among contextual ones
        @JvmStatic
        fun z(module: SerializersModule, type: KType, failOnMissingTypeArgSerializer: Boolean): KSerializer<*>? {
            // Type arguments are collected in order. A projection without a type makes the lookup
            // throw NullPointerException instead of returning null.
            val rootClass: KClass<Any> = type.kclass()
            val typeImpl = type
            val isNullable = typeImpl.isMarkedNullable
            val arguments: Iterable<*> = typeImpl.arguments
            val typeArguments = ArrayList<KType>(if (arguments is Collection<*>) arguments.size else 10)
            val iterator = arguments.iterator()
            while (iterator.hasNext()) {
                // star projections are not supported here
                val argType = (iterator.next() as kotlin.reflect.KTypeProjection).type
                if (argType == null) {
                    throw NullPointerException()
                }
                typeArguments.add(argType)
            }
            val noSerializers = emptyList<KSerializer<*>>()

            // Caches come first. A plain type uses the class cache unless it is an interface with
            // a contextual registration. A parameterized non-interface uses the parametrized
            // cache. Interfaces with arguments skip caching. The cache lookups take isNullable
            // themselves.
            val cachedSerializer: KSerializer<*>? = if (typeArguments.isEmpty()) {
                if (!rootClass.java.isInterface || module.getContextual(rootClass, noSerializers) == null) {
                    findCachedSerializer(rootClass, isNullable)
                } else {
                    null
                }
            } else if (!rootClass.java.isInterface) {
                val result = findParametrizedCachedSerializer(rootClass, typeArguments, isNullable)
                result.getOrNull()
            } else {
                null
            }
            if (cachedSerializer != null) {
                return cachedSerializer
            }

            // The fallback order is the class's own serializer, then a contextual one from the
            // module, then PolymorphicSerializer for interfaces, else null. With type arguments, a
            // null from serializersForParameters ends the lookup with null.
            val contextualSerializer: KSerializer<*>?
            if (typeArguments.isEmpty()) {
                contextualSerializer = rootClass.serializerOrNull()
                    ?: module.getContextual(rootClass, noSerializers)
                    ?: if (rootClass.java.isInterface) PolymorphicSerializer(rootClass) else null
            } else {
                val serializers = module.serializersForParameters(typeArguments, failOnMissingTypeArgSerializer)
                    ?: return null
                contextualSerializer = rootClass.parametrizedSerializerOrNull(serializers) { typeArguments[0].classifier }
                    ?: module.getContextual(rootClass, serializers)
                    ?: if (rootClass.java.isInterface) PolymorphicSerializer(rootClass) else null
            }
            if (contextualSerializer != null) {
                // Fallback serializers are found for the non-null class, so a type marked nullable
                // gets them wrapped with nullable.
                if (isNullable) {
                    return (contextualSerializer as KSerializer<Any>).nullable
                }
                return contextualSerializer
            }
            return null
        }
    }
}
