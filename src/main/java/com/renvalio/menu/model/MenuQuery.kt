package com.renvalio.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import servicetype.ServiceType

/**
 * @describe Defines the required menu search query properties
 *
 * @param restaurantSeoName the restaurant's SEO name
 * @param locationInfo the location information associated with the search
 * @param serviceTypeHint information on what service types can be performed by the restaurant
 *
 */
@Parcelize
data class MenuQuery(
    val restaurantSeoName: String,
    val locationInfo: LocationInfo,
    val serviceTypeHint: ServiceType,
    val refreshMenuAsOf: String? = null
) : Parcelable
