/*
 * Serializable group of additive warning strings, labeled by a type string.
 */
package com.renvalio.menu.productinfo.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class AdditiveSet(
    public val type: String,
    public val warnings: List<String>,
)
