package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

/** The date-of-birth check of an age-restricted checkout; none is asked yet. Parcelled inline (no fields), read back through [CREATOR]. */
class DateOfBirthVerificationState : Parcelable {
    override fun equals(other: Any?) = other is DateOfBirthVerificationState

    override fun hashCode() = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<DateOfBirthVerificationState> {
        override fun createFromParcel(parcel: Parcel) = DateOfBirthVerificationState()

        override fun newArray(size: Int): Array<DateOfBirthVerificationState?> = arrayOfNulls(size)
    }
}
