/*
 * Passes delivery address reads, writes and deletes straight to the local data source, keyed by
 * delivery area and country.
 */
package com.telvinor.android.repositories.checkout.deliveryaddress.repository

import com.telvinor.android.repositories.checkout.deliveryaddress.datasource.DeliveryAddressLocalDataSource
import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressData
import javax.inject.Inject

class DeliveryAddressRepository @Inject constructor(
    private val localDataSource: DeliveryAddressLocalDataSource
) {
    /**
     * The address last entered for the delivery area in the country, or null.
     */
    suspend fun getAddress(deliveryAreaId: String, isoCode: String): DeliveryAddressData? =
        localDataSource.get(deliveryAreaId, isoCode)

    /**
     * True when the data source's upsert reported at least one row written.
     */
    suspend fun saveAddress(address: DeliveryAddressData): Boolean = localDataSource.set(address)

    /**
     * Takes no area or country: it calls the data source's clear.
     */
    suspend fun deleteAddresses() = localDataSource.clear()
}
