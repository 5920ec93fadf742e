/*
 * Android helpers for a single private preferences file, themed dialogs, drawable loading,
 * keyboard hiding, share URIs, kotlinx.serialization descriptors and resource cleanup. The
 * companion object holds every helper as a static-style function, so callers need no instance. The
 * preference getters and setters share the file name "settings_toolkit_av", so a value written by
 * one setter is read by the getter of the same type and key. createAlertDialogBuilder picks the
 * builder type that showThemedDialog later tests to choose its Material or classic styling path.
 * getDrawableCompat tries getThemedDrawable first and keeps a shared flag that turns that path off
 * for all later calls.
 */
package prefs

import app.log.getPrefs
import app.log.getUriForPath
import app.log.showException
import app.log.showToastWithTitle
import dagger.hilt.EntryPoints
import app.cloud.Preconditions2
import entrypoints.FragmentContextFixEntryPoint
import kotlin.enums.EnumEntries
import com.google.common.collect.ImmutableSet
import com.google.common.util.concurrent.AbstractFuture
import com.google.gson.Gson
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.SerialKind
import com.bumptech.glide.c
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import com.simplemobiletools.commons.views.MyTextView
import com.utils.antivirustoolkit.R
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * The companion object carries the usable helpers; the abstract members at the end are left for
 * subclasses to implement over a Guava AbstractFuture.
 */
public abstract class AppUtils {

	public companion object {

		const val DEFAULT_OFFSET: Int = 0
		const val DEFAULT_STATE: Int = 0
		const val DEFAULT_MODE: Int = 0
		const val DEFAULT_INDEX: Int = 0
		const val DEFAULT_FLAGS: Int = 0
		/**
		 * Volatile so that a fallback switched off on one thread is seen by getDrawableCompat
		 * calls on every other thread.
		 */
		@Volatile
		var useAppCompatDrawables: Boolean = true

		/**
		 * Styles and shows a dialog around the given content view; the callback receives the
		 * dialog after it is shown and its buttons are colored.
		 */
		fun showThemedDialog(activity: Activity, view: View, alertDialogBuilder: AlertDialog.Builder, titleId: Int = 0, title: String = "", callback: ((AlertDialog) -> Unit)? = null) {
			// A dialog cannot be shown on an activity that is finishing or destroyed, so nothing
			// is built and the callback is never called.
			if (activity.isDestroyed || activity.isFinishing) {
				return
			}

			var textColor = c.m(activity)
			val backgroundColor = c.k(activity)
			var primaryColor = c.l(activity)

			if (view is ViewGroup) {
				c.H(activity, view)
			} else if (view is MyTextView) {
				view.setTextColor(textColor)
				view.setLinkTextColor(primaryColor)
			}

			// Material builders get only title, view, cancelable flag and button colors; the
			// window background and custom title view below apply to the classic builder alone.
			if (alertDialogBuilder is MaterialAlertDialogBuilder) {
				val dialog = alertDialogBuilder.create()
				// Here titleId wins over title when both are given, whereas the classic path below
				// puts the title string in front.
				if (titleId != 0) {
					dialog.setTitle(titleId)
				} else if (title.length > 0) {
					dialog.setTitle(title)
				}
				dialog.setView(view)
				dialog.setCancelable(true)
				if (!activity.isFinishing) {
					dialog.show()
				}
				// Buttons are looked up after show(), and the safe calls skip any button that is
				// absent.
				dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.also{ it.setTextColor(primaryColor) }
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.also{ it.setTextColor(primaryColor) }
				dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.also{ it.setTextColor(primaryColor) }
				callback?.also{ it(dialog) }
				return
			}

			var dialogTitleTextView: TextView? = null
			// A custom title view is inflated only when a title id or a non-empty string is given;
			// otherwise null is passed to setCustomTitle.
			if (titleId != 0 || title.length > 0) {
				dialogTitleTextView = activity.getLayoutInflater().inflate(R.layout.dialog_title, null) as TextView
				val titleTextView = dialogTitleTextView.findViewById<MyTextView>(R.id.dialog_title_textview)!!
				if (title.length > 0) {
					titleTextView.setText(title)
				} else {
					titleTextView.setText(titleId)
				}
				titleTextView.setTextColor(textColor)
			}

			// When the primary color equals the stored background color, button text would not
			// stand out from the dialog, so the text color is used for the buttons instead.
			if (primaryColor == activity.getPrefs().getBackgroundColor()) {
				primaryColor = textColor
			}

			val dialog = alertDialogBuilder.create()
			dialog.setView(view)
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
			dialog.setCustomTitle(dialogTitleTextView)
			dialog.setCanceledOnTouchOutside(true)
			if (!activity.isFinishing) {
				dialog.show()
			}
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(primaryColor)
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(primaryColor)
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(primaryColor)

			var drawable: Drawable
			// Background choice is ordered: the black background first, then the Material "you"
			// background, then the plain dialog shape tinted to the stored background color.
			if (c.o(activity)) {
				drawable = activity.getResources().getDrawable(R.drawable.black_dialog_background, activity.getTheme())
			} else if (activity.getPrefs().useMaterialDialogs()) {
				drawable = activity.getResources().getDrawable(R.drawable.dialog_you_background, activity.getTheme())
			} else {
				drawable = AppUtils.getTintedDrawable(activity.getResources(), R.drawable.dialog_bg, activity.getPrefs().getBackgroundColor())
			}

			dialog.getWindow()?.also{ it.setBackgroundDrawable(drawable) }
			callback?.also{ it(dialog) }
		}

		/**
		 * Like every setter here, apply() writes asynchronously, so the value is in memory at once
		 * but may not be on disk yet.
		 */
		@JvmStatic fun setBooleanPref(context: Context, key: String?, value: Boolean) {
			context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
		}

		/**
		 * Serializes the list to a JSON string and stores it under the key; getStringListPref
		 * reads it back from the same file.
		 */
		fun setStringListPref(context: Context, key: String?, value: ArrayList<*>?) {
			val editor = context.getSharedPreferences("settings_toolkit_av", Context.MODE_MULTI_PROCESS).edit()

			val jsonHelper = Gson()
			val type = object : TypeToken<ArrayList<*>>() {}.getType()
			val stringWriter = StringWriter()
			try {
				// Writing through a JsonWriter can throw IOException, which is rethrown as Gson's
				// unchecked JsonIOException.
				jsonHelper.toJson(value, type, jsonHelper.newJsonWriter(stringWriter))
				editor.putString(key, stringWriter.toString()).apply()
			} catch (e: IOException) {
				throw JsonIOException(e)
			}
		}

		fun setLongPref(context: Context, key: String, value: Long) {
			context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).edit().putLong(key, value).apply()
		}

		fun setIntegerPref(context: Context, key: String, value: Int) {
			context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).edit().putInt(key, value).apply()
		}

		/**
		 * Returns 0 when the key has never been stored.
		 */
		fun getIntegerPref(context: Context, key: String): Int {
			return context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getInt(key, 0)
		}

		// True for bytes above 0xBF when signed, that is bytes that are not UTF-8 continuation bytes.
		fun isContinuationByte(input: Byte): Boolean {
			return input > -65
		}

		// kotlinx.serialization's descriptor builders, reaching its internal descriptor class.
		@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
		fun buildSerialDescriptor(serialName: String, typeParameters: Array<SerialDescriptor>, builderAction: (ClassSerialDescriptorBuilder) -> Unit): SerialDescriptor {
			if (serialName.isBlank())
				throw IllegalArgumentException("Blank serial names are prohibited")

			val sdBuilder = ClassSerialDescriptorBuilder(serialName)
			builderAction(sdBuilder)
			return kotlinx.serialization.descriptors.SerialDescriptorImpl(serialName, StructureKind.CLASS, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
		}

		@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
		fun buildSimpleSerialDescriptor(serialName: String, vararg typeParameters: SerialDescriptor): SerialDescriptor {
			if (serialName.isBlank())
				throw IllegalArgumentException("Blank serial names are prohibited")

			val sdBuilder = ClassSerialDescriptorBuilder(serialName)
			return kotlinx.serialization.descriptors.SerialDescriptorImpl(serialName, StructureKind.CLASS, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
		}

		@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
		fun buildStructuredSerialDescriptor(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builderAction: (ClassSerialDescriptorBuilder) -> Unit): SerialDescriptor {
			if (serialName.isBlank())
				throw IllegalArgumentException("Blank serial names are prohibited")

			// Class-kind structures are refused here and must go through the class builder
			// instead.
			if (kind == StructureKind.CLASS)
				throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")

			val sdBuilder = ClassSerialDescriptorBuilder(serialName)
			builderAction(sdBuilder)
			return kotlinx.serialization.descriptors.SerialDescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
		}

		/**
		 * With a pending exception, a failure while closing is attached to it as suppressed
		 * instead of replacing it; with no pending exception, close() runs directly and any
		 * failure propagates.
		 */
		public fun closeQuietly(statement: AutoCloseable?, exception: Throwable?) {
			// A null resource is ignored in both cases.
			if (statement == null) {
				return
			} else if (exception != null) {
				try {
					statement.close()
				} catch (closeException: Throwable) {
					exception.addSuppressed(closeException)
				}
			} else {
				if (statement is AutoCloseable) {
					statement.close()
				} else {
					if (statement is ExecutorService) {
						val executorService = statement as ExecutorService
						if (executorService === ForkJoinPool.commonPool()) {
							return
						}
						var terminated = executorService.isTerminated()
						if (!terminated) {
							executorService.shutdown()
							var didInterrupt = false
							while (!terminated) {
								try {
									terminated = executorService.awaitTermination(1, TimeUnit.DAYS)
								} catch (e: InterruptedException) {
									if (!didInterrupt) {
										executorService.shutdownNow()
										didInterrupt = true
									}
								}
							}
							if (didInterrupt) {
								Thread.currentThread().interrupt()
							}
						}
					} else {
						if (statement is TypedArray) {
							statement.recycle()
						} else {
							if (statement is MediaMetadataRetriever) {
								statement.release()
							} else {
								if ((statement as Any) is MediaDrm) {
									(statement as Any as MediaDrm).release()
								} else {
									throw IllegalArgumentException()
								}
							}
						}
					}
				}
			}
		}

		// The standard library's list of enum entries (internal to it).
		@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
		public fun <T : Enum<T>> createEnumEntries(entries: Array<T>): EnumEntries<T> {
			return kotlin.enums.EnumEntriesList<T>(entries)

		}

		/**
		 * The returned builder type decides which branch showThemedDialog takes.
		 */
		fun createAlertDialogBuilder(activity: Activity): AlertDialog.Builder {
			return if (activity.getPrefs().useMaterialDialogs()) {
				MaterialAlertDialogBuilder(activity)
			} else {
				AlertDialog.Builder(activity)
			}
		}

		/**
		 * Loads the resource, tints it with SRC_IN so every drawn pixel takes the color while
		 * keeping its shape, and forces full opacity.
		 */
		fun getTintedDrawable(res: Resources, id: Int, color: Int): Drawable {
			var drawable = res.getDrawable(id)
			// mutate() gives this drawable its own state, so the color filter does not spread to
			// other drawables loaded from the same resource.
			drawable.mutate().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)
			drawable.mutate().setAlpha(255)
			return drawable
		}

		/**
		 * Prefers the AppCompat themed loader and falls back to ResourcesCompat when that loader
		 * is switched off or the resource is not found.
		 */
		fun getDrawableCompat(context: Context, resourceContext: Context, resId: Int, theme: Resources.Theme?): Drawable? {
			var theme = theme
			try {
				if (useAppCompatDrawables) {
					return AppUtils.getThemedDrawable(resourceContext, resId, theme)
				}
			} catch (e: NoClassDefFoundError) {
				useAppCompatDrawables = false
			} catch (e: IllegalStateException) {
				// An IllegalStateException is rethrown for the app's own package; for another
				// package's resources it falls back to ContextCompat without a theme.
				if (context.getPackageName() == resourceContext.getPackageName()) {
					throw e
				} else {
					return ContextCompat.getDrawable(resourceContext, resId)
				}
			} catch (e: Resources.NotFoundException) {
			}

			// The fallback uses the resource context's own theme when none was given.
			if (theme == null) {
				theme = resourceContext.getTheme()
			}
			return ResourcesCompat.getDrawable(resourceContext.getResources(), resId, theme)
		}

		/**
		 * Returns null on failure after telling the user: an exception is shown as it is, and a
		 * null URI shows a generic error toast.
		 */
		fun getShareUri(activity: Activity, path: String, provider: String): Uri? {
			val uri: Uri?
			try {
				uri = getUriForPath(activity, path, provider)
			} catch (e: Exception) {
				activity.showException(e)
				return null
			}
			if (uri == null) {
				showToastWithTitle(activity, R.string.unknown_error_occurred, 0)
				return null
			}

			return uri
		}

		// Last value reached when stepping from start towards end with the given step.
		fun alignToStep(start: Int, end: Int, step: Int): Int {
			// A zero step reaches the else branch and throws there; a positive step with start not
			// below end leaves the range empty and returns end unchanged.
			if (step > 0) {
				if (start < end) {
					val endRemainder = end % step
					val endMod = if (endRemainder < 0) endRemainder + step else endRemainder
					val startRemainder = start % step
					val difference = (endMod - (if (startRemainder < 0) startRemainder + step else startRemainder)) % step
					return end - (if (difference < 0) difference + step else difference)
				}
			} else {
				if (step >= 0) {
					throw IllegalArgumentException("Step is zero.")
				}
				if (start > end) {
					val negatedStep = -step
					val startRemainder = start % negatedStep
					val startMod = if (startRemainder < 0) startRemainder + negatedStep else startRemainder
					val endRemainder = end % negatedStep
					// Remainders are shifted into the range from 0 to negatedStep - 1 because
					// Kotlin's % keeps the sign of a negative dividend.
					val difference = (startMod - (if (endRemainder < 0) endRemainder + negatedStep else endRemainder)) % negatedStep
					return (if (difference < 0) difference + negatedStep else difference) + end
				}
			}
			// Also reached by a negative step when start is not above end.
			return end
		}

		/**
		 * Runs at once on the main thread; from any other thread the work is posted to the main
		 * looper, because the input method and focus calls act on views.
		 */
		fun hideKeyboard(activity: Activity) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				hideKeyboardNow(activity)
				return
			}
			Handler(Looper.getMainLooper()).post { hideKeyboardNow(activity) }
		}

		fun hideKeyboardNow(activity: Activity) {
			val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			// With nothing focused, a fresh unattached View stands in so the hide call still gets
			// a view to read a token from.
			val view = activity.currentFocus ?: View(activity)
			imm.hideSoftInputFromWindow(view.windowToken, 0)
			activity.getWindow().setSoftInputMode(3)
			activity.currentFocus?.also{ it.clearFocus() }
		}

		@JvmStatic fun isFragmentGetContextFixDisabled(context: Context): Boolean {
			// The entry point is fetched only to make sure it is present.
			(EntryPoints.get(context, FragmentContextFixEntryPoint::class.java) as FragmentContextFixEntryPoint).javaClass
			// The component binds no @DisableFragmentGetContextFix flag, so the set is empty.
			val flags: Set<Boolean> = ImmutableSet.of()
			Preconditions2.checkState(flags.size <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
			// With no binding the fix counts as disabled.
			if (flags.isEmpty()) {
				return true
			}
			return flags.iterator().next()
		}

		/**
		 * A non-null theme is wrapped with its own resource configuration so the drawable resolves
		 * attributes and qualifiers against that theme; a null theme loads through the given
		 * context as it is.
		 */
		fun getThemedDrawable(context: Context, drawableResId: Int, theme: Resources.Theme?): Drawable? {
			var ctx = context
			if (theme != null) {
				ctx = ContextThemeWrapper(context, theme)
				ctx.applyOverrideConfiguration(theme.getResources().getConfiguration())
			}
			return AppCompatResources.getDrawable(ctx, drawableResId)
		}

		@JvmStatic fun getBooleanPref(context: Context, key: String?): Boolean {
			return context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getBoolean(key, false)
		}

		/**
		 * Unlike getBooleanPref, the caller chooses the result for a missing key.
		 */
		fun getBooleanPrefOrDefault(context: Context, key: String?, defaultResponse: Boolean): Boolean {
			return context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getBoolean(key, defaultResponse)
		}

		/**
		 * Returns an empty list when nothing is stored under the key; otherwise parses the stored
		 * JSON as a list of strings.
		 */
		fun getStringListPref(context: Context, key: String?): List<*> {
			val json = context.getSharedPreferences("settings_toolkit_av", Context.MODE_MULTI_PROCESS).getString(key, null)
			if (json != null) {
				val typeToken = object : TypeToken<List<String>>() {}
				val value = Gson().fromJson(json, typeToken) as List<*>
				return value
			}
			return emptyList<String>()
		}

		fun getLongPref(context: Context, key: String): Long {
			return context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getLong(key, 0)
		}

		/**
		 * Returns 0 when the key is absent, the same as getLongPref.
		 */
		fun getLongPrefOrDefault(context: Context, key: String?): Long {
			return context.getSharedPreferences("settings_toolkit_av", Context.MODE_PRIVATE).getLong(key, 0)
		}
	}

	// The atomic operations of Guava's AbstractFuture; its listener and waiter records are private to
	// Guava, so they are typed Any here.
	abstract fun equalsByDescriptor(serialObject: AbstractFuture<*>, a: Any?, b: Any?): Boolean

	/**
	 * Same shape as equalsByDescriptor, but the two values are typed as java.lang.Object.
	 */
	abstract fun equalsByValue(serialObject: AbstractFuture<*>, a: Object?, b: Object?): Boolean

	abstract fun equalsByField(serialObject: AbstractFuture<*>, a: Any?, b: Any?): Boolean

	abstract fun getDescriptor(serialObject: AbstractFuture<*>): Any?

	abstract fun getField(serialObject: AbstractFuture<*>): Any?

	abstract fun setField(typeFClickListener: Any?, t: Any?)

	/**
	 * Records the given thread as the owner of the object passed in.
	 */
	abstract fun setFieldOwner(typeFClickListener: Any?, thread: Thread?)

}
