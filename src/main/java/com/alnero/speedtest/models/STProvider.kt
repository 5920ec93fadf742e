package com.alnero.speedtest.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The client's provider as the speed-test config describes it: its name, ISP and position. The
 * position gives each server its distance (d.parseServerList).
 */
@Keep
data class STProvider(
    val name: String?,
    val isp: String?,
    val lat: String?,
    val lon: String?
): Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(isp)
        parcel.writeString(lat)
        parcel.writeString(lon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<STProvider> {
        override fun createFromParcel(parcel: Parcel): STProvider {
            return STProvider(parcel)
        }

        override fun newArray(size: Int): Array<STProvider?> {
            return arrayOfNulls(size)
        }
    }
}
