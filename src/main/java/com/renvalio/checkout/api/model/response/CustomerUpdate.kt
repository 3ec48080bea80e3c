/*
 * Has the same nullable fields as Customer; when decoding, every field except taxId must be
 * present, and taxId defaults to null.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
public data class CustomerUpdate(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val dateOfBirth: String?,
    val taxId: String? = null,
)
