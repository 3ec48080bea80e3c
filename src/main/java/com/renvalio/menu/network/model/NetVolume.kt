/*
 * Carries a numeric amount with a unit string, an optional quantity and an optional flag, filled
 * from JSON by Gson through the SerializedName keys and passed between Android components as a
 * Parcelable. writeToParcel and the nested creator are a matched pair, so the creator must read
 * every field in the same order and encoding it was written. Equality and hashing are value-based
 * over all four fields.
 */
package com.renvalio.menu.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class NetVolume(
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
     * The Double is compared with compareTo rather than ==, so two NaN values count as equal while
     * 0.0 and -0.0 do not, which agrees with how Double.hashCode treats them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetVolume) return false

        if (value.compareTo(other.value) != 0) return false
        if (unit != other.unit) return false
        if (quantity != other.quantity) return false
        if (hasVariable != other.hasVariable) return false

        return true
    }

    /**
     * Absent quantity or flag contributes 0, so instances that are equal under equals get the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (hasVariable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetVolume(value=$value, unit=$unit, quantity=$quantity, hasVariable=$hasVariable)"
    }

    /**
     * Example: value 1.5, unit "l", quantity null and hasVariable false write the double, the
     * string, 0 for the missing quantity, then 1 and 0 for the flag.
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

    class NetVolumeCreator: Parcelable.Creator<NetVolume> {
        override fun createFromParcel(parcel: Parcel): NetVolume {
            val value = parcel.readDouble()
            // The non-null assertion holds because writeToParcel never writes a null unit; a
            // parcel with null at this position throws.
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

            return NetVolume(value, unit, quantity, hasVariable)
        }

        override fun newArray(size: Int): Array<NetVolume?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetVolume> = NetVolumeCreator()
    }
}
