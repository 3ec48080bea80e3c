/*
 * Combines a session-only memory store with a database store. Reads prefer the typed note and
 * report whether a kept one exists. Writes always update memory, and update the database according
 * to the persist flag.
 */
package com.telvinor.android.repositories.checkout.deliveryaddress.repository

import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteLocalDataSource
import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryNoteMemoryDataSource
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository.DeliveryNoteData
import javax.inject.Inject

/**
 * A note typed this session wins over the kept one; a note is kept only while the customer asks
 * to save it, and unticking that forgets the kept one.
 */
class DeliveryNoteRepositoryImpl @Inject constructor(
    private val memoryDataSource: DeliveryNoteMemoryDataSource,
    private val localDataSource: DeliveryNoteLocalDataSource
) : DeliveryNoteRepository {

    /**
     * persist is true whenever a kept note exists, even when the typed note differs. Typed "Gate
     * B" with kept "Ring" gives ("Gate B", true), and typed "Gate B" alone gives ("Gate B",
     * false).
     */
    override suspend fun getDeliveryNote(deliveryAreaId: String, isoCode: String): DeliveryNoteData? {
        val kept = localDataSource.get(deliveryAreaId, isoCode)
        val typed = memoryDataSource[DeliveryNoteMemoryDataSource.Parameters(deliveryAreaId, isoCode)]
        return when {
            typed != null -> DeliveryNoteData(typed, kept != null)
            kept != null -> DeliveryNoteData(kept, true)
            else -> null
        }
    }

    override suspend fun setDeliveryNote(deliveryAreaId: String, isoCode: String, note: String, persist: Boolean) {
        memoryDataSource[DeliveryNoteMemoryDataSource.Parameters(deliveryAreaId, isoCode)] = note
        // With persist false the kept note is deleted, so a later session finds none.
        if (persist) localDataSource.set(deliveryAreaId, isoCode, note) else localDataSource.remove(deliveryAreaId, isoCode)
    }

    override fun clearNoteInMemory(deliveryAreaId: String, isoCode: String) {
        // Only the memory entry goes, so getDeliveryNote then returns the kept note, if any, with
        // persist true.
        memoryDataSource.remove(DeliveryNoteMemoryDataSource.Parameters(deliveryAreaId, isoCode))
    }

    override suspend fun deleteDeliveryNotes() {
        memoryDataSource.clear()
        localDataSource.clear()
    }
}
