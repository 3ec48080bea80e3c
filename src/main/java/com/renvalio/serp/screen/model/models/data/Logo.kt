/*
 * Holds a logo's standard-resolution image URL, read from the StandardResolutionUrl key.
 */
package com.renvalio.serp.screen.model.models.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null default lets callers build a Logo with no arguments.
 */
@Serializable
data class Logo(
    @SerialName("StandardResolutionUrl")
    val standardResolutionUrl: String? = null
)
