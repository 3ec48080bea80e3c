/*
 * Holds the accessibility text for a slider and makes it Parcelable: a function that turns a value
 * and a step count into a spoken state, plus an optional content description. The init checks run
 * on every construction, including when createFromParcel rebuilds an instance, so a restored
 * object passes the same checks as a new one. The function is written to the parcel first and the
 * description second, and createFromParcel reads them back in that same order.
 */
package com.privomex.pie.utils

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class AccessibleSlider(
    val stateDescription: (value: Float, steps: Int) -> String,
    val contentDescription: String? = null
) : Parcelable {

    init {
        // A null description passes, because null?.isNotBlank() yields null and null != false is
        // true. Only a non-null blank string such as " " fails.
        require(contentDescription?.isNotBlank() != false) {
            "contentDescription cannot be blank or empty. Sliders must be accessible by Screen Readers!"
        }
        // Calls the function once as a probe, with value 0f and 0 steps, and checks only that one
        // result.
        require(stateDescription(0f, 0).isNotBlank()) {
            "stateDescription cannot return an empty string. Sliders must be accessible by Screen Readers!"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeSerializable(stateDescription as Serializable)
        writeString(contentDescription)
    }

    companion object CREATOR : Parcelable.Creator<AccessibleSlider> {
        /**
         * See [Parcelable.Creator.createFromParcel].
         */
        override fun createFromParcel(parcel: Parcel): AccessibleSlider = AccessibleSlider(
            stateDescription = parcel.readSerializable() as (Float, Int) -> String,
            contentDescription = parcel.readString()
        )

        /**
         * See [Parcelable.Creator.newArray].
         */
        override fun newArray(size: Int): Array<AccessibleSlider?> = arrayOfNulls(size)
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
        return "AccessibleSlider(stateDescription=$stateDescription, contentDescription=$contentDescription)"
    }
}
