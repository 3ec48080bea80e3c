/*
 * Serializable validation level, mapped to the JSON strings "full" and "partial".
 */
package com.renvalio.menu.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ValidationStatus {
    @SerialName("full")
    FULL,

    @SerialName("partial")
    PARTIAL,
}
