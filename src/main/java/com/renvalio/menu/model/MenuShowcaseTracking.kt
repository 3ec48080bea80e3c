package com.renvalio.menu.model

import android.os.Parcel
import android.os.Parcelable

/** One of the menu's showcases: where a showcase item stood, for tracking; written inline by its holder. */
data class MenuShowcaseTracking(
    val showcaseId: String,
    val showcaseName: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(showcaseId)
        dest.writeString(showcaseName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuShowcaseTracking> {
            override fun createFromParcel(parcel: Parcel) = MenuShowcaseTracking(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<MenuShowcaseTracking?> = arrayOfNulls(size)
        }
    }
}
