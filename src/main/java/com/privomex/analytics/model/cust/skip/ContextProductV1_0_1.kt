package com.privomex.analytics.model.cust.skip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * Context that identifies that the event is being triggered for a specific product.
 *
 * @property id Identifier of the product.
 * @property price Price of the product.
 * @property quantity Quantity of the product, if known.
 * @property position Position of the product in a list.
 * @property metadata Added metadata.
 */
@Serializable
data class ContextProductV1_0_1(
  val id: String,
  val price: Double? = null,
  val quantity: Int? = null,
  val position: Int? = null,
  val metadata: List<Metadata>? = null
) : SelfDescribing {

  /**
   * The 1-0-1 version matches the class name suffix; keep the two in step when the fields change.
   */
  override val schema: String
    get() = "iglu:jet.cust.skip/cx_product/jsonschema/1-0-1"

  /**
   * The SerialName strings, not the constant names, are what gets serialized, so changing them
   * changes the output.
   */
  @Serializable
  enum class Metadata {
    /** The product is popular. */
    @SerialName("popular")
    POPULAR,

    /** The primary photo for the product is displayed. */
    @SerialName("primaryPhoto")
    PRIMARYPHOTO,

    /** A photo for the product is displayed aside from the primary photo. */
    @SerialName("secondaryPhoto")
    SECONDARYPHOTO
  }
}
