package app.storage

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log

import codec.ImageOrientationDecoder
import codec.Options

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.ads_identifier.zzj
import com.google.android.gms.internal.base.zaq

import resource.Resource

import loader.DelegatingLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.RemoteUrl

import json.JsonWritable
import json.SortedLinkedMap

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import animation.FrameRange
import animation.FrameSource
import app.chart.Frame
import app.files.FileItem
import app.di.Binding
import k9.CollectionsKt2
import core.Component
import frames.FrameValue
import gif.AnimatedDrawable
import lifecycle.Lifecycle
import lifecycle.LifecycleListener
import pool.ObjectFactory
import recycle.BitmapStore
import tasks.MoveFilesTask
import util.ByteBufferUtils

/**
 * type selects the collection made by construct(). The Activity constructor uses 13, which reaches
 * the SortedLinkedMap(true) branch.
 */
class DefaultProvider(val type: Int) : ObjectFactory, RewardItem, FrameSource, FrameRange,
    JsonWritable, LoaderFactory, Component, Binding, zzj,
    ImageOrientationDecoder, zaq, Lifecycle {

    constructor(activity: Activity) : this(13)

    override fun isValueCached(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun currentFrame(): FrameValue {
        throw IllegalStateException("not implemented")
    }

    override fun hasValueChanged(progress: Float): Boolean {
        return false
    }

    /**
     * Each call gets its own SHA-256 digest instance. A missing algorithm is rethrown as an
     * unchecked exception.
     */
    override fun create(): Any? {

        val result =
            try {
                MessageDigest.getInstance("SHA-256")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }

        return SortAdapter(result);
    }

    override fun onBitmapDecoded(bitmap: Bitmap?, store: BitmapStore?) {
    }

    override fun encodeStrategy(options: Options?): Int {
        return 1
    }

    override fun startProgress(): Float {
        return 0F
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun getType(): String {
        return ""
    }

    /**
     * Calls onStart at once and keeps no reference to the listener. A null listener throws.
     */
    override fun addListener(listener: LifecycleListener?) {
        listener!!.onStart()
    }

    override fun construct(): Any? {
        return when (type) {
            10 -> TreeMap<Any?, Any?>()
            11 -> LinkedHashMap<Any?, Any?>()
            9 -> ConcurrentHashMap<Any?, Any?>()
            8 -> ConcurrentSkipListMap<Any?, Any?>()
            7 -> ArrayList<Any?>()
            4 -> TreeSet<Any?>()
            5 -> LinkedHashSet<Any?>()
            6 -> ArrayDeque<Any?>()
            else -> SortedLinkedMap(true)
        }
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun removeListener(listener: LifecycleListener?) {
    }

    override fun draw(
        canvas: Canvas,
        innerFrame: Frame,
        items: ArrayList<*>?,
        otherItems: ArrayList<*>?
    ) {
    }

    override fun teardown() {
    }

    /**
     * Writes the decoder's source bytes to the file without re-encoding. data must be a Resource
     * holding an AnimatedDrawable, or the cast throws.
     */
    override fun encode(data: Any?, file: File?, options: Options?): Boolean {
        val gifDrawable: AnimatedDrawable = (data as Resource<*>).get() as AnimatedDrawable
        try {
            val gifFrameLoader = gifDrawable.state.frameLoader

            // The read-only view leaves the decoder's own buffer position untouched.
            val pixelBytes: ByteBuffer = gifFrameLoader.decoder.data.asReadOnlyBuffer()

            ByteBufferUtils.writeToFile(pixelBytes, file)

        } catch (e: IOException) {
            Log.isLoggable("GifEncoder", 5)
            return false
        }

        return true
    }

    override fun build(registry: LoaderRegistry): Loader? {
        return DelegatingLoader(
            registry.create<RemoteUrl, InputStream>(
                RemoteUrl::class.java,
                InputStream::class.java
            ), 1
        )
    }

    override fun endProgress(): Float {
        return 1F
    }

    /**
     * Ignores priority and uses one thread from the given factory.
     */
    override fun zaa(factory: ThreadFactory?, priority: Int):  ExecutorService?{
        return zac(1, factory, 1)
    }

    /**
     * Ignores both arguments and uses four threads from the default factory.
     */
    override fun zab(size: Int, priority: Int): ExecutorService? {
        return zac(4, Executors.defaultThreadFactory(), 2)
    }

    /**
     * A fixed-size pool with an unbounded queue. Core threads stop after 60 idle seconds, so an
     * idle pool can reach zero threads. The wrapper stops callers from resizing it.
     */
    override fun zac(poolSize: Int, factory: ThreadFactory?, priority: Int): ExecutorService?{
        val executorService = ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, LinkedBlockingQueue(), factory)
        executorService.allowCoreThreadTimeOut(true)
        return Executors.unconfigurableExecutorService(executorService)
    }

    fun moveFiles(
        fileDirItems: ArrayList<FileItem>, destination: String, requestCode: Int,
        deleteSource: androidx.room.b_2?
    ) {
        val file = CollectionsKt2.first(fileDirItems)
        val destFile = "mv" + " \"${file.path}\" " + "\"${destination}\""

        MoveFilesTask(requestCode, fileDirItems, deleteSource, this, destination)
    }

    companion object {
        @JvmField
        var instance: DefaultProvider? = null
    }
}
