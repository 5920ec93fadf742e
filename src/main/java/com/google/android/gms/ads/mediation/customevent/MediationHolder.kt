/*
 * Packs many unrelated helpers into one class. Each constructor picks an integer kind and fills
 * three untyped slots, first, second and third, and every method casts those slots back to the
 * types its kind stored. Depending on kind, an instance forwards custom-event interstitial
 * callbacks and mediation load results to listeners, decodes or inspects images from a ByteBuffer,
 * a resettable stream or a file descriptor, parses HTML and searches its elements, runs a
 * file-conflict dialog, reports which timed cues are active, or counts issued cache keys. Some
 * flows need a call order: the zzb and zzc setters fill second and third before zza_9 or zza_5
 * builds its object, enter needs first to hold the root element, and each key from zza_7 is
 * expected back through zzb or zzc. A method called on an instance of a different kind fails at
 * one of its casts.
 */
package com.google.android.gms.ads.mediation.customevent

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.view.View
import animation.PathAnimation
import bitmap.BitmapDecoder
import bitmap.BitmapResource
import bitmap.BufferedImageStream
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.h_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.ads.internal.overlay.zzn
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.client.zzu
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.nonagon.signalgeneration.zzab
import com.google.android.gms.ads.nonagon.signalgeneration.zzac
import com.google.android.gms.ads.nonagon.signalgeneration.zzay
import com.google.android.gms.internal.ads.c5_2
import com.google.android.gms.internal.ads.cb_2
import com.google.android.gms.internal.ads.d40
import com.google.android.gms.internal.ads.ex
import com.google.android.gms.internal.ads.gb_2
import com.google.android.gms.internal.ads.kb
import com.google.android.gms.internal.ads.ma_2
import com.google.android.gms.internal.ads.na_2
import com.google.android.gms.internal.ads.q7_2
import com.google.android.gms.internal.ads.ra_2
import com.google.android.gms.internal.ads.xx
import com.google.android.gms.internal.ads.zzakd
import com.google.android.gms.internal.ads.zzalt
import com.google.android.gms.internal.ads.zzbeu
import com.google.android.gms.internal.ads.zzbg
import com.google.android.gms.internal.ads.zzbmx
import com.google.android.gms.internal.ads.zzbrp
import com.google.android.gms.internal.ads.zzbsa
import com.google.android.gms.internal.ads.zzbsk
import com.google.android.gms.internal.ads.zzbst
import com.google.android.gms.internal.ads.zzbsz
import com.google.android.gms.internal.ads.zzbtf
import com.google.android.gms.internal.ads.zzbtv
import com.google.android.gms.internal.ads.zzcca
import com.google.android.gms.internal.ads.zzcjv
import com.google.android.gms.internal.ads.zzckk
import com.google.android.gms.internal.ads.zzcuu
import com.google.android.gms.internal.ads.zzcwv
import com.google.android.gms.internal.ads.zzcxx
import com.google.android.gms.internal.ads.zzczb
import com.google.android.gms.internal.ads.zzdjk
import com.google.android.gms.internal.ads.zzdjl
import com.google.android.gms.internal.ads.zzdvi
import com.google.android.gms.internal.ads.zzdvx
import com.google.android.gms.internal.ads.zzdwz
import com.google.android.gms.internal.ads.zzdxa
import com.google.android.gms.internal.ads.zzedb
import com.google.android.gms.internal.ads.zzedf
import com.google.android.gms.internal.ads.zzedg
import com.google.android.gms.internal.ads.zzedh
import com.google.android.gms.internal.ads.zzeeb
import com.google.android.gms.internal.ads.zzeej
import com.google.android.gms.internal.ads.zzefy
import com.google.android.gms.internal.ads.zzehn
import com.google.android.gms.internal.ads.zzeix
import com.google.android.gms.internal.ads.zzejk
import com.google.android.gms.internal.ads.zzffu
import com.google.android.gms.internal.ads.zzfgu
import com.google.android.gms.internal.ads.zzfhl
import com.google.android.gms.internal.ads.zzfjn
import com.google.android.gms.internal.ads.zzfjt
import com.google.android.gms.internal.ads.zzfjx
import com.google.android.gms.internal.ads.zzgmd
import com.google.android.gms.internal.ads.zzgpb
import com.google.android.gms.internal.ads.zzgpe
import com.google.android.gms.internal.ads.zzhx
import com.google.android.gms.internal.ads.zzifg
import com.google.android.gms.internal.ads.zzifp
import com.google.android.gms.internal.ads.zzpc
import com.google.android.gms.internal.ads.zzxt
import com.google.android.gms.internal.ads.zzxz
import com.google.android.gms.internal.ads.zzyi
import com.google.android.gms.internal.ads.zzyt
import com.google.android.gms.internal.ads.zzyu
import com.google.android.gms.internal.ads.zzyv
import com.google.android.gms.internal.consent_sdk.c
import com.google.android.gms.internal.consent_sdk.e
import com.google.android.gms.internal.consent_sdk.zzax
import com.google.android.gms.internal.consent_sdk.zzbc
import com.google.android.gms.internal.consent_sdk.zzbd
import com.google.android.gms.internal.consent_sdk.zzbq
import com.google.android.gms.internal.consent_sdk.zzbw
import com.google.android.gms.internal.consent_sdk.zzby
import com.google.android.gms.internal.consent_sdk.zzcc
import com.google.android.gms.internal.consent_sdk.zzdm
import com.google.android.gms.internal.consent_sdk.zzdn
import com.google.android.gms.internal.consent_sdk.zzdp
import com.simplemobiletools.commons.views.MyAppCompatCheckbox
import com.simplemobiletools.commons.views.MyCompatRadioButton
import com.simplemobiletools.commons.views.MyTextView
import com.utils.antivirustoolkit.R
import app.dialog.DialogClickListener
import dom.Document
import dom.Element
import dom.Node
import drawable.AnimatedDrawable
import extensions.getConfig
import extensions.setVisibleIf
import fileops.BaseActivity
import fileops.ConflictCallback
import image.DecodeOptions
import image.HeaderParser
import masks.Mask
import models.ConflictItem
import parser.DefaultTreeBuilder
import parser.ItemList
import parser.Token
import parser.TreeBuilder
import pool.BitmapPool
import pool.ByteArrayPool
import resource.Resource
import resource.ResourceDecoder
import resource.ResourceSpec
import select.Evaluator
import select.NodeVisitor
import transform.DrawableTransformer
import app.transform.Transformer
import ui.getDialogBuilder
import ui.setupDialog
import util.ByteBufferStream
import util.ByteBuffers
import util.Preconditions
import wrapper.Wrapped
import java.io.FileInputStream
import java.io.IOException
import java.io.StringReader
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "unused"
)
/**
 * The class implements every listener, factory and visitor interface any of its kinds needs, so
 * one instance can be passed wherever that kind is expected; which overrides make sense depends on
 * kind.
 */
class MediationHolder : CustomEventInterstitialListener, zzakd, MediationAdLoadCallback<Any?, Any?>, zzdwz, zzedb, zzab, zzfjx, zzdjl, zzyv, zzxz, zzax, NodeVisitor, Transformer {
    /**
     * Fixed at construction and never changed. It selects the branch in decodeBitmap,
     * getImageType, hasMatchingParser, onFailure, onSuccess and the Boolean zza overload. Kinds 2,
     * 3, 4, 10 and 23 are set only through the constructors that take the kind as a parameter.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning depends on kind, for example the byte pool for kind 25, the rewinder for kind 24,
     * the cue list for kind 1 or the key map for kind 12.
     */
    @JvmField
    var first: Any? = null
    /**
     * Meaning depends on kind, for example the parser list for kind 25, the start and end times
     * for kind 1, or the match list for kind 19.
     */
    @JvmField
    var second: Any? = null
    /**
     * Meaning depends on kind, for example the descriptor rewinder for kind 25, the sorted times
     * for kind 1, or the evaluator for kind 21.
     */
    @JvmField
    var third: Any? = null

    companion object {
        /** Converts a byte count to gigabytes, rounded to two decimals. */
        @JvmStatic
        fun bytesToGb(l: Long): Float {
            // Divides by 1024 three times, formats with two decimals in the default locale, and
            // turns a comma decimal separator into a dot so toFloat can parse it. For example,
            // 1610612736 bytes gives "1.50", then 1.5.
            return String.format("%.2f", l / 1024.0f / 1024.0f / 1024.0f).replace(",", ".").toFloat()
        }

        /**
         * Builds a kind 19 holder around a DefaultTreeBuilder, ready for parse.
         */
        @JvmStatic
        fun create(): MediationHolder = MediationHolder(DefaultTreeBuilder())
    }

    /**
     * Sets only the kind; the slots stay null until the calling constructor fills them.
     */
    private constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Kind 16 with all three slots left null.
     */
    constructor() : this(16)

    /**
     * Kind 27: keeps the context and two empty insertion-ordered maps.
     */
    constructor(context: Context) : this(27) {
        first = context

        second = LinkedHashMap<Any?, Any?>()
        third = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Kind 25, a file-descriptor image source. Its slot layout is first = pool, second = parsers,
     * third = rewinder, which differs from kind 24, so the else branches of the image methods read
     * it in this order. A null pool or parser list makes checkNotNull throw before any slot is
     * set.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>?, pool: ByteArrayPool?) : this(25) {
        Preconditions.checkNotNull(pool, "Argument must not be null")
        first = pool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        second = parsers
        third = h_2(descriptor)
    }

    /**
     * Kind 18. Inflates the conflict dialog into third, fills it from the item and from stored
     * preferences, and attaches an OK handler that receives this holder.
     */
    constructor(fileChooser: BaseActivity, item: ConflictItem, apply: Boolean, callback: ConflictCallback) : this(18) {
        first = fileChooser
        second = callback
        third = fileChooser.layoutInflater.inflate(R.layout.dialog_file_conflict, null)

        val isDirectory = item.isDirectory
        // A folder and a file get different titles; the item name is formatted into the chosen
        // string.
        val titleId: Int = (if (isDirectory) R.string.folder_already_exists else R.string.file_already_exists)
        (third as View).findViewById<MyTextView>(R.id.conflict_dialog_title).text = fileChooser.getString(titleId).format(item.name)

        (third as View).findViewById<MyAppCompatCheckbox>(R.id.conflict_dialog_apply_to_all).isChecked = (fileChooser.getConfig().prefs as SharedPreferences).getBoolean("last_conflict_apply_to_all", true)
        (third as View).findViewById<MyAppCompatCheckbox>(R.id.conflict_dialog_apply_to_all).setVisibleIf(apply)
        (third as View).findViewById<View>(R.id.conflict_dialog_divider).setVisibleIf(apply)
        (third as View).findViewById<MyCompatRadioButton>(R.id.conflict_dialog_radio_merge).setVisibleIf(isDirectory)

        // The stored choice defaults to 1. A value of 2 checks overwrite, 3 checks merge, and 1 or
        // any other value checks skip.
        val resolution: Int = (fileChooser.getConfig().prefs as SharedPreferences).getInt("last_conflict_resolution", 1)
        (third as View).findViewById<MyCompatRadioButton>(
            when (resolution) {
                2 -> R.id.conflict_dialog_radio_overwrite
                3 -> R.id.conflict_dialog_radio_merge
                else -> R.id.conflict_dialog_radio_skip
            }
        ).isChecked = true

        // The OK listener is built with this holder and the code 1. Cancel has no listener, so it
        // only dismisses the dialog.
        val builder = fileChooser.getDialogBuilder().setPositiveButton(R.string.ok, DialogClickListener(this, 1)).setNegativeButton(R.string.cancel, null)
        fileChooser.setupDialog(third as View, builder)
    }

    /**
     * Kind 0. The customEvent argument goes to first and is the adapter reported to the listener
     * in every callback; the customEventAdapter argument goes to second.
     */
    constructor(
        customEventAdapter: CustomEventAdapter,
        customEvent: CustomEventAdapter,
        mediationListener: MediationInterstitialListener
    ) : this(0)
    {
        first = customEvent
        second = customEventAdapter
        third = mediationListener
    }

    /**
     * Kind 24, a stream image source: first = rewinder built from the stream and pool, second =
     * pool, third = parsers. A null pool or parser list throws before any slot is set.
     */
    constructor(stream: ex, parsers: ArrayList<*>?, pool: ByteArrayPool?) : this(24) {
        Preconditions.checkNotNull(pool, "Argument must not be null")
        second = pool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        third = parsers
        first = h_2(stream, pool)
    }

    /**
     * Kind 7. second points back at this holder, so zzb_4 hands gb_2 this instance. third is a
     * builder made from the component's fields that zza_6 later passes on.
     */
    constructor(component: ra_2) : this(7) {
        second = this
        first = component

        val zza = zzeej.zzc(component.n0)
        third = zzeeb.zza(
            component.h,
            zzfjn.zza(),
            na_2.a,
            component.m0,
            zza,
            component.o0,
            ma_2.a,
            component.z
        )
    }

    /**
     * Stores only the component; second and third stay null.
     */
    constructor(component: ra_2, kind: Int) : this(kind) {
        first = component
    }

    /**
     * Kind 12: first maps each key issued by zza_7 to the cache interface in second, and third
     * gives both the key source (zzk) and the per-interface counters (zzl).
     */
    constructor(device: zzhx, cacheInterface: zzpc) : this(12) {
        third = device
        first = HashMap<Any?, Any?>()
        second = cacheInterface
    }

    /**
     * Kind 14. Creates the zzdm delegate and hands it to zzcc before zzdm.zzb is called with it
     * and the zzbd provider in the last line. zza() later reads its value through third.
     */
    constructor(
        callback: c,
        frameCallback: zzbq
    ) : this(14) {
        val module = callback.b
        val provider = zzdn.zzb(zzby(module))
        first = provider
        val storage = zzdp.zzb(frameCallback)
        second = storage
        val delegate = zzdm()
        third = delegate
        val moduleAgain = callback.b
        val firstFactory = e.a
        val secondFactory = com.google.android.gms.internal.consent_sdk.f.a
        val clock = zzcc(moduleAgain, provider, firstFactory, secondFactory, callback.f_2, callback.i, delegate, callback.c)
        val settings = zzbw(provider, firstFactory, clock)
        zzdm.zzb(delegate, zzdn.zzb(zzbd(moduleAgain, callback.d, provider, callback.c, storage, settings)))
    }

    /**
     * Kind 17: stores the decoder, the wrapped value and the spec.
     */
    constructor(
        spec: ResourceSpec,
        wrapped: Wrapped,
        decoder: ResourceDecoder
    ) : this(17) {
        third = spec
        second = wrapped
        first = decoder
    }

    /**
     * Kind 19: first = tree builder, third = its settings, second = an empty list for matches
     * collected by enter.
     */
    constructor(treeBuilder: TreeBuilder) : this(19) {
        first = treeBuilder
        third = treeBuilder.createSettings()
        second = ItemList(0, 0)
    }

    /**
     * Note the argument order: the first parameter goes to third and the second parameter goes to
     * first.
     */
    constructor(thirdValue: Any?, firstValue: Any?, kind: Int, secondValue: Any?) : this(kind) {
        first = firstValue
        second = secondValue
        third = thirdValue
    }

    /**
     * Stores the values in argument order. The flag is not stored.
     */
    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, flag: Boolean, kind: Int) : this(kind) {
        first = firstValue
        second = secondValue
        third = thirdValue
    }

    /** Keeps the cues and their start and end times, stored pairwise, plus a sorted copy of all times. */
    constructor(vector: ArrayList<*>) : this(1) {
        // Copies the input, so later changes to vector do not alter the cues this holder reports.
        first = Collections.unmodifiableList(ArrayList(vector))
        val size = vector.size
        // Cue i has its start at index 2i and its end at 2i+1. For example, cues [0,5) and [3,8)
        // give [0,5,3,8].
        second = LongArray(size + size)
        for (i in 0 until vector.size) {
            val cue = vector[i] as zzalt
            (second as LongArray)[i + i] = cue.zzb
            (second as LongArray)[i + i + 1] = cue.zzc
        }
        // A sorted copy of every start and end time, [0,3,5,8] in the example; zza_8 and zzb read
        // it.
        third = (second as LongArray).copyOf()
        (third as LongArray).sort()
    }

    /**
     * Kind 22: for each mask, first gets a path animation and second gets an opacity animation at
     * the same index, and third keeps the masks.
     */
    constructor(codeBlocks: List<*>) : this(22) {
        third = codeBlocks
        first = ArrayList<Any?>(codeBlocks.size)
        second = ArrayList<Any?>(codeBlocks.size)
        for (i in 0 until codeBlocks.size) {
            (first as ArrayList<Any?>).add(PathAnimation((codeBlocks[i] as Mask).path.b as List<Nothing>))
            (second as ArrayList<Any?>).add((codeBlocks[i] as Mask).opacity.createAnimation())
        }
    }

    /**
     * Kind 21: only the evaluator is set. findFirst fills first with the root and second with the
     * match.
     */
    constructor(evaluator: Evaluator) : this(21) {
        first = null
        second = null
        third = evaluator
    }

    private fun doNothing() {}

    private fun ignore() {}

    /**
     * A bitmap drawable is wrapped in a BitmapResource using the pool in first and transformed by
     * second; an animated drawable goes to the transformer in third. Any other drawable, or no
     * drawable, gives null.
     */
    override fun transform(resource: Resource, options: DecodeOptions?): Resource? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            return (second as com.google.android.gms.ads.internal.util.client.c)
                .a(BitmapResource.obtain(drawable.bitmap, first as BitmapPool?), options)
        }
        if (drawable is AnimatedDrawable) {
            return (third as DrawableTransformer).transform(resource, options)
        }
        return null
    }

    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            23 -> {
                // Rewinding lets a buffer that was already read, for example by getImageType, be
                // decoded from its start.
                val buffer = ByteBuffers.rewind(first as ByteBuffer?)
                return BitmapDecoder.decode(ByteBufferStream(buffer), options, this)
            }

            24 -> {
                val stream = (first as h_2).b as BufferedImageStream
                // Resets the shared buffered stream so decoding begins at its mark, after earlier
                // header checks have read from it.
                stream.reset()
                return BitmapDecoder.decode(stream, options, this)
            }

            else -> {
                // Kind 25 and any other kind land here and read the file descriptor through the
                // rewinder in third.
                val fileDescriptor = (third as h_2).e().fileDescriptor
                val sdk = Build.VERSION.SDK_INT
                var bitmap: Bitmap? = null
                // Only on API level 34, a request for a HARDWARE bitmap that is enabled and
                // supported is decoded in software first and then copied into a hardware bitmap.
                if (sdk == 34) {
                    val hardwareRequested = if (sdk != 34 || options.inPreferredConfig != Bitmap.Config.HARDWARE) false
                    else (BitmapDecoder.hardwareEnabled.get() as Boolean)
                    if (hardwareRequested && BitmapDecoder.supportsHardware(this)) {
                        // Decode as ARGB_8888 first, then copy into a hardware bitmap.
                        val inPreferredConfig = options.inPreferredConfig
                        val config = Bitmap.Config.HARDWARE
                        // Always holds here, because hardwareRequested is true only when the
                        // options ask for HARDWARE.
                        Preconditions.checkArgument(inPreferredConfig == config, "")
                        // Switched only for this decode. Every exit path below puts HARDWARE back,
                        // so the caller's options look unchanged after a success or a throw.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888
                        val decoded: Bitmap?
                        try {
                            decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                        } catch (t: Throwable) {
                            options.inPreferredConfig = Bitmap.Config.HARDWARE
                            throw t
                        }
                        // A null decode skips the copy and returns null with the options restored.
                        if (decoded != null) {
                            try {
                                bitmap = BitmapDecoder.copyToHardware(decoded)
                            } catch (t: Throwable) {
                                decoded.recycle()
                                options.inPreferredConfig = Bitmap.Config.HARDWARE
                                throw t
                            }
                            // The software bitmap is only an intermediate once the hardware copy
                            // exists, so it is recycled.
                            decoded.recycle()
                        }
                        options.inPreferredConfig = config
                        return bitmap
                    }
                }
                // The path for all other API levels and configs: a plain decode with the caller's
                // options.
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                return bitmap
            }
        }
    }

    /** Walks the tree below [start] depth first and returns the first element that the evaluator accepts. */
    fun findFirst(root: Element, start: Element): Element? {
        // Holds the root, which matches() receives as context. second is cleared so an earlier
        // result is not returned when nothing matches.
        first = root
        second = null
        var depth = 0
        var node: Node? = start
        while (node != null) {
            var nextAction = 1
            var action: Int
            if (node is Element) {
                if ((third as Evaluator).matches(first as Element, node)) {
                    second = node
                    action = 5
                } else {
                    action = 1
                }
            } else {
                action = 1
            }
            if (action == 5) {
                break
            }
            // Descends to the first child; depth counts levels below start, so the climb below
            // never rises above it.
            if (action == 1 && node.childCount() > 0) {
                node = node.childNodes().get(0) as Node
                depth++
                continue
            }
            // Climbs while the node has no next sibling. For example, with start A holding B (with
            // child C) and D, the walk visits A, B, C, climbs to B, moves on to D, climbs to A and
            // stops.
            while (node.nextSibling() == null && depth > 0) {
                if (action == 1 || action == 2) {
                    action = 1
                }
                val parent = node.parent
                depth--
                if (action == 4) {
                    node.remove()
                }
                node = parent
                action = 1
            }
            if (action != 1 && action != 2) {
                nextAction = action
            }
            // Reaching start again ends the walk, so siblings of start are never visited. A start
            // with no children is checked alone.
            if (node === start) {
                break
            }
            val next = node.nextSibling()
            if (nextAction == 4) {
                node.remove()
            }
            node = next
        }
        return second as Element?
    }

    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            // Kind 23 rewinds the buffer and passes it with the parser list in second.
            23 -> return com.bumptech.glide.f.w(second as List<HeaderParser>, ByteBuffers.rewind(first as ByteBuffer?))

            24 -> {
                val parsers = third as List<HeaderParser>
                val stream = (first as h_2).b as BufferedImageStream
                // Kind 24 resets the shared stream so each call sees the image from its start.
                stream.reset()
                return com.bumptech.glide.f.v(parsers, stream, second as ByteArrayPool?)
            }

            else -> {
                val parsers = second as List<*>
                val rewinder = third as h_2
                val pool = first as ByteArrayPool?
                val size = parsers.size
                // Tries each parser in list order on a fresh stream over the descriptor and
                // returns the first type that is not UNKNOWN. An empty list gives UNKNOWN.
                for (i in 0 until size) {
                    val headerParser = parsers[i] as HeaderParser
                    var stream: BufferedImageStream? = null
                    try {
                        stream = BufferedImageStream(FileInputStream(rewinder.e().fileDescriptor), pool)
                        val type = headerParser.getType(stream)
                        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                            return type
                        }
                    } finally {
                        // Runs after every parser, whether it returned or threw: releases the
                        // buffered stream and calls rewinder.e() again.
                        stream?.release()
                        rewinder.e()
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }

    @Throws(IOException::class)
    fun hasMatchingParser(): Boolean {
        when (kind) {
            23 -> {
                val parsers = second as List<*>
                val buffer = ByteBuffers.rewind(first as ByteBuffer?)
                val pool = third as ByteArrayPool?
                if (buffer != null) {
                    val size = parsers.size
                    for (i in 0 until size) {
                        val headerParser = parsers[i] as HeaderParser
                        val matched = try {
                            headerParser.matchesBuffer(buffer, pool)
                        } finally {
                            (buffer as Buffer).position(0)
                        }
                        if (matched) {
                            return true
                        }
                    }
                    return false
                }
                return false
            }

            24 -> {
                val parsers = third as List<*>
                val stream = (first as h_2).b as BufferedImageStream
                stream.reset()
                val pool = second as ByteArrayPool?
                stream.mark(5242880)
                val size = parsers.size
                var matched = false
                for (i in 0 until size) {
                    val headerParser = parsers[i] as HeaderParser
                    val result = try {
                        headerParser.matchesStream(stream, pool)
                    } finally {
                        stream.reset()
                    }
                    if (result) {
                        matched = true
                        break
                    }
                }
                return matched
            }

            else -> {
                // Opens a fresh stream from the descriptor for each parser; the first match
                // returns true, and an empty list returns false.
                val parsers = second as List<*>
                val rewinder = third as h_2
                val pool = first as ByteArrayPool?
                val size = parsers.size
                for (i in 0 until size) {
                    val headerParser = parsers[i] as HeaderParser
                    var stream: BufferedImageStream? = null
                    try {
                        stream = BufferedImageStream(FileInputStream(rewinder.e().fileDescriptor), pool)
                        if (headerParser.matchesStream(stream, pool)) {
                            return true
                        }
                    } finally {
                        stream?.release()
                        rewinder.e()
                    }
                }
                return false
            }
        }
    }

    /**
     * Uses the tree builder in first and passes this holder to initialise. The builder's reader,
     * tokeniser and token state are cleared at the end, so a second parse needs initialise again.
     */
    fun parse(html: String, baseUri: String): Document {
        val builder = first as TreeBuilder
        builder.initialise(StringReader(html), baseUri, this)
        val tokeniser = builder.tokeniser
        var token: Token
        // Reads and processes tokens until one of type 6 has been handled.
        do {
            val charToken = tokeniser.charToken
            token = charToken
            // Runs tokeniser states until one marks a token as ready to emit.
            while (!tokeniser.emitPending) {
                tokeniser.state.read(tokeniser, tokeniser.reader)
            }
            val chars = tokeniser.charBuffer
            // Buffered characters win over a pending charString, and either is sent as the reused
            // character token. Only when both are empty is the pending token processed and
            // emitPending cleared.
            if (chars.length != 0) {
                val text = chars.toString()
                // Clearing the buffer and charString makes the next round start with no leftover
                // text.
                chars.delete(0, chars.length)
                tokeniser.charString = null
                charToken.data = text
            } else {
                val pending = tokeniser.charString
                if (pending != null) {
                    charToken.data = pending
                    tokeniser.charString = null
                } else {
                    tokeniser.emitPending = false
                    token = tokeniser.pendingToken
                }
            }
            builder.process(token)
            token.reset()
        } while (token.type != 6)
        // Closes the reader and drops references, so the builder does not keep this input alive
        // after returning the document.
        builder.reader.close()
        builder.reader = null
        builder.tokeniser = null
        builder.currentToken = null
        builder.lastNode = null
        return builder.document
    }

    /**
     * Visitor callback: each element the evaluator in third accepts, relative to the root in
     * first, is appended to the ItemList in second.
     */
    override fun enter(param1n0: Node, param1Int: Int) {
        if (param1n0 is Element) {
            if ((third as Evaluator).matches(first as Element, param1n0)) (second as ItemList).add(param1n0)
        }
    }

    override fun leave(
        param1n0: Node,
        param1Int: Int
    ) {
    }

    /**
     * Undoes zza_7: removes the key's entry and decrements the counter for its cache interface
     * under the counter's own lock. A key that was never issued, or one released twice, makes the
     * !! throw NullPointerException.
     */
    fun release(key: zzyt?) {
        val value = ((first as HashMap<*, *>).remove(key) as zzpc?)!!
        val counter = (third as zzhx).zzl().get(value) as xx?
        if (counter != null) {
            synchronized(counter) {
                counter.d--
            }
            return
        }
    }

    /**
     * Each callback below logs first and then reports to the listener in third, naming the adapter
     * stored in first.
     */
    override fun onAdClicked() {
        zzo.zzd("Custom event adapter called onAdClicked.")
        (third as MediationInterstitialListener).onAdClicked(first as CustomEventAdapter)
    }

    override fun onAdClosed() {
        zzo.zzd("Custom event adapter called onAdClosed.")
        (third as MediationInterstitialListener).onAdClosed(first as CustomEventAdapter)
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        zzo.zzd("Custom event adapter called onFailedToReceiveAd.")
        (third as MediationInterstitialListener).onAdFailedToLoad(
            first as CustomEventAdapter,
            errorCode
        )
    }

    override fun onAdFailedToLoad(adError: AdError) {
        zzo.zzd("Custom event adapter called onFailedToReceiveAd.")
        (third as MediationInterstitialListener).onAdFailedToLoad(
            first as CustomEventAdapter,
            adError
        )
    }

    override fun onAdLeftApplication() {
        zzo.zzd("Custom event adapter called onAdLeftApplication.")
        (third as MediationInterstitialListener).onAdLeftApplication(first as CustomEventAdapter)
    }

    override fun onAdLoaded() {}

    override fun onAdOpened() {
        zzo.zzd("Custom event adapter called onAdOpened.")
        (third as MediationInterstitialListener).onAdOpened(first as CustomEventAdapter)
    }

    /**
     * Kind 2 logs the adapter class, code, message and domain, then reports to the callback in
     * first three times. Kinds 3, 4 and all others report only the converted error. A
     * RemoteException is logged and swallowed.
     */
    override fun onFailure(adError: AdError) {
        when (kind) {
            2 -> try {
                val eventAdapterClassName: String? = (second as Adapter).javaClass.canonicalName
                val errorCode: Int = adError.code
                val errorMessage: String? = adError.message
                val errorDomain: String? = adError.domain
                val aLen: Int = eventAdapterClassName.toString().length
                val bLen: Int = errorCode.toString().length
                val cLen: Int = errorMessage.toString().length
                val dLen: Int = errorDomain.toString().length
                // The capacity is the four value lengths plus 41, 17 and 16, the lengths of the
                // three literals. A null class name counts as "null", four characters, matching
                // what append writes.
                val sb = StringBuilder(aLen + 41 + bLen + 17 + cLen + 16 + dLen)
                sb.append(eventAdapterClassName)
                sb.append("failed to load mediation ad: ErrorCode = ")
                sb.append(errorCode)
                sb.append(". ErrorMessage = ")
                sb.append(errorMessage)
                sb.append(". ErrorDomain = ")
                sb.append(errorDomain)
                zzo.zzd(sb.toString())
                (first as zzbrp).zzx(adError.zza())
                (first as zzbrp).zzw(adError.code, adError.message)
                (first as zzbrp).zzg(adError.code)
            } catch (remoteException: RemoteException) {
                zzo.zzg("", remoteException)
            }

            3 -> try {
                (first as zzbsz).zzg(adError.zza())
            } catch (remoteException: RemoteException) {
                zzo.zzg("", remoteException)
            }

            4 -> try {
                (first as zzbst).zzg(adError.zza())
            } catch (remoteException: RemoteException) {
                zzo.zzg("", remoteException)
            }

            else -> try {
                (first as zzbtf).zzg(adError.zza())
            } catch (remoteException: RemoteException) {
                zzo.zzg("", remoteException)
            }
        }
    }

    override fun onFailure(errorMessage: String) {
        // A plain message becomes an AdError with code 0 and domain "undefined", then follows the
        // same kind-based path.
        onFailure(AdError(0, errorMessage, "undefined"))
    }

    /**
     * On success, the ad goes to the object in third through a kind-specific call, the callback in
     * first is notified, and a wrapper is returned. RemoteExceptions are logged and not rethrown.
     */
    override fun onSuccess(adWrapper: Any?): Any? {
        when (kind) {
            2 -> {
                val callback = first as zzbrp?
                val ad = adWrapper as MediationInterscrollerAd?
                try {
                    (third as zzbsk).zzT(ad)
                    // Kind 2 has no null check on the ad and wraps the callback in first, not
                    // second.
                    callback!!.zzj()
                } catch (remoteException: RemoteException) {
                    zzo.zzg("", remoteException)
                }
                return zzbsa(callback)
            }

            3 -> {
                val callback = first as zzbsz?
                val ad = adWrapper as MediationInterstitialAd?
                if (ad == null) {
                    zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    try {
                        callback!!.zzf("Adapter returned null.")
                    } catch (remoteException: RemoteException) {
                        zzo.zzg("", remoteException)
                    }
                    return null
                }
                try {
                    (third as zzbtv).zzc(ad)
                    callback!!.zze()
                } catch (remoteException2: RemoteException) {
                    zzo.zzg("", remoteException2)
                }
                // Wraps second, which must be null or a zzbrp for this cast to pass.
                return q7_2(this.second as zzbrp?)
            }

            4 -> {
                val callback = first as zzbst?
                val ad = adWrapper as MediationAppOpenAd?
                if (ad == null) {
                    zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    try {
                        callback!!.zzf("Adapter returned null.")
                    } catch (remoteException3: RemoteException) {
                        zzo.zzg("", remoteException3)
                    }
                    return null
                }
                try {
                    (third as zzbtv).zzu(ad)
                    callback!!.zze()
                } catch (remoteException4: RemoteException) {
                    zzo.zzg("", remoteException4)
                }
                return q7_2(this.second as zzbrp?)
            }

            else -> {
                val callback = first as zzbtf?
                val ad = adWrapper as MediationRewardedAd?
                if (ad == null) {
                    zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    try {
                        callback!!.zzf("Adapter returned null.")
                    } catch (remoteException5: RemoteException) {
                        zzo.zzg("", remoteException5)
                    }
                    return null
                }
                try {
                    (third as zzbtv).zzd(ad)
                    callback!!.zze()
                } catch (remoteException6: RemoteException) {
                    zzo.zzg("", remoteException6)
                }
                return q7_2(this.second as zzbrp?)
            }
        }
    }

    /**
     * Number of stored times, twice the number of cues; 4 in the two-cue example.
     */
    override fun zza_8(): Int {
        return (third as LongArray?)!!.size
    }

    /**
     * second and third must already be set through zzc(zzcxx) and zzb(zzay); zzifp.zzc is given
     * each one with its class before kb is built.
     */
    override fun zza_9(): zzac {
        zzifp.zzc(second as zzcxx?, zzcxx::class.java as Class<zzcxx?>)
        zzifp.zzc(third as zzay?, zzay::class.java as Class<zzay?>)
        val signals = third as zzay?
        zzcuu()
        val zzcwv1 = zzcwv()
        val zzdvx1 = zzdvx()
        return kb(
            first as ra_2?,
            signals,
            zzcwv1,
            zzdvx1,
            second as zzcxx?
        )
    }

    /**
     * Expects zzc(Context) and zzb(zzbmx) to have filled second and third first; both are checked
     * through zzifp.zzc and passed to cb_2 with the component.
     */
    override fun zza_5(): zzdxa {
        zzifp.zzc(
            second as Context?,
            Context::class.java as Class<Context?>
        )
        zzifp.zzc(third as zzbmx?, zzbmx::class.java as Class<zzbmx?>)
        return cb_2(
            first as ra_2?,
            second as Context?,
            third as zzbmx?
        )
    }

    /**
     * Kind 7 only: uses the component in first, the builder made in the constructor, and this
     * holder.
     */
    override fun zza_6(): zzedf {
        val component = first as ra_2
        val provider = component.m
        val module = component.a
        val builder = third as zzeeb?
        return zzedg.zza(
            zzcjv.zzd(module),
            zzfjt.zzc(),
            zzfjn.zzc(),
            zzifg.zzc(builder),
            zzckk.zzd(module),
            this,
            provider.zzb() as zzdvi?
        )
    }

    /**
     * Takes a new key from the source, records which cache interface it belongs to, and increments
     * that interface's counter. For example, two calls followed by one zzb leave the count raised
     * by one.
     */
    @Synchronized
    override fun zza_7(): zzyt {
        val cache = third as zzhx
        val source = cache.zzk()
        val keys = first as HashMap<Any?, Any?>
        val zza_7: zzyt = source.zza_7()
        val key = second as zzpc?
        keys.put(zza_7, key)
        val counter: xx? = (cache.zzl().get(key) as xx?)
        if (counter != null) {
            synchronized(counter) { counter.d++ }
        }
        return zza_7
    }

    override fun zza(): zzbc {
        // Reads the current value from the delegate created by the kind 14 constructor.
        return (third as zzdm).zza() as zzbc
    }

    override fun zza_4(database: Any?): Any? {
        (first as zzefy).zzb(database as SQLiteDatabase?, second as zzu?, third as String?)
        return null
    }

    override fun zza(
        skdType: Int,
        attributes: zzbg,
        historyItemRealPrivateMetadata: IntArray
    ): List<*> {
        val zzb = zzyi.zzb
        val zzd = zzgpe.zzd
        val builder = zzgpb()
        var i = 0
        // Builds one d40 for each index from 0 up to attributes.zza, taking the array entry at the
        // same index, so the array needs at least that many entries.
        while (i < attributes.zza) {
            builder.zzf(d40(skdType, attributes, i, first as zzxt?, historyItemRealPrivateMetadata[i], second as String?, third as String?))
            i++
        }
        return builder.zzi()
    }

    @Throws(zzdjk::class)
    override fun zza(
        finish: Boolean,
        i1: Context,
        undefined: zzczb?
    ) {
        when (kind) {
            // Kind 10 shows the overlay from the provider in first; any exception is swallowed.
            10 -> try {
                zzt.zzb()
                zzn.zza(i1, (first as zzcca).get() as AdOverlayInfoParcel?, true, (third as zzeix).zzd())
            } catch (ignored: Exception) {
            }

            else -> try {
                val val1 = (first as zzehn).zzb as zzfhl
                val1.zzs(finish)
                // Below the threshold read for zzbeu.zzaZ, zzd() runs; at or above it,
                // zze(context) runs. A zzfgu is logged and rethrown as zzdjk with the same cause.
                val clientJarVersion = (third as zzejk).zzc().clientJarVersion
                val zzaZ = zzbeu.zzaZ
                if (clientJarVersion < (com.google.android.gms.ads.internal.client.zzbd.zzc().zzd(zzaZ) as Int)) {
                    val1.zzd()
                } else {
                    val1.zze(i1)
                }
            } catch (zzfgu1: zzfgu) {
                val zza = zze.zza
                zzo.zzh("Cannot show interstitial.")
                throw zzdjk(zzfgu1.cause)
            }
        }
    }

    override fun zzb(size: Int): Long {
        // The index must lie in 0 until size. For example, zzb(1) on [0,3,5,8] returns 3.
        zzgmd.zza(size >= 0)
        zzgmd.zza(size < (third as LongArray).size)
        return (third as LongArray)[size]
    }

    /**
     * Setters like this one store a value and return this, so calls can be chained before zza_9 or
     * zza_5.
     */
    override fun zzb(zzqyVar: zzay?): zzab {
        third = zzqyVar
        return this
    }

    override fun zzb(zzau: zzbmx): zzdwz {
        third = zzau
        return this
    }

    /**
     * For kind 7, second is this holder.
     */
    override fun zzb_4(): zzedh {
        return gb_2(
            first as ra_2?,
            (second as MediationHolder?)
        )
    }

    override fun zzb_3(): zzffu {
        return second as zzffu
    }

    /**
     * Removes the key at the source and then drops its counter through release; synchronized with
     * zza_7.
     */
    @Synchronized
    override fun zzb(zzyt1: zzyt) {
        (third as zzhx).zzk().zzb(zzyt1)
        release(zzyt1)
    }

    override fun zzc(zzqz: zzcxx?): zzab {
        second = zzqz
        return this
    }

    override fun zzc(context: Context): zzdwz {
        second = context
        return this
    }

    /**
     * A cue is active when start <= time < end. Cues whose zze is -Float.MAX_VALUE are sorted with
     * c5_2.c and rebuilt through zzf with -1, -2 and so on; all other cues are added first as they
     * are. For example, at time 5 only [3,8) is active in the two-cue example.
     */
    override fun zzc(size: Long): List<*> {
        val builder = ArrayList<Any?>()
        val priorityQueue = ArrayList<zzalt>()

        var i = 0
        while (i < (first as List<*>).size) {
            if ((second as LongArray).get(i + i) <= size && size < (second as LongArray).get(i + i + 1)) {
                val cue = (first as List<*>).get(i) as zzalt
                val cueData = cue.zza
                if (cueData.zze == -Float.MAX_VALUE) {
                    priorityQueue.add(cue)
                } else {
                    builder.add(cueData)
                }
            }
            i++
        }
        Collections.sort(priorityQueue, c5_2.c)

        for (index in 0 until priorityQueue.size) {
            val cueBuilder = priorityQueue.get(index).zza.zza()
            cueBuilder.zzf(-1 - index, 1)
            builder.add(cueBuilder.zzr())
        }

        return builder
    }

    @Synchronized
    override fun zzc(head: zzyu?) {
        (third as zzhx).zzk().zzc(head)
        // Walks the chain through zze() and releases each key after the source has handled the
        // head.
        var current: zzyu? = head
        while (current != null) {
            release(current.zzd())
            current = current.zze()
        }
    }

    @Synchronized
    override fun zzd() {
        (third as zzhx).zzk().zzd()
    }

}
