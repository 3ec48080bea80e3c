/*
 * Parcelable sealed set of service fee shapes: a fixed amount, a percentage with minimum and
 * maximum amounts, or none.
 */
package com.renvalio.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@Suppress("unused")
sealed class ServiceFeeType : Parcelable {
    @Parcelize
    data class Fixed(
        val amount: Double
    ) : ServiceFeeType()

    @Parcelize
    data class Percentage(
        val minAmount: Double,
        val maxAmount: Double,
        val percent: Double
    ) : ServiceFeeType()

    /**
     * A singleton object, so it holds no fee values.
     */
    @Parcelize
    object None : ServiceFeeType()
}
