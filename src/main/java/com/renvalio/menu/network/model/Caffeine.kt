package com.renvalio.menu.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Caffeine(
    @SerializedName("Value")
    val value: Double,
    @SerializedName("Unit")
    val unit: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Caffeine> {
            override fun createFromParcel(parcel: Parcel) = Caffeine(parcel.readDouble(), parcel.readString()!!)

            override fun newArray(size: Int): Array<Caffeine?> = arrayOfNulls(size)
        }
    }
}
