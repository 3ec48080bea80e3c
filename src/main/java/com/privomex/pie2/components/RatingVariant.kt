/*
 * Describes a rating either as a fixed value or as an interactive control with change callbacks
 * and a starting value. Both shapes pass their float up to the sealed base and are parceled by
 * hand, each Creator reading fields in the order writeToParcel wrote them. Float equality uses
 * compareTo and not ==.
 */
package com.privomex.pie2.components

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

public sealed class RatingVariant(private val rating: Float) : Parcelable {

    /**
     * Redeclares rating as its own private field holding the same value passed to the base, and
     * only that float is parceled.
     */
    public class Static(@Suppress("UNUSED") private val rating: Float) : RatingVariant(rating) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(rating)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
            // Float.hashCode, so equal objects always share a hash.
            return other is Static && rating.compareTo(other.rating) == 0
        }

        override fun hashCode(): Int = rating.hashCode()

        override fun toString(): String =
            "Static(rating=$rating)"

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Static> = StaticCreator()
        }

        public class StaticCreator : Parcelable.Creator<Static> {
            override fun createFromParcel(source: Parcel) = Static(
                source.readFloat()
            )

            override fun newArray(size: Int): Array<Static?> = arrayOfNulls(size)
        }
    }

    /**
     * initialValue doubles as the base rating, and both callbacks must be Serializable at runtime
     * for parceling to succeed.
     */
    public class Interactive(
        public val onRatingChange: (rating: Int) -> Unit,
        public val onValueChange: (allowValues: Int) -> Unit,
        public val initialValue: Float,
    ) : RatingVariant(initialValue) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Order is rating callback, value callback, then the float, and InteractiveCreator
            // reads them in that same order.
            dest.writeSerializable(onRatingChange as Serializable)
            dest.writeSerializable(onValueChange as Serializable)
            dest.writeFloat(initialValue)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Interactive) return false

            if (onRatingChange != other.onRatingChange) return false
            if (onValueChange != other.onValueChange) return false
            // Uses compareTo for the same NaN and signed-zero handling as Static.
            if (initialValue.compareTo(other.initialValue) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = onRatingChange.hashCode()
            result = 31 * result + onValueChange.hashCode()
            result = 31 * result + initialValue.hashCode()
            return result
        }

        override fun toString(): String =
            "Interactive(" +
                    "onRatingChange=$onRatingChange, " +
                    "onValueChange=$onValueChange, " +
                    "initialValue=$initialValue" +
                    ")"

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Interactive> = InteractiveCreator()
        }

        public class InteractiveCreator : Parcelable.Creator<Interactive> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): Interactive = Interactive(
                source.readSerializable() as (rating: Int) -> Unit,
                source.readSerializable() as (rating: Int) -> Unit,
                source.readFloat(),
            )

            override fun newArray(size: Int): Array<Interactive?> = arrayOfNulls(size)

        }
    }
}
