package com.renvalio.menu.model

import android.os.Parcel
import android.os.Parcelable

/** One of the menu's showcases: the dishes showcase (carousel) opened as a category; written inline by its holder. */
data class MenuShowcaseCategory(
    val id: String,
    val name: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuShowcaseCategory> {
            override fun createFromParcel(parcel: Parcel) = MenuShowcaseCategory(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<MenuShowcaseCategory?> = arrayOfNulls(size)
        }
    }
}
