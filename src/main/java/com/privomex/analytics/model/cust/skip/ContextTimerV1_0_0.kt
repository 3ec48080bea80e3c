package com.privomex.analytics.model.cust.skip

import kotlinx.serialization.Serializable
import ui.SelfDescribing

/**
 * Context holding a timed duration.
 *
 * @property duration Elapsed time.
 */
@Serializable
data class ContextTimerV1_0_0(
  val duration: Int
) : SelfDescribing {

  /**
   * Version 1-0-0 matches the class name suffix; keep the two in step.
   */
  override val schema: String
    get() = "iglu:jet.cust.skip/cx_timer/jsonschema/1-0-0"

}
