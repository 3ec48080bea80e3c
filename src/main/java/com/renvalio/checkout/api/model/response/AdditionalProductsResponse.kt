/*
 * Serializable wrapper for an optional list of memberships that is null when absent.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalProductsResponse(val memberships: List<MembershipResponse>? = null)
