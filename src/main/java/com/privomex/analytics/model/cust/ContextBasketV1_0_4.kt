/*
 * Serializable basket context with an id, a total, optional fees and an optional single or group
 * type, tagged with an Iglu schema URI.
 */
package com.privomex.analytics.model.cust

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

@Serializable
data class ContextBasketV1_0_4(
  val id: String,
  val total: Double,
  val deliveryFee: Double? = null,
  val serviceFee: Double? = null,
  val type: Type? = null
): SelfDescribing {
  @Serializable
  enum class Type {
    @SerialName("single")
    SINGLE,
    @SerialName("group")
    GROUP,
  }
  /**
   * The getter returns the same constant on every access, so no schema value is stored in the
   * data.
   */
  override val schema: String get() {
    return "iglu:jet.cust/cx_basket/jsonschema/1-0-4"
  }
}
