/*
 * Serializable allergen level, mapped to the JSON strings "contains" and "mayContain".
 */
package com.renvalio.menu.productinfo.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class AllergenLevel {
    @SerialName("contains")
    CONTAINS,

    @SerialName("mayContain")
    MAY_CONTAIN,
}
