/*
 * A Parcelable.Creator that rebuilds STServer through its Parcel constructor and returns arrays of
 * the requested size filled with null.
 */
package app.speedtest.parcel

import android.os.Parcel
import android.os.Parcelable
import com.alnero.speedtest.models.STServer

class STServerCreator : Parcelable.Creator<STServer> {
    override fun createFromParcel(parcel: Parcel) = STServer(parcel)
    override fun newArray(size: Int): Array<STServer?> {
        return arrayOfNulls(size)
    }
}
