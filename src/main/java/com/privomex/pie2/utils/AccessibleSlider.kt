/*
 * Wraps a slider's state-description function and optional content description, checks at
 * construction that both give screen readers non-blank text, and carries them through a Parcel.
 * Because createFromParcel calls the constructor, the init checks run again on every rebuilt copy.
 * Equality and hashing compare the function by its own equals and hashCode.
 */
package com.privomex.pie2.utils

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

internal class AccessibleSlider(
    private val stateDescription: (value: Float, steps: Int) -> String,
    private val contentDescription: String?
) : Parcelable {

    init {
        // Null is allowed, but an empty or whitespace-only string fails with
        // IllegalArgumentException.
        require(
            value = contentDescription == null || !contentDescription.isBlank(),
            lazyMessage = {
                "contentDescription cannot be blank or empty." +
                    " Sliders must be accessible by Screen Readers!"
            }
        )
        // The function is probed once, with value 0 and 0 steps, and only that result is checked.
        require(
            value = stateDescription(0f, 0).isNotBlank(),
            lazyMessage = {
                "stateDescription cannot return an empty string." +
                    " Sliders must be accessible by Screen Readers!"
            }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessibleSlider) return false

        if (stateDescription != other.stateDescription) return false
        if (contentDescription != other.contentDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stateDescription.hashCode()
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccessibleSlider(stateDescription=$stateDescription, " +
            "contentDescription=$contentDescription)"
    }

    /**
     * The cast needs the function object to implement Serializable, or it throws
     * ClassCastException; fields go function first, then string, the order createFromParcel reads
     * them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(stateDescription as Serializable)
        dest.writeString(contentDescription)
    }

    companion object CREATOR : Parcelable.Creator<AccessibleSlider> {
        override fun createFromParcel(parcel: Parcel): AccessibleSlider {
            return AccessibleSlider(
                stateDescription = parcel.readSerializable()
                    as (value: Float, steps: Int) -> String,
                contentDescription = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AccessibleSlider?> {
            return arrayOfNulls(size)
        }
    }
}
