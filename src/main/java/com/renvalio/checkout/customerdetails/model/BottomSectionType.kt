/*
 * Two-valued enum that parcels itself as its constant name, which the nested creator turns back
 * into a constant with valueOf. The @JvmField companion CREATOR becomes the static field Android
 * looks up when unparcelling.
 */
package com.renvalio.checkout.customerdetails.model

import android.os.Parcel
import android.os.Parcelable

internal enum class BottomSectionType : Parcelable {
    WARNING,
    INFO;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class BottomSectionTypeCreator : Parcelable.Creator<BottomSectionType> {
        override fun createFromParcel(source: Parcel): BottomSectionType = BottomSectionType.valueOf(
            source.readString()!!
        )

        override fun newArray(size: Int): Array<BottomSectionType?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSectionType> = BottomSectionTypeCreator()
    }
}
