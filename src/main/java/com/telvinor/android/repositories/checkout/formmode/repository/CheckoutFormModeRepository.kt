/*
 * Holds the form mode per country and delivery area in memory only, with nothing persisted.
 */
package com.telvinor.android.repositories.checkout.formmode.repository

import com.telvinor.android.repositories.checkout.formmode.datasource.CheckoutFormModeMemoryDataSource
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import javax.inject.Inject

/** Which form checkout shows for a country's delivery area; forgotten after an order and on logout. */
class CheckoutFormModeRepository @Inject constructor(private val memoryDataSource: CheckoutFormModeMemoryDataSource) {
    fun get(countryIso: String, deliveryAreaId: String): CheckoutFormMode? = memoryDataSource[countryIso, deliveryAreaId]

    fun set(countryIso: String, deliveryAreaId: String, mode: CheckoutFormMode) {
        // The memory store keys by (countryIso, deliveryAreaId), so both get and set must pass the
        // country first.
        memoryDataSource[countryIso, deliveryAreaId] = mode
    }

    fun remove(countryIso: String, deliveryAreaId: String?) {
        // A null delivery area removes nothing.
        deliveryAreaId?.let { memoryDataSource.remove(countryIso, it) }
    }

    /**
     * Empties the modes of every country and area.
     */
    fun clearAll() = memoryDataSource.clear()
}
