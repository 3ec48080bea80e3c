/*
 * Models what sits at the trailing end of a form label as a sealed Parcelable hierarchy with three
 * shapes: nothing, a custom text, or a character counter. Each shape writes its values to a Parcel
 * in a fixed order, and its Creator reads them back in exactly that order, so any change to a
 * writeToParcel body must be mirrored in the matching createFromParcel. Custom and
 * CharacterCounter define equals, hashCode and toString by hand over all their constructor values.
 */
package com.privomex.pie2.components

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.semantics.LiveRegionMode
import java.io.Serializable

public sealed interface FormLabelTrailingContent : Parcelable {

    /**
     * A single stateless instance, so equality and hashing come from the data object and all None
     * values are the same object.
     */
    public data object None : FormLabelTrailingContent {
        @JvmField
        public val CREATOR: Parcelable.Creator<None> = NoneCreator()

        override fun describeContents(): Int = 0

        // The object has no state, so only a marker value is written.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        public class NoneCreator : Parcelable.Creator<None> {
            override fun createFromParcel(source: Parcel): None {
                // The marker is read only to move the parcel position past it, and its value is
                // ignored because None is always returned.
                source.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
    }

    /**
     * contentDescription defaults to text, so Custom("3 left") is announced as "3 left", while an
     * explicit null keeps the description null.
     */
    public class Custom(
        public val text: String,
        public val contentDescription: String? = text,
        public val liveRegionMode: LiveRegionMode = LiveRegionMode.Polite,
    ) : FormLabelTrailingContent {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            // writeString accepts null and readString gives null back, so a null description
            // survives the round trip.
            dest.writeString(contentDescription)
            // LiveRegionMode is an inline value class that a parcel cannot hold, so it goes as 1
            // (Assertive) or 0 (Polite).
            dest.writeInt(if (liveRegionMode == LiveRegionMode.Assertive) 1 else 0)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Custom) return false

            if (text != other.text) return false
            if (contentDescription != other.contentDescription) return false
            if (liveRegionMode != other.liveRegionMode) return false

            return true
        }

        /**
         * Combines the same three values that equals compares, in the same order, with a null
         * description contributing 0.
         */
        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + (contentDescription?.hashCode() ?: 0)
            result = 31 * result + liveRegionMode.hashCode()
            return result
        }

        override fun toString(): String =
            "Custom(text=$text, " +
                    "contentDescription=$contentDescription, " +
                    "liveRegionMode=$liveRegionMode)"

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Custom> = CustomCreator()
        }

        public class CustomCreator : Parcelable.Creator<Custom> {
            /**
             * text is read with !! because it was written from a non-null String, and the int flag
             * maps 1 back to Assertive and anything else to Polite.
             */
            override fun createFromParcel(source: Parcel): Custom = Custom(
                source.readString()!!,
                source.readString(),
                if (source.readInt() == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite
            )

            override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
        }
    }

    /**
     * count and limit are stored as given without any range check, and the two functions are kept
     * only to build descriptions from the remaining or overflow counts their parameter names
     * label.
     */
    public class CharacterCounter(
        count: Int,
        limit: Int,
        underLimitContentDescription: (remainingCharacters: Int) -> String,
        overLimitContentDescription: (overLimitCount: Int) -> String
    ) : FormLabelTrailingContent {

        public val count: Int
        public val limit: Int
        public val underLimitContentDescription: (remainingCharacters: Int) -> String
        public val overLimitContentDescription: (overLimitCount: Int) -> String

        init {
            this.count = count
            this.limit = limit
            this.underLimitContentDescription = underLimitContentDescription
            this.overLimitContentDescription = overLimitContentDescription
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(count)
            dest.writeInt(limit)
            // Both functions must be Serializable at runtime, or the cast throws
            // ClassCastException when the counter is parceled.
            dest.writeSerializable(underLimitContentDescription as Serializable)
            dest.writeSerializable(overLimitContentDescription as Serializable)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CharacterCounter) return false

            if (count != other.count) return false
            if (limit != other.limit) return false
            // Function values are compared with their own equals, so two counters built from
            // separate lambda instances with the same body can differ.
            if (underLimitContentDescription != other.underLimitContentDescription) return false
            if (overLimitContentDescription != other.overLimitContentDescription) return false

            return true
        }

        override fun hashCode(): Int {
            var result = count.hashCode()
            result = 31 * result + limit.hashCode()
            result = 31 * result + underLimitContentDescription.hashCode()
            result = 31 * result + overLimitContentDescription.hashCode()
            return result
        }

        override fun toString(): String =
            "CharacterCounter(count=$count, " +
                    "limit=$limit, " +
                    "underLimitContentDescription=$underLimitContentDescription, " +
                    "overLimitContentDescription=$overLimitContentDescription)"

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<CharacterCounter> = CharacterCounterCreator()
        }

        public class CharacterCounterCreator : Parcelable.Creator<CharacterCounter> {
            /**
             * Reads count, limit, then the two functions in write order and casts each function
             * back to (Int) -> String without a check.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel) = CharacterCounter(
                source.readInt(),
                source.readInt(),
                source.readSerializable() as (Int) -> String,
                source.readSerializable() as (Int) -> String,
            )

            override fun newArray(size: Int): Array<CharacterCounter?> = arrayOfNulls(size)
        }
    }

}
