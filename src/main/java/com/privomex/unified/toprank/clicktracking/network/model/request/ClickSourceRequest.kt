package com.privomex.unified.toprank.clicktracking.network.model.request

import kotlinx.serialization.Serializable

/**
 * Where the promoted listing was clicked; sent as a plain string.
 */
@Serializable
@JvmInline
value class ClickSourceRequest(val value: String)
