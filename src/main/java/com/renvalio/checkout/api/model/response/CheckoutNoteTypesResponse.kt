/*
 * Serializable wrapper holding customer notes in a private constructor property.
 */
package com.renvalio.checkout.api.model.response

@kotlinx.serialization.Serializable
data class CheckoutNoteTypesResponse(private val customerNotes: CustomerNotes)
