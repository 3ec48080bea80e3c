/*
 * Serializable screen record whose id defaults to a fresh random UUID per instance.
 */
package com.privomex.analytics.model.base

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Screen(val name: String, val id: String = UUID.randomUUID().toString())
