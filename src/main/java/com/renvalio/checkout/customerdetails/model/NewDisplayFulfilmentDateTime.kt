/*
 * Holds a display date, a day label and a list of time entries, and moves them across an Android
 * Parcel. writeToParcel writes the two TextResource values, then a count, then each time entry's
 * own fields inline. CREATOR.createFromParcel reads them back in exactly that order, so both sides
 * must change together. Equality and hashing look only at the date and the day, not at the times.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

import com.renvalio.utilities.text.TextResource

class NewDisplayFulfilmentDateTime(
    val displayLocalDate: TextResource,
    val displayLocalDay: TextResource,
    val displayLocalTimes: List<NewDisplayFulfilmentTime> = emptyList()
) : Parcelable {

    /**
     * Two instances with the same date and day are equal even when their time lists differ.
     */
    override fun equals(other: Any?): Boolean = if (other is NewDisplayFulfilmentDateTime) {
        other.displayLocalDay == displayLocalDay && other.displayLocalDate == displayLocalDate
    } else {
        false
    }

    override fun hashCode(): Int {
        // Summing the two hashes keeps hashCode consistent with equals, which compares only these
        // two fields.
        return displayLocalDay.hashCode() + displayLocalDate.hashCode()
    }

    override fun toString(): String {
        return "NewDisplayFulfilmentDateTime(displayLocalDate=$displayLocalDate, displayLocalDay=$displayLocalDay, " +
            "displayLocalTimes=$displayLocalTimes)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(displayLocalDate, flags)
        parcel.writeParcelable(displayLocalDay, flags)
        // The count goes first so the reader knows how many entries follow; an empty list writes 0
        // and no entries.
        parcel.writeInt(displayLocalTimes.size)
        displayLocalTimes.forEach {
            // Each entry writes its fields straight into this parcel with no class-name header, so
            // the reader calls the entry CREATOR directly instead of readParcelable.
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewDisplayFulfilmentDateTime> {
        override fun createFromParcel(parcel: Parcel): NewDisplayFulfilmentDateTime {
            // The !! throws if null was stored here, since the constructor needs a non-null date.
            val displayLocalDate = parcel.readParcelable<TextResource>(
                NewDisplayFulfilmentDateTime::class.java.classLoader
            )!!
            val displayLocalDay = parcel.readParcelable<TextResource>(
                NewDisplayFulfilmentDateTime::class.java.classLoader
            )!!
            val size = parcel.readInt()
            // The list is presized to the count read above; for a count of 3 the loop calls the
            // entry CREATOR three times, and each call consumes one entry's fields in order.
            val displayFulfilmentTimes = ArrayList<NewDisplayFulfilmentTime>(size)
            for (index in 0 until size) {
                displayFulfilmentTimes.add(
                    NewDisplayFulfilmentTime.CREATOR.createFromParcel(parcel)
                )
            }
            return NewDisplayFulfilmentDateTime(displayLocalDate, displayLocalDay, displayFulfilmentTimes)
        }

        override fun newArray(size: Int): Array<NewDisplayFulfilmentDateTime?> {
            return arrayOfNulls(size)
        }
    }
}
