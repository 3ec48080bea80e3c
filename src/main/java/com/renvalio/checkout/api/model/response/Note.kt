package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * Class that represents the note's structure from the API's response.
 */
@Serializable
internal data class Note(
    val type: String,
    val note: String,
)
