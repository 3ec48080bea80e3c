/*
 * Serializable allergen summary whose JSON allergenSets field is stored privately and may be null.
 */
package com.renvalio.menu.productinfo.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Allergens(
    public val provided: Boolean,
    public val dataSource: String? = null,
    public val validated: Boolean? = null,
    @SerialName("allergenSets") private val _allergenSets: List<AllergenSet>?,
) {
    /**
     * Substitutes an empty list for null, so callers need no null check.
     */
    public val allergenSets: List<AllergenSet>
        get() = _allergenSets ?: emptyList()
}
