package com.privomex.analytics.model.cust.skip

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * Context that identifies that the event is being triggered for a specific reward component.
 *
 * @property id Identifier for the component.
 * @property category Identifier used to group components.
 * @property type Display mechanism for the component.
 * @property position Position of the component among all components in the group.
 * @property value Optional value of the component.
 */
@Serializable
data class ContextRewardComponentV1_0_0(
  val id: String,
  val category: String,
  val type: Type,
  val position: Int? = null,
  val value: String? = null
) : SelfDescribing {

  /**
   * Version 1-0-0 matches the class name suffix; keep the two in step when the fields change.
   */
  override val schema: String
    get() = "iglu:jet.cust.skip/cx_rewardComponent/jsonschema/1-0-0"

  /**
   * Only the lower-case SerialName strings are serialized; the constants can be renamed without
   * changing the output.
   */
  @Serializable
  enum class Type {
    /** Banner. */
    @SerialName("banner")
    BANNER,

    /** Dialog. */
    @SerialName("dialog")
    DIALOG,

    /** Tile. */
    @SerialName("tile")
    TILE
  }
}
