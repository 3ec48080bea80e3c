package com.privomex.analytics.model

import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * Snowplow context for representing a product category.
 * @property id The unique identifier of the product category.
 */
@Serializable
data class ContextProductCategoryV1_0_0(
    val id: String
) : SelfDescribing {

    /**
     * The Iglu URI names the schema that this class's serialized fields must match, so it changes
     * whenever those fields change.
     */
    override val schema: String get() = "iglu:jet/cx_productCategory/jsonschema/1-0-0"
}
