package com.telvinor.android.domain.config.model

/** The delivery area a location lies in: a postcode, or a subarea id where areas are parts of one. */
data class DeliveryArea(val id: String)
