/*
 * Gathers unrelated callbacks in one class, each casting target to the type it needs, with execute
 * also branching on mode. send POSTs a gzip-compressed JSON batch and returns c2 with a status
 * code, an optional redirect URL and a value parsed only from a 200 body. execute runs SQLite work
 * for dropped-event metrics, expiry of old events and upload scheduling, each in a transaction
 * that commits only once setTransactionSuccessful is reached. The rest forward to helpers, reset a
 * fragment's view model, or log an analytics event.
 */
package com.google.firebase.sessions

import android.os.Build
import android.util.Log

import androidx.appcompat.widget.SearchView

import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.bumptech.glide.f
import com.google.android.gms.ads.internal.util.client.e
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.c2
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.encoders.EncodingException
import com.google.firebase.ktx.Firebase
import com.utils.antivirustoolkit.data.file_manager.details.FileManagerDetailsFragment
import com.utils.antivirustoolkit.ui.notifications.BootReceiver

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import k1.Executable

import l1.TransportBackend

import m1.BatchRequest
import m1.Config

import n1.EventRecord

import app.appinfo.AppInfoHelper

import app.model2.ScanTask

import t1.SensorState

import u1.DatabaseProvider
import u1.MetricsStore
import u1.SqliteProvider

import v1.Mapper

/**
 * mode matters only to execute, where 2, 3 and 4 pick their branches and every other value
 * schedules uploads; a target of the wrong type for the method called throws ClassCastException.
 */
class a_2(val target: Any?, val mode: Int): Executable, Mapper, OnFailureListener, EventListener.Factory,
    SearchView.OnCloseListener,
    NativeAd.OnNativeAdLoadedListener
{

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
    }

    @Throws(IOException::class)
    fun send(mediationHolder: com.google.android.gms.ads.mediation.customevent.a_2): c2 {
        val backend = target as TransportBackend
        val url = mediationHolder.b as URL
        // Before API 26 log tags over 23 characters are rejected, so the 28-character tag is cut
        // to "TRuntime.CctTransportBa"; from API 26 it is used whole.
        val requestTag = ("TRuntime." + "CctTransportBackend").let { if (Build.VERSION.SDK_INT < 26) it.take(23) else it }
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val openConnection = url.openConnection() as HttpURLConnection
        openConnection.setConnectTimeout(30000)
        openConnection.setReadTimeout(backend.readTimeout)
        openConnection.setDoOutput(true)
        // Redirects are not followed, so 301, 302 and 307 reach the caller with their Location
        // URL.
        openConnection.setInstanceFollowRedirects(false)
        openConnection.setRequestMethod("POST")
        openConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        openConnection.setRequestProperty("Content-Encoding", "gzip")
        openConnection.setRequestProperty("Content-Type", "application/json")
        openConnection.setRequestProperty("Accept-Encoding", "gzip")
        // d_2 supplies the optional X-Goog-Api-Key value; no header is sent when it is null.
        val string = mediationHolder.d_2 as String?
        if(string != null) {
            openConnection.setRequestProperty("X-Goog-Api-Key", string)
        }

        // ConnectException and UnknownHostException become 500, EncodingException and any other
        // IOException become 400; the two connection catches must precede IOException or it would
        // take them. Closing the GZIP stream writes its trailer before the connection stream
        // closes.
        try {
            openConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                    backend.encoder.encode(mediationHolder.c as BatchRequest, BufferedWriter(OutputStreamWriter(gZIPOutputStream)))
                }
            }
        } catch (e: ConnectException) {
            f.p("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return c2(500, null, 0)
        } catch (e: UnknownHostException) {
            f.p("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return c2(500, null, 0)
        } catch (e2: EncodingException){
            f.p("CctTransportBackend", "Couldn't encode request, returning with 400", e2)
            return c2(400, null, 0)
        } catch (e2: IOException){
            f.p("CctTransportBackend", "Couldn't encode request, returning with 400", e2)
            return c2(400, null, 0)
        }
        // Reading the status code can itself throw IOException, which is outside the try and
        // propagates to the caller.
        val responseCode = openConnection.responseCode
        val statusTag = ("TRuntime." + "CctTransportBackend").let { if (Build.VERSION.SDK_INT < 26) it.take(23) else it }
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        f.l("CctTransportBackend", "Content-Type: %s", openConnection.getHeaderField("Content-Type"))
        f.l("CctTransportBackend", "Content-Encoding: %s", openConnection.getHeaderField("Content-Encoding"))
        // No body is read for redirects; the Location header becomes the URL and the third
        // argument is 0.
        if(responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val redirect = c2(responseCode, URL(openConnection.getHeaderField("Location")), 0L)
            return redirect
        }
        // Any other code, such as 404 or 503, is returned with no URL and 0.
        if(responseCode != 200) {
            return c2(responseCode, null, 0L)
        }
        var inputStream = openConnection.inputStream
        inputStream.use {
            val inputStream1: InputStream
            inputStream1 =
                if("gzip" == openConnection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
            inputStream1.use {
                val value = Config.parse(BufferedReader(InputStreamReader(inputStream1))).value
                return c2(responseCode, null, value)
            }
        }
    }

    // Forwards to EventGDTLogger.a with both values cast, so other types throw ClassCastException.
    override fun apply(input: Any?): Any? {
        return EventGDTLogger.a(target as EventGDTLogger, input as SessionEvent)
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    override fun execute(): Any? {
        when(mode) {
            2 -> {
                // Mode 2 clears the dropped-event counters and stamps the upload time in one
                // transaction, so both changes commit together or, on an exception, roll back
                // together.
                val sqliteProvider = (target as SensorState).store as SqliteProvider
                val database = sqliteProvider.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped")
                        .execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + sqliteProvider.clock.getTime())
                        .execute()

                    database.setTransactionSuccessful()
                    return null

                } finally {
                    database.endTransaction()
                }
            }
            3 -> {
                // Mode 3 reads all dropped-event rows; SqliteProvider.useCursor applies a mapper
                // built from store, map and holder, and its result, cast to ScanTask, is returned
                // after the transaction is marked successful.
                val store = (target as MetricsStore) as SqliteProvider
                val query = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped"
                // Reads ScanTask.EMPTY_FLAG; the value is not used
                ScanTask.EMPTY_FLAG
                val holder = e(15)
                holder.d = null
                holder.b = ArrayList()
                holder.e = null
                holder.c = ""
                val map = HashMap<Any,Any>()
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    val rawQuery = database.rawQuery(query, arrayOf<String>())
                    val mapper = androidx.transition.a_2(store, map, 13, holder)
                    val metrics = SqliteProvider.useCursor(rawQuery, mapper) as ScanTask
                    database.setTransactionSuccessful()
                    return metrics

                } finally {
                    database.endTransaction()
                }
            }
            4 -> {
                val store = (target as DatabaseProvider) as SqliteProvider
                // With a clock of 1,000,000 ms and maxAgeMillis 600,000 the cutoff is 400,000, so
                // only rows with timestamp_ms below 400,000 qualify.
                val cutoff =
                    store.clock.getTime() - store.config.maxAgeMillis
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    val query = "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name"
                    val arrayOf = arrayOf(cutoff.toString())
                    val rawQuery = database.rawQuery(query, arrayOf)
                    try {
                        // Each row is one transport_name with its count, recorded as
                        // MESSAGE_TOO_OLD drops before deletion; counting after the delete would
                        // find nothing.
                        while (rawQuery.moveToNext()) {
                            store.recordDroppedEvents(
                                rawQuery.getInt(0),
                                app.model2.DropReason.MESSAGE_TOO_OLD,
                                rawQuery.getString(1)
                            )
                        }
                    } finally {
                        rawQuery.close()
                    }
                    // Reusing the argument array keeps the delete on the same cutoff as the count;
                    // the number of deleted rows is returned.
                    val delete = database.delete("events", "timestamp_ms < ?", arrayOf)
                    database.setTransactionSuccessful()
                    return delete

                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                val holder = target as e
                val database = (holder.d as DatabaseProvider as SqliteProvider).getDatabase()
                database.beginTransaction()
                val contexts: List<EventRecord>
                try {
                    val query =
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id"
                    val rawQuery = database.rawQuery(query, arrayOf<String>())
                    val mapper = com.google.firebase.c(10)
                    contexts = SqliteProvider.useCursor(rawQuery, mapper) as List<EventRecord>
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Scheduling happens after the transaction has ended, once per context with
                // arguments 1 and false; if the query threw, this loop is never reached.
                for(context in contexts) {
                    (holder.b as AppInfoHelper).scheduleUpload(context, 1, false)
                }
                return null
            }
        }
    }

    override fun onClose(): Boolean {
        val fragment = target as FileManagerDetailsFragment
        fragment.viewModel.events.value = null
        fragment.viewModel.refreshing.value = false
        // Returning false lets SearchView carry on with its default close handling of clearing the
        // text and dismissing.
        return false
    }

    override fun onFailure(e: Exception) {
        val receiver = target as BootReceiver
        // Reads BootReceiver.startCode; the value is not used
        BootReceiver.startCode
        // Any exception from logging is written under the receiver's tag instead of escaping this
        // failure callback.
        try {
            Firebase.analytics.logEvent("at_restart_config_error", null)
        } catch (e1: Exception) {
            Log.e(
                receiver.tag,
                "Failed to log event at_restart_config_error",
                e1
            )
        }
    }
}
