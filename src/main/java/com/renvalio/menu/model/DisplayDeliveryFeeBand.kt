package com.renvalio.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One delivery fee band: orders from [minimumOrderValue] up to (not including) [maximumOrderValue]
 * pay [fee]; the top band has no maximum.
 */
@Parcelize
data class DisplayDeliveryFeeBand(
    val minimumOrderValue: Double,
    val maximumOrderValue: Double?,
    val fee: Double,
) : Parcelable
