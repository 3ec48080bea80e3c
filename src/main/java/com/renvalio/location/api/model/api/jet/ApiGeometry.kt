/*
 * Serializable geometry holding a coordinates list of doubles, with no fixed length or order.
 */
package com.renvalio.location.api.model.api.jet

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiGeometry(val coordinates: List<Double>)
