package com.renvalio.menu.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Deposit(
    @SerializedName("Value")
    val value: Double,
    @SerializedName("Type")
    val type: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Deposit> {
            override fun createFromParcel(parcel: Parcel) = Deposit(parcel.readDouble(), parcel.readString()!!)

            override fun newArray(size: Int): Array<Deposit?> = arrayOfNulls(size)
        }
    }
}
