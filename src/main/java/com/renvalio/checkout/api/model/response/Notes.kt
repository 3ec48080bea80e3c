package com.renvalio.checkout.api.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class that represents the notes' structure from the API's response.
 */
@Serializable
data class Notes(
    @SerialName("order") val orderNoteType: NoteType? = null,
    @SerialName("courier") val courierNoteType: NoteType? = null,
    @SerialName("kitchen") val kitchenNoteType: NoteType? = null,
)
