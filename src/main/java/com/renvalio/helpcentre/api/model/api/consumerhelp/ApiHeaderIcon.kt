/*
 * Serializable pair of name and title strings; neither has a default, so both keys are required
 * when decoding.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.Serializable

@Serializable
data class ApiHeaderIcon(
    val name: String,
    val title: String
)
