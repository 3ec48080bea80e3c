/*
 * Represents a price value with an optional quantity, a unit type string and an optional flag,
 * decoded by Gson from the SerializedName keys and parcelable for passing between Android
 * components. Serialization in writeToParcel and the nested creator mirror each other field by
 * field, and nullable fields use a presence int before their value. Equality and hashing cover all
 * four fields by value.
 */
package com.renvalio.menu.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PricePerUnit(
    @SerializedName("Value")
    val value: Double,
    @SerializedName("Quantity")
    val quantity: Int?,
    @SerializedName("UnitType")
    val unitType: String,
    @SerializedName("HasVariable")
    val hasVariable: Boolean?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Using compareTo on the Double treats NaN values as equal and 0.0 and -0.0 as different,
     * consistent with value.hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PricePerUnit) return false

        if (value.compareTo(other.value) != 0) return false
        if (quantity != other.quantity) return false
        if (unitType != other.unitType) return false
        if (hasVariable != other.hasVariable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + unitType.hashCode()
        result = 31 * result + (hasVariable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PricePerUnit(value=$value, quantity=$quantity, unitType=$unitType, hasVariable=$hasVariable)"
    }

    /**
     * Unlike the volume and weight models, the quantity comes before the string here; example:
     * value 2.0, quantity 1, unitType "kg", hasVariable true writes the double, 1, 1, the string,
     * then 1, 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        // Nullable values are written as a presence flag followed by the value
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(unitType)
        if (hasVariable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasVariable) 1 else 0)
        }
    }

    class PricePerUnitCreator: Parcelable.Creator<PricePerUnit> {
        override fun createFromParcel(parcel: Parcel): PricePerUnit {
            val value = parcel.readDouble()
            val quantity = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            // Asserted non-null because unitType is never written as null; a null string at this
            // position throws.
            val unitType = parcel.readString()!!
            val hasVariable = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            return PricePerUnit(value, quantity, unitType, hasVariable)
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects for array allocation.
         */
        override fun newArray(size: Int): Array<PricePerUnit?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricePerUnit> = PricePerUnitCreator()
    }
}
