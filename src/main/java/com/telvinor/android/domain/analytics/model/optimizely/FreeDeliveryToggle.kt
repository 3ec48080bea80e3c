/*
 * Experiment keyed "free-delivery-toggle" with no attributes, so every instance compares equal.
 */
package com.telvinor.android.domain.analytics.model.optimizely

class FreeDeliveryToggle : Experiment<String>(
    key = "free-delivery-toggle"
)
