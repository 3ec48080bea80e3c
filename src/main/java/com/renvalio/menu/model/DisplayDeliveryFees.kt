package com.renvalio.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The delivery fees a restaurant charges by order value, as the fee sheets and dialog show them. */
@Parcelize
data class DisplayDeliveryFees(
    val deliveryFeeBands: List<DisplayDeliveryFeeBand>,
    val showHigherMovInfo: Boolean,
    val isDeliveryBenefit: Boolean,
) : Parcelable
