/*
 * Serializable record pairing one allergen type and its subtypes with an AllergenLevel.
 */
package com.renvalio.menu.productinfo.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class AllergenSet(
    public val level: AllergenLevel,
    public val type: String,
    public val subTypes: List<String>,
)
