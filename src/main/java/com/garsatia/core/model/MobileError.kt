package com.garsatia.core.model

/**
 * One error in a mobile report. errorMessage is a text or the GarsatiaJSONError of a failed request.
 */
data class MobileError(
    val timestamp: Long = System.currentTimeMillis(),
    val event: String? = "",
    val level: String = "error",
    val errorMessage: Any? = null
)
