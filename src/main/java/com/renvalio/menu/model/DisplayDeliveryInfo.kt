/*
 * Groups optional delivery fees with the service type and info texts into one Parcelable value.
 */
package com.renvalio.menu.model

import android.os.Parcelable

import delivery.DeliveryServiceType

import kotlinx.parcelize.Parcelize

@Parcelize
data class DisplayDeliveryInfo(
    val deliveryFees: DisplayDeliveryFees?,
    val serviceType: DeliveryServiceType,
    val deliveryInfoTexts: DisplayDeliveryInfoText
) : Parcelable
