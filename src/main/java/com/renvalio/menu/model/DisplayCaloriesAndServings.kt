/*
 * Holds display text for energy content and number of servings, flags for whether each one varies,
 * and the energy unit, and carries them across an Android Parcel. writeToParcel writes the five
 * fields in a fixed order and DisplayCaloriesAndServingsCreator reads them back in that order, so
 * both must change together. equals and hashCode cover all five fields.
 */
package com.renvalio.menu.model

import android.os.Parcel
import android.os.Parcelable
import energy.EnergyUnits

class DisplayCaloriesAndServings(
    val energyContent: String = "",
    val numberOfServings: String = "",
    val hasVariableEnergyContent: Boolean = false,
    val hasVariableServings: Boolean = false,
    val energyUnits: EnergyUnits = EnergyUnits.NONE
) : Parcelable {

    // Reads the fields in the order writeToParcel writes them.
    class DisplayCaloriesAndServingsCreator : Parcelable.Creator<DisplayCaloriesAndServings> {
        /**
         * Each flag travels as an int: true is written as 1 and read back as 1 != 0, so any
         * nonzero value decodes as true. A null string makes !! throw, and valueOf throws
         * IllegalArgumentException if the stored name is not an EnergyUnits constant.
         */
        override fun createFromParcel(parcel: Parcel): DisplayCaloriesAndServings =
            DisplayCaloriesAndServings(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                EnergyUnits.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<DisplayCaloriesAndServings?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayCaloriesAndServings> = DisplayCaloriesAndServingsCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is DisplayCaloriesAndServings -> return false
            else -> {
                if (this.energyContent != other.energyContent) return false
                if (this.numberOfServings != other.numberOfServings) return false
                if (this.hasVariableEnergyContent != other.hasVariableEnergyContent) return false
                if (this.hasVariableServings != other.hasVariableServings) return false
                if (this.energyUnits != other.energyUnits) return false
            }
        }
        return true
    }

    override fun hashCode(): Int =
        (((energyContent.hashCode() * 31 + numberOfServings.hashCode()) * 31 + hasVariableEnergyContent.hashCode()) * 31 + hasVariableServings.hashCode()) * 31 + energyUnits.hashCode()

    override fun toString(): String =
        "DisplayCaloriesAndServings(energyContent=$energyContent, numberOfServings=$numberOfServings, hasVariableEnergyContent=$hasVariableEnergyContent, hasVariableServings=$hasVariableServings, energyUnits=$energyUnits)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(energyContent)
        dest.writeString(numberOfServings)
        dest.writeInt(if (hasVariableEnergyContent) 1 else 0)
        dest.writeInt(if (hasVariableServings) 1 else 0)
        // The unit is stored by name rather than ordinal, so reordering the EnergyUnits constants
        // keeps parcels readable, but renaming one does not.
        dest.writeString(energyUnits.name)
    }
}
