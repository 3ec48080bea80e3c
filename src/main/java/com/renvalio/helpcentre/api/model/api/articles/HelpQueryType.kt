/*
 * Holds a selectable query option that Gson reads from "id", "displayName" and "selected" keys,
 * and that travels between components as a Parcelable. The id may be null. toString returns only
 * displayName, so turning the object into text yields its label.
 */
package com.renvalio.helpcentre.api.model.api.articles

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class HelpQueryType(
    @field:SerializedName(value = "id")
    val id: String?,
    @field:SerializedName(value = "displayName")
    val displayName: String,
    @field:SerializedName(value = "selected")
    val isSelected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayName)
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpQueryType) return false
        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    override fun hashCode(): Int {
        // id is nullable, and Kotlin's hashCode on a null reference gives 0.
        var result = id.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return displayName
    }

    companion object CREATOR : Parcelable.Creator<HelpQueryType> {
        override fun createFromParcel(parcel: Parcel): HelpQueryType {
            return HelpQueryType(
                id = parcel.readString(),
                displayName = parcel.readString()!!,
                isSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HelpQueryType?> {
            return arrayOfNulls(size)
        }
    }
}
