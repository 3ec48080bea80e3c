/*
 * Bundles products, optional line items and a required total under an optional name.
 */
package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * If the products key is absent, it decodes to an empty list rather than null.
 */
@Serializable
public data class ProductGroup(
    val name: String? = null,
    val products: List<Product> = emptyList(),
    val lineItems: List<LineItem>? = null,
    val total: Total
)
