/*
 * A Parcelable.Creator that rebuilds STProvider through its Parcel constructor and returns arrays
 * filled with null.
 */
package app.speedtest.parcel

import android.os.Parcel
import android.os.Parcelable
import com.alnero.speedtest.models.STProvider

class STProviderCreator : Parcelable.Creator<STProvider> {
    override fun createFromParcel(parcel: Parcel) = STProvider(parcel)
    override fun newArray(size: Int): Array<STProvider?> = arrayOfNulls(size)
}
