/*
 * Serializable customer record with all fields nullable; with default decoding settings, only
 * taxId may be absent and then becomes null.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
public data class Customer(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val dateOfBirth: String?,
    val taxId: String? = null,
)
