/*
 * Pairs a slug title with a locale code. Article reads these pairs from its localization lists,
 * and Article's own parcel code writes and rebuilds them.
 */
package com.renvalio.helpcentre.api.model.api.articles

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Localization(
    @field:SerializedName(value = "slugTitle")
    val slugTitle: String,
    @field:SerializedName(value = "locale")
    val locale: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * slugTitle is written before locale, so the reader must take them in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(slugTitle)
        dest.writeString(locale)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Localization) return false
        if (slugTitle != other.slugTitle) return false
        if (locale != other.locale) return false
        return true
    }

    override fun hashCode(): Int {
        var result = slugTitle.hashCode()
        result = 31 * result + locale.hashCode()
        return result
    }

    override fun toString(): String {
        return "Localization(slugTitle=$slugTitle, locale=$locale)"
    }

    companion object CREATOR : Parcelable.Creator<Localization> {
        override fun createFromParcel(parcel: Parcel): Localization {
            // The arguments are positional, so the first string read becomes slugTitle and the
            // second becomes locale. Swapping the reads would swap the two fields.
            return Localization(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Localization?> {
            return arrayOfNulls(size)
        }
    }
}
