package com.renvalio.helpcentre.api.model.api.consumerhelp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * API Model for the data required to collect necessary information from the user to submit a
 * complaint on their behalf.
 *
 * @property id Unique ID for this input field.
 * @property type Type of the input field.
 * @property label String to use as label for the field in the UI.
 * @property minLength Min length of the input, sent as `minCharacterLength`.
 * @property maxLength Max length of the input, sent as `maxCharacterLength`.
 * @property placeholder Placeholder text.
 */
@Serializable
data class ApiHelpFormInput(
    val id: String,
    val type: String,
    val label: String,
    @SerialName("minCharacterLength")
    val minLength: Int,
    @SerialName("maxCharacterLength")
    val maxLength: Int,
    val placeholder: String,
)
