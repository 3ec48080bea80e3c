/*
 * Holds an amount with a unit string, an optional quantity and an optional flag, read from JSON by
 * Gson via the SerializedName keys and sent between Android components as a Parcelable. The
 * creator rebuilds an instance by reading back exactly the sequence writeToParcel produced, so a
 * change to one side must be made on the other. equals and hashCode compare all four fields by
 * value.
 */
package com.renvalio.menu.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NetWeight(
    @SerializedName("Value")
    val value: Double,
    @SerializedName("Unit")
    val unit: String,
    @SerializedName("Quantity")
    val quantity: Int?,
    @SerializedName("HasVariable")
    val hasVariable: Boolean?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * compareTo makes NaN equal to NaN and keeps 0.0 distinct from -0.0, matching the bit-based
     * Double hash used below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetWeight) return false

        if (value.compareTo(other.value) != 0) return false
        if (unit != other.unit) return false
        if (quantity != other.quantity) return false
        if (hasVariable != other.hasVariable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (hasVariable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetWeight(value=$value, unit=$unit, quantity=$quantity, hasVariable=$hasVariable)"
    }

    /**
     * Layout is double, string, then a presence int per nullable field; quantity 3 with
     * hasVariable null gives the ints 1, 3, 0 after the string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeString(unit)
        // Nullable values are written as a presence flag followed by the value
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        if (hasVariable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasVariable) 1 else 0)
        }
    }

    /**
     * Each readInt here consumes one int written by writeToParcel, so skipping or reordering a
     * read shifts every later field.
     */
    class NetWeightCreator: Parcelable.Creator<NetWeight> {
        override fun createFromParcel(parcel: Parcel): NetWeight {
            val value = parcel.readDouble()
            val unit = parcel.readString()!!
            val quantity = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val hasVariable = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            return NetWeight(value, unit, quantity, hasVariable)
        }

        override fun newArray(size: Int): Array<NetWeight?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where the Android
         * framework looks for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NetWeight> = NetWeightCreator()
    }
}
