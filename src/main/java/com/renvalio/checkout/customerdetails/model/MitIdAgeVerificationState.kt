package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

/** The MitID age check of an age-restricted checkout; none is asked yet. Parcelled inline (no fields), read back through [CREATOR]. */
class MitIdAgeVerificationState : Parcelable {
    override fun equals(other: Any?) = other is MitIdAgeVerificationState

    override fun hashCode() = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object CREATOR : Parcelable.Creator<MitIdAgeVerificationState> {
        override fun createFromParcel(parcel: Parcel) = MitIdAgeVerificationState()

        override fun newArray(size: Int): Array<MitIdAgeVerificationState?> = arrayOfNulls(size)
    }
}
