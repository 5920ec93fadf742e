package app.adapters

import android.app.Activity
import android.content.Context
import android.util.JsonWriter
import android.util.Log
import android.view.View

import androidx.lifecycle.viewModelScope

import app.adapters.g
import app.adapters.h_2

import ads.AdViewListener

import calibration.CalibrationListener

import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.internal.client.s_2
import com.google.android.gms.ads.internal.client.zzex
import com.google.android.gms.ads.internal.util.client.zzf
import com.google.android.gms.ads.internal.zzk
import com.google.android.gms.ads.nonagon.signalgeneration.zzbj
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.zaj
import com.google.android.gms.common.util.Base64Utils
import com.google.android.gms.internal.ads.zzapy
import com.google.android.gms.internal.ads.zzaqd
import com.google.android.gms.internal.ads.zzcca
import com.google.android.gms.internal.ads.zzdhk
import com.google.android.gms.internal.ads.zzfsq
import com.google.android.gms.internal.ads.zzguf
import com.google.android.gms.internal.consent_sdk.zzdr
import com.simplemobiletools.commons.views.MyTextView
import com.utils.antivirustoolkit.R
import com.utils.antivirustoolkit.ui.MainActivity
import com.utils.antivirustoolkit.ui.antivirus.result.AntivirusResultFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.proximity.CalibrationProxomityFragment
import com.utils.antivirustoolkit.ui.sensor_calibration.step.CalibrationStepFragment

import freemarker.template.TemplateException

import h0.b0_2
import h0.q_2
import h0.y_2

import hb.k_2
import hb.p_2

import model.Section

import sections.SectionListener

import utils.FeedbackUtils

import app.callbacks.l_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PrintStream
import java.io.PrintWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ThreadFactory

// Holds several small implementations in one class; `kind` selects which one a call serves.
class ObjectWrapper : h_2, AdViewListener, InitializationStatus, com.google.android.gms.ads.internal.util.client.f,
    zzapy, zzfsq, zzguf, zaj, zzdr, CalibrationListener, h0.r_2, b0.b_2, h3.n_2, SectionListener, jb.n_2, callbacks.RatingCallback {
    /**
     * This selects which branch each method takes. The delegate must be of the type that branch
     * casts to, or the cast throws.
     */
    val kind: Int

    val delegate: Any?

    constructor(o: Any?, type: Int) {
        this.kind = type
        delegate = o
    }

    constructor(h: com.bumptech.glide.h_2) {
        kind = 3
        // The map is copied before it is wrapped, so later changes to h.a do not show through and
        // callers cannot modify it.
        delegate = Collections.unmodifiableMap(HashMap(h.a))
    }

    constructor(context: Context) {
        kind = 14
        delegate = f0.d(context, 0)
    }

    constructor(activity: Activity) {
        kind = 16
        delegate = activity

        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_message, null)
        dialogView.findViewById<MyTextView>(R.id.message).text = activity.getString(R.string.allow_notifications_files)
        val builder = a.a_2.k(activity)
            .setPositiveButton(R.string.grant_permission, f5.b_2(this, 2))
            .setNegativeButton(R.string.cancel, null)
        val titleText = activity.getString(R.string.permission_required)
        a.a_2.A(activity, dialogView, builder, 0, titleText, c5.e(this, 3), 20)
    }

    constructor(threadFactory: ThreadFactory, coreSize: Int) {
        kind = 13
        // There is one slot per core, and every slot is filled before the constructor returns. A
        // coreSize of 0 gives an empty array, and a negative one throws.
        val operatorLocks: Array<e9.a_2?> = arrayOfNulls(coreSize)
        delegate = operatorLocks
        for (i in 0 until coreSize) operatorLocks[i] = e9.a_2(threadFactory, 0)
    }

    constructor(kind: Int) {
        this.kind = kind

        // Kind 26 nests an ObjectWrapper of kind 20, whose delegate is h0.n_2(500L). Any kind not
        // listed here gets an empty HashSet.
        delegate = when (kind) {
            19 -> b0_2(7)
            20 -> h0.n_2(500L)
            26 -> ObjectWrapper(20)
            else -> HashSet<Any>()
        }
    }

    override fun a(kClass: ea.c, provider: androidx.room.g) {
        (delegate as g).h(kClass, ab.b_2(provider), true)
    }

    override fun c(baseClass: ea.c, actualClass: ea.c, serializer: va.b_2) {
        (delegate as g).g(baseClass, actualClass, serializer, true)
    }

    override fun e(baseClass: ea.c, provider: l_2) {
        (delegate as g).d(baseClass, provider, true)
    }

    override fun l(kClass: ea.c, serializer: va.b_2) {
        (delegate as g).h(kClass, ab.a_2(serializer), true)
    }

    override fun p(baseClass: ea.c, provider: l_2) {
        (delegate as g).f(baseClass, provider, true)
    }

    /**
     * Kind 19 uses its b0_2 delegate. Every other kind must hold an ObjectWrapper delegate, as
     * kind 26 does, or the cast throws ClassCastException.
     */
    override fun n(factory: y_2): q_2 = when (kind) {
        19 -> h0.c(delegate as b0_2, 1)
        else -> i0.a_2(delegate as ObjectWrapper)
    }

    override fun getAdapterStatusMap(): Map<String, AdapterStatus> {
        val map = HashMap<String, AdapterStatus>()
        // This throws if delegate is null or not a zzex. The returned map always holds exactly one
        // entry.
        Objects.requireNonNull(delegate as zzex)
        map["com.google.android.gms.ads.MobileAds"] = s_2()
        return map
    }

    override fun isConnected() = (delegate as zabe).isConnected()

    fun printStackTrace(e: Throwable) {
        // Kind 28 writes to a PrintStream and every other kind to a PrintWriter. A
        // TemplateException uses its own printing routine instead of the standard stack trace.
        when (kind) {
            28 -> {
                val delegate = delegate as PrintStream
                if (e is TemplateException) {
                    e.b(delegate)
                } else {
                    e.printStackTrace(delegate)
                }
            }

            else -> {
                val delegate = delegate as PrintWriter
                if (e is TemplateException) {
                    e.c(delegate)
                } else {
                    e.printStackTrace(delegate)
                }
            }
        }
    }

    fun printText(text: String?) {
        when (kind) {
            28 -> (delegate as PrintStream).print(text as Any?)
            else -> (delegate as PrintWriter).print(text as Any?)
        }
    }

    fun printNewLine() {
        when (kind) {
            28 -> (delegate as PrintStream).println()
            else -> (delegate as PrintWriter).println()
        }
    }

    fun printLine(o: Any?) {
        when (kind) {
            28 -> (delegate as PrintStream).println(o)
            else -> (delegate as PrintWriter).println(o)
        }
    }

    override fun o(jsonWriter: JsonWriter) {
        jsonWriter.name("params").beginObject()
        val params = (delegate as ByteArray)
        val length = params.size
        val b64 = Base64Utils.encode(params)
        // Payloads under 10000 bytes are sent inline as Base64 under "body". At 10000 bytes or
        // more only a digest of the Base64 text is sent, and if that digest is null neither key is
        // written.
        if (length < 10000) {
            jsonWriter.name("body").value(b64)
        } else {
            val digest = zzf.zzf(b64)
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest)
            }
        }
        // "bodylength" is always the raw byte count, not the Base64 length. A 9999-byte payload
        // writes "body" plus 9999, while a 10000-byte one writes at most "bodydigest" plus 10000.
        jsonWriter.name("bodylength").value(length.toLong())
        jsonWriter.endObject()
    }

    override fun i(): Any? {
        when (kind) {
            22 -> {
                val type = delegate as Class<*>
                try {
                    return h3.s_2.a.a(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }

            else -> {
                // Every kind other than 22 must hold a Constructor that takes no arguments.
                val constructor = delegate as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '"
                            + k3.c.b(constructor)
                            + "' with no args",
                        e
                    )
                } catch (e: InvocationTargetException) {
                    // This unwraps the cause, so the reported error is the one the constructor
                    // itself threw.
                    throw RuntimeException("Failed to invoke constructor '"
                            + k3.c.b(constructor)
                            + "' with no args",
                        e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    override fun zza(): Any {
        return com.google.android.gms.internal.consent_sdk.d(
            (delegate as com.google.android.gms.internal.consent_sdk.c).a
        )
    }

    override fun m(data: Any, file: File, options: b0.i_2): Boolean {
        val stream = data as InputStream
        delegate as e0.f
        val bytes = delegate.c(ByteArray::class.java, 65536) as ByteArray
        var written = false
        var fos: OutputStream? = null
        try {
            fos = FileOutputStream(file)
            while (true) {
                val read = stream.read(bytes)
                if (read == -1) break
                fos.write(bytes, 0, read)
            }
            fos.close()
            // This is set only after every chunk is written and the stream is closed, so any
            // IOException makes the method return false.
            written = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                }
            }
            // The buffer taken from delegate is handed back to delegate.g in finally, so this
            // happens whether the copy succeeded or threw.
            delegate.g(bytes)
        }
        return written
    }

    override fun onStateChanged(newState: Int) {
        when (kind) {
            // Proximity animates over 300 ms and plays feedback, while step calibration animates
            // over 500 ms without feedback.
            24 -> {  //Proximity Calibration
                delegate as CalibrationProxomityFragment
                delegate.binding.selector.progressBar.setProgressWithAnimation(newState.toFloat(), 300L)
                FeedbackUtils.playFeedback(delegate.requireContext())
            }
            else -> {  //Step Calibration
                delegate as CalibrationStepFragment
                delegate.binding.selector.progressBar.setProgressWithAnimation(newState.toFloat(), 500L)
            }
        }
    }

    override fun onFinished() {  //Proximity Calibration
        delegate as CalibrationProxomityFragment
        val viewModel = delegate.viewModel
        ka.b0_2.r(viewModel.viewModelScope, null, c7.e(viewModel, null, 5), 3)
    }

    override fun g(charSequence: p_2, index: Int) {
        val textBuilder = delegate as StringBuilder
        if (charSequence is hb.r_2) {
            val text = charSequence.A()
            if (!k_2.H(charSequence.a) && charSequence !is hb.d) {
                gb.a_2.a(textBuilder, text, hb.r_2.D(textBuilder))
            } else {
                textBuilder.append(text)
            }
        } else if (charSequence is k_2) {
            // The builder must already hold text before a space is added, so the output never
            // starts with a space.
            if (textBuilder.length > 0) {
                val tag = charSequence.d
                // A space goes in before an element whose tag has c set or is "br", unless
                // hb.r_2.D reports the builder already ends suitably.
                val spaceNeeded = (tag.c || tag.b == "br") && !hb.r_2.D(textBuilder)
                if (spaceNeeded) {
                    textBuilder.append(' ')
                }
            }
        }
    }

    override fun k(element: p_2, index: Int) {
        val textBuilder = delegate as StringBuilder
        if (element is k_2 && element.d.c && element.p() is hb.r_2 && !hb.r_2.D(textBuilder)) {
            textBuilder.append(' ')
        }
    }

    override fun zza(type: Int, startTime: Long) {
        // Elapsed wall-clock time in milliseconds, so startTime 1000 and now 1250 give 250.
        val totalTime = System.currentTimeMillis() - startTime
        (delegate as zzk).zzo().zzb(type, totalTime)
    }

    override fun zzb(type: Int, startTime: Long, message: String?) {
        val totalTime = System.currentTimeMillis() - startTime
        (delegate as zzk).zzo().zzf(type, totalTime, message)
    }

    override fun zza(e: Throwable) {
        val delegate = delegate as zzdhk
        delegate.zzb(e.message)
    }

    override fun hideView() {
        val delegate = delegate as AntivirusResultFragment
        delegate.binding.ad.visibility = View.GONE
    }

    override fun openSection(section: Section) {
        val delegate = delegate as AntivirusResultFragment
        (delegate.activity as MainActivity).openSection(section, false)
    }

    override fun zza(listener: zzaqd) {
        val delegate = delegate as zzcca
        delegate.zzd(listener)
    }

    override fun zzb(resultCallback: Any) {
        val delegate = delegate as zzdhk
        delegate.zza(resultCallback as zzbj)
    }
}
