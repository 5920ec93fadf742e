/*
 * Holds a speed test server as five nullable strings plus a mutable distance, and can be passed
 * through a Parcel. writeToParcel writes the strings in declaration order and then distance, and
 * the Parcel constructor must read them back in that same order.
 */
package com.alnero.speedtest.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class STServer(
    val url: String?,
    val lat: String?,
    val lon: String?,
    val name: String?,
    val sponsor: String?
): Parcelable {

    /**
     * Outside the primary constructor, so equals, hashCode, toString and copy ignore it, and copy
     * leaves it at 0.
     */
    var distance = 0

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        distance = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(name)
        parcel.writeString(sponsor)
        parcel.writeInt(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable looks up the creator through a static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<STServer> {
        override fun createFromParcel(parcel: Parcel): STServer {
            return STServer(parcel)
        }

        override fun newArray(size: Int): Array<STServer?> {
            return arrayOfNulls(size)
        }
    }
}
