package com.telvinor.android.repositories.checkout.deliveryaddress.repository

/**
 * The delivery note of a delivery area in a country: typed this session, or kept from earlier.
 */
interface DeliveryNoteRepository {
    suspend fun getDeliveryNote(deliveryAreaId: String, isoCode: String): DeliveryNoteData?

    suspend fun setDeliveryNote(deliveryAreaId: String, isoCode: String, note: String, persist: Boolean)

    fun clearNoteInMemory(deliveryAreaId: String, isoCode: String)

    suspend fun deleteDeliveryNotes()

    data class DeliveryNoteData(val deliveryNote: String, val persist: Boolean)
}
