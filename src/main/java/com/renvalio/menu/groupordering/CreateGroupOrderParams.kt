/*
 * Parcelable set of values for starting a group order: restaurant, menu group, delivery service
 * type, location and pharmacy-certification flag.
 */
package com.renvalio.menu.groupordering

import android.os.Parcelable

import com.renvalio.menu.model.LocationInfo

import kotlinx.parcelize.Parcelize

import delivery.DeliveryServiceType

@Parcelize
data class CreateGroupOrderParams(
    val restaurantSeoName: String,
    val menuGroupId: String,
    val serviceType: DeliveryServiceType,
    val locationInfo: LocationInfo,
    val isCertifiedPharmacy: Boolean,
) : GroupOrderInput, Parcelable
