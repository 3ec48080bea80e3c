package com.renvalio.checkout.api.model.response

import kotlinx.serialization.Serializable

/**
 * Class that represents the note type structure from the API's response.
 */
@Serializable
data class NoteType(
    val note: String,
)
