/*
 * Serializable product record combining allergen data, Additives and optional additional
 * information text.
 */
package com.renvalio.menu.productinfo.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ProductInfo(
    public val allergens: Allergens,
    public val additives: Additives,
    public val additionalInformation: String? = null,
)
