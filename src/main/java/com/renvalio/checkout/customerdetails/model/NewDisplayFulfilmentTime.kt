package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.renvalio.utilities.text.TextResource

/** One time of a day in the fulfilment time list: the local time as shown, and the time it stands for. */
data class NewDisplayFulfilmentTime(
    val displayLocalTime: TextResource,
    val fulfilmentTime: DisplayFulfilmentTime,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(displayLocalTime, flags)
        fulfilmentTime.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<NewDisplayFulfilmentTime> {
        override fun createFromParcel(parcel: Parcel) = NewDisplayFulfilmentTime(
            parcel.readParcelable(NewDisplayFulfilmentTime::class.java.classLoader)!!,
            DisplayFulfilmentTime.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<NewDisplayFulfilmentTime?> = arrayOfNulls(size)
    }
}
