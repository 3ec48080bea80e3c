/*
 * Groups six optional product measurements that Gson reads from JSON keys such as "NetWeight" and
 * "ABV", and makes them Parcelable by hand. writeToParcel and CREATOR.createFromParcel must mirror
 * each other. For each field, in one fixed order, a 0 or 1 marker int is written, and when the
 * marker is 1 the field's own parcel data follows. The reader takes one marker per field and, only
 * if it is non-zero, hands off to that type's creator. Reordering either side, or adding a field
 * to only one side, shifts every later read.
 */
package com.renvalio.menu.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every field may be null, and the getters return the values as stored, with no defaults.
 */
class InitialProductInformation(
    @SerializedName("NetWeight") private val netWeight: NetWeight?,
    @SerializedName("NetVolume") private val netVolume: NetVolume?,
    @SerializedName("ABV") private val abv: Abv?,
    @SerializedName("Deposit") private val deposit: Deposit?,
    @SerializedName("PricePerUnit") private val pricePerUnit: PricePerUnit?,
    @SerializedName("Caffeine") private val caffeine: Caffeine?
) : Parcelable {

    fun getAbv() = abv

    fun getCaffeine() = caffeine

    fun getDeposit() = deposit

    fun getNetVolume() = netVolume

    fun getNetWeight() = netWeight

    fun getPricePerUnit() = pricePerUnit

    /**
     * Compares all six fields through their own equals, with two nulls counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitialProductInformation) return false

        if (netWeight != other.netWeight) return false
        if (netVolume != other.netVolume) return false
        if (abv != other.abv) return false
        if (deposit != other.deposit) return false
        if (pricePerUnit != other.pricePerUnit) return false
        if (caffeine != other.caffeine) return false

        return true
    }

    /**
     * Each null field adds 0, so an object with all six fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = netWeight?.hashCode() ?: 0
        result = 31 * result + (netVolume?.hashCode() ?: 0)
        result = 31 * result + (abv?.hashCode() ?: 0)
        result = 31 * result + (deposit?.hashCode() ?: 0)
        result = 31 * result + (pricePerUnit?.hashCode() ?: 0)
        result = 31 * result + (caffeine?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InitialProductInformation(netWeight=$netWeight, netVolume=$netVolume, abv=$abv, deposit=$deposit, pricePerUnit=$pricePerUnit, caffeine=$caffeine)"
    }

    /**
     * Example: with only abv set, the parcel holds 0, 0, 1, then abv's data, then 0, 0, 0, in that
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (netWeight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            netWeight?.writeToParcel(dest, flags)
        }
        if (netVolume == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            netVolume?.writeToParcel(dest, flags)
        }
        if (abv == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            abv?.writeToParcel(dest, flags)
        }
        if (deposit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deposit?.writeToParcel(dest, flags)
        }
        if (pricePerUnit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pricePerUnit?.writeToParcel(dest, flags)
        }
        if (caffeine == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            caffeine?.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns 0, so no special content flags are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InitialProductInformation> {
            override fun createFromParcel(source: Parcel): InitialProductInformation {
                // A marker of 0 means null. Any other value means the field is present, and the
                // nested creator reads that field's data from the current parcel position.
                val netWeight: NetWeight? = if (source.readInt() == 0) {
                    null
                } else {
                    NetWeight.CREATOR.createFromParcel(source)
                }
                val netVolume: NetVolume? = if (source.readInt() == 0) {
                    null
                } else {
                    NetVolume.CREATOR.createFromParcel(source)
                }
                val abv: Abv? = if (source.readInt() == 0) {
                    null
                } else {
                    // The Abv, Deposit and Caffeine creators come from kotlinx.parcelize's
                    // parcelableCreator, while the other three types are read through their
                    // CREATOR field.
                    parcelableCreator<Abv>().createFromParcel(source)
                }
                val deposit: Deposit? = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Deposit>().createFromParcel(source)
                }
                val pricePerUnit: PricePerUnit? = if (source.readInt() == 0) {
                    null
                } else {
                    PricePerUnit.CREATOR.createFromParcel(source)
                }
                val caffeine: Caffeine? = if (source.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Caffeine>().createFromParcel(source)
                }
                return InitialProductInformation(
                    netWeight = netWeight,
                    netVolume = netVolume,
                    abv = abv,
                    deposit = deposit,
                    pricePerUnit = pricePerUnit,
                    caffeine = caffeine
                )
            }

            // Allocates an array of the requested size with every slot null, for the Parcelable
            // framework to fill.
            override fun newArray(size: Int): Array<InitialProductInformation?> {
                return arrayOfNulls<InitialProductInformation?>(size)
            }
        }
    }
}
