/*
 * Serializable basket context holding an id, a total, optional delivery and service fees and an
 * optional type, and reporting a fixed Iglu schema URI.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextBasketV1_0_3(
  val id: String,
  val total: Double,
  val deliveryFee: Double? = null,
  val serviceFee: Double? = null,
  val type: Type? = null
): SelfDescribing {
  @Serializable
  enum class Type {
    /**
     * SerialName makes the JSON value lowercase instead of the constant name.
     */
    @SerialName("single")
    SINGLE,
    @SerialName("group")
    GROUP,
  }
  override val schema: String get() {
    return "iglu:jet.cust/cx_basket/jsonschema/1-0-3"
  }
}
