/*
 * Serializable additive data for a product, where dataSource and validated default to null when
 * absent from the JSON.
 */
package com.renvalio.menu.productinfo.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Additives(
    public val provided: Boolean,
    public val dataSource: String? = null,
    public val validated: Boolean? = null,
    @SerialName("additiveSets") private val _additiveSets: List<AdditiveSet>?
) {
    /**
     * Gives callers a non-null list, turning a null JSON value into an empty one.
     */
    public val additiveSets: List<AdditiveSet>
        get() = _additiveSets.orEmpty()
}
