/*
 * Describes one experiment event by mapping the JSON keys id, name, parentId, platform, version
 * and variantName onto prefixed property names; each field is a nullable string that defaults to
 * null, so any subset of the keys decodes.
 */
package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiExperimentV2(
    @SerialName("id")
    val experimentId: String? = null,
    @SerialName("name")
    val experimentName: String? = null,
    @SerialName("parentId")
    val experimentParentId: String? = null,
    @SerialName("platform")
    val experimentPlatform: String? = null,
    @SerialName("version")
    val experimentVersion: String? = null,
    @SerialName("variantName")
    val experimentVariantName: String? = null,
)
