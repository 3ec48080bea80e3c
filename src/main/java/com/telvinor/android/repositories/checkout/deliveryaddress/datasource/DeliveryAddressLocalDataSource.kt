package com.telvinor.android.repositories.checkout.deliveryaddress.datasource

import com.telvinor.android.repositories.checkout.deliveryaddress.model.DeliveryAddressData
import com.telvinor.android.repositories.database.ApplicationDatabase
import javax.inject.Inject

/**
 * The delivery addresses entered at checkout, one per country and delivery area, in the
 * `delivery_address` table.
 */
class DeliveryAddressLocalDataSource @Inject constructor(private val database: ApplicationDatabase) {

    suspend fun get(deliveryAreaId: String, countryIso: String): DeliveryAddressData? =
        database.deliveryAddressDao().getDeliveryAddressDataByIdAndIso(deliveryAreaId, countryIso)

    /** Keeps the address as the one of its country and delivery area; true when it was written. */
    suspend fun set(address: DeliveryAddressData): Boolean =
        database.deliveryAddressDao().upsertDeliveryAddressData(address) > 0

    suspend fun clear() = database.deliveryAddressDao().clearDeliveryAddress()
}
