/*
 * Serializable purchase; groups, lineItems and total are required in JSON, and only name may be
 * absent.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Purchase(
    val name: String? = null,
    val groups: List<ProductGroup>,
    val lineItems: List<LineItem>,
    val total: Total,
)
