/*
 * Holds a message and a kind number that selects how toString renders it, plus a static parser
 * that turns elements into STServer objects with an optional distance to a provider.
 */
package com.google.android.gms.ads.internal.util.client

import android.util.JsonWriter

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonIOException
import com.alnero.speedtest.models.STProvider
import com.alnero.speedtest.models.STServer

import org.jsoup.select.Elements

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class d(var message: String?, val kind: Int) {

    /**
     * Defaults to a null message and kind 4, so toString uses the default form.
     */
    constructor() : this(null, 4)

    /**
     * Every kind throws JsonIOException, so this never returns.
     */
    fun throwError(): Any? {
        when(kind) {
            1 -> throw  JsonIOException(this.message)
            else -> throw  JsonIOException(this.message)
        }
    }

    /**
     * The writer must be inside an open object; a null message yields an empty params object.
     */
    fun writeError(writer: JsonWriter) {
        writer.name("params").beginObject()
        val description = this.message
        if(description != null) writer.name("error_description").value(description)
        writer.endObject()
    }

    companion object {

        @JvmStatic
        fun parseServerList(owner: d, nodes: Elements, provider: STProvider?): ArrayList<STServer> {
            val stServers = ArrayList<STServer>()
            nodes.forEach {
                val serverNode = it
                // A node without url gives an empty url.
                var url = serverNode.attr("url")
                // Port 80 becomes 8080 unless 8080 already appears anywhere in the url; the
                // lookahead spares longer ports, so "h:80/x" becomes "h:8080/x" but "h:8000/x"
                // stays.
                if(!url.contains("8080")) url = url.replace(Regex(":80(?!\\d)"), ":8080")
                val lat = serverNode.attr("lat")
                val lon = serverNode.attr("lon")
                val name = serverNode.attr("name")
                val sponsor = serverNode.attr("sponsor")
                val mS = STServer(url, lat, lon, name, sponsor)
                // A null coordinate on either side stops the whole parse at !! with a
                // NullPointerException.
                provider?.let { p ->
                    val lat1: Double = p.lat?.toDouble()!!
                    val lon1: Double = p.lon?.toDouble()!!
                    val location = LatLng(lat1, lon1)
                    val lat2: Double = mS.lat?.toDouble()!!
                    val lon2: Double = mS.lon?.toDouble()!!
                    val location2 = LatLng(lat2, lon2)
                    val earthRadius = 6371009
                    val latDiff = Math.toRadians(location.latitude - location2.latitude)
                    val lngDiff =
                        Math.toRadians(location.longitude - location2.longitude)
                    val sinLat = sin(latDiff * 0.5)
                    val sinLng = sin(lngDiff * 0.5)
                    val h =
                        sinLat * sinLat + cos(Math.toRadians(location.latitude)) * cos(Math.toRadians(
                                location2.latitude
                            )) * sinLng * sinLng
                    val c = 2 * asin(sqrt(h))
                    // Haversine distance truncated to whole metres, then integer-divided to
                    // kilometres: 1999.7 m gives 1999, then 1.
                    mS.distance = (earthRadius * c).toInt() / 1000
                }
                stServers.add(mS)
            }
            return stServers
        }
    }

    override fun toString(): String {
        when(kind) {
            // Kind 3 gives "<abc>" for message "abc" and "<null>" for a null message.
            3 -> return "<$message>"
            else -> return super.toString()
        }
    }

}
