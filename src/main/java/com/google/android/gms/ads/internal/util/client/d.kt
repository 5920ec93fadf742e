package com.google.android.gms.ads.internal.util.client

import android.util.JsonWriter

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonIOException
import com.alnero.speedtest.models.STProvider
import com.alnero.speedtest.models.STServer

import app.text.regex.containsText
import app.text.regex.replaceText

import h3.JsonWritable

import hb.JsonEntry

import ib.JsonNode

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class d(var message: String?, val kind: Int) : f, JsonWritable {

    constructor() : this(null, 4)

    /**
     * Every kind throws the same exception type, so this never returns normally.
     */
    override fun throwError(): Any? {
        when(kind) {
            1 -> throw  JsonIOException(this.message)
            else -> throw  JsonIOException(this.message)
        }
    }

    override fun writeError(writer: JsonWriter) {
        // Reads zzl.zza; the value is not used
        zzl.zza
        writer.name("params").beginObject()
        val description = this.message
        // The params object is always written; error_description is left out when message is null.
        if(description != null) writer.name("error_description").value(description)
        writer.endObject()
    }

    companion object {

        @JvmStatic
        fun parseServerList(owner: d, nodes: JsonNode, provider: STProvider?): ArrayList<STServer> {
            val stServers = ArrayList<STServer>()
            nodes.forEach {
                val serverNode = (it as JsonEntry).getNode("server")
                // A node without url throws here, and that aborts the whole list, not just this
                // server.
                var url = serverNode.getString("url")!!
                // URLs that already contain 8080 anywhere are left as they are, so running this
                // again does not change the URL.
                if(!containsText(url, "8080", false)) url = replaceText(url, ":80", ":8080")
                val lat = serverNode.getString("lat")
                val lon = serverNode.getString("lon")
                val name = serverNode.getString("name")
                val sponsor = serverNode.getString("sponsor")
                val mS = STServer(url, lat, lon, name, sponsor)
                provider?.let { p ->
                    val lat1: Double = p.getLat()?.toDouble()!!
                    val lon1: Double = p.getLon()?.toDouble()!!
                    val location = LatLng(lat1, lon1)
                    val lat2: Double = mS.getLat()?.toDouble()!!
                    val lon2: Double = mS.getLon()?.toDouble()!!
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
                    // Haversine distance with a mean earth radius in metres, truncated to whole
                    // kilometres. For example, c = 0.01 rad gives 63710 m, stored as 63.
                    mS.distance = (earthRadius * c).toInt() / 1000
                }
                stServers.add(mS)
            }
            return stServers
        }
    }

    override fun toString(): String {
        when(kind) {
            // A null message prints as <null>.
            3 -> return "<$message>"
            else -> return super.toString()
        }
    }

}
