package com.garsatia.core.model

/**
 * The error body Garsatia answers with.
 */
data class GarsatiaJSONError(val status: Int, val message: String, val timestamp: Long)
