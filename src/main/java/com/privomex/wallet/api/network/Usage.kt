/*
 * Holds one usage entry with a type string and two flags, parsed from JSON.
 */
package com.privomex.wallet.api.network

import kotlinx.serialization.Serializable

@Serializable
data class Usage (
    val type: String,
    val autoApplicable: Boolean,
    val commercialPartnership: Boolean,
)
