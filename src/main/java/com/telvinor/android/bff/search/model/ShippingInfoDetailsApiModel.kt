/*
 * Holds the delivery details that Gson reads from a search result's shipping object. Each property
 * is bound by SerializedName to the JSON key of the same name, and both search mappers copy these
 * fields into flat data models.
 */
package com.telvinor.android.bff.search.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * nextOpeningHour and distanceMetres are the only nullable properties. Fees are held as BigDecimal
 * to keep amounts exact.
 */
class ShippingInfoDetailsApiModel(
    @SerializedName("isOpenForOrder")
    val isOpenForOrder: Boolean,
    @SerializedName("isOpenForPreorder")
    val isOpenForPreorder: Boolean,
    @SerializedName("nextOpeningHour")
    val nextOpeningHour: String?,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("deliveryFeeDefault")
    val deliveryFeeDefault: BigDecimal,
    @SerializedName("minOrderValue")
    val minOrderValue: BigDecimal,
    @SerializedName("distanceMetres")
    val distanceMetres: Int?
)
