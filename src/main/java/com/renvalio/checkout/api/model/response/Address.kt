/*
 * Serializable postal address with nullable fields, whose extra delivery details are optional and
 * default to null.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val lines: List<String>?,
    val locality: String?,
    val administrativeArea: String?,
    val postalCode: String?,
    val additionalInformation: AddressAdditionalInformation? = null,
)
