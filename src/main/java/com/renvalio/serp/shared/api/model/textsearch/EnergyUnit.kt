/*
 * Energy unit enum whose value holds a short unit label; EnergyUnitSerializer handles its
 * encoding.
 */
package com.renvalio.serp.shared.api.model.textsearch

import kotlinx.serialization.Serializable
import serializers.EnergyUnitSerializer

@Serializable(with = EnergyUnitSerializer::class)
enum class EnergyUnit(val value: String) {
    CALORIE("kcal"),
    JOULE("kJ"),
    NONE("none")
}
