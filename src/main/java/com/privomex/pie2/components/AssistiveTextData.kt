/*
 * Pairs a text with an AssistiveTextVariant and makes the pair Parcelable. The text is written as
 * is and the variant by its name. createFromParcel reads both back in the same order, resolves the
 * name with valueOf and then runs the constructor, so the blank-text check also applies to
 * restored instances.
 */
package com.privomex.pie2.components

import android.os.Parcel
import android.os.Parcelable

/**
 * Class representing the assistive text with a specific variant.
 *
 * @property text The text of the assistive text.
 * @property variant The variant of the assistive text.
 */
class AssistiveTextData(
    val text: String,
    val variant: AssistiveTextVariant
) : Parcelable {
    init {
        // Rejects empty and whitespace-only text such as "  " by throwing IllegalArgumentException
        // at construction.
        require(text.isNotBlank()) {
            "AssistiveTextData.text cannot be blank or empty. It must be accessible by Screen Readers!"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(variant.name)
    }

    companion object CREATOR : Parcelable.Creator<AssistiveTextData> {
        /**
         * See [Parcelable.Creator.createFromParcel].
         */
        override fun createFromParcel(parcel: Parcel): AssistiveTextData = AssistiveTextData(
            text = parcel.readString()!!,
            variant = AssistiveTextVariant.valueOf(parcel.readString()!!)
        )

        /**
         * See [Parcelable.Creator.newArray].
         */
        override fun newArray(size: Int): Array<AssistiveTextData?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AssistiveTextData) return false

        if (text != other.text) return false
        if (variant != other.variant) return false

        return true
    }

    /**
     * Combines text and variant, the same fields equals checks, using the multiplier 31.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + variant.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssistiveTextData(text=$text, variant=$variant)"
    }

}
