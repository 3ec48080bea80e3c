package com.telvinor.android.repositories.dinein.checkout

/** The dine-in details given at checkout, per restaurant. */
interface DineInOrderDetailsRepository {
    fun getDineInOrderDetails(restaurantId: String): DineInOrderDetailsData?

    fun setDineInOrderDetails(restaurantId: String, details: DineInOrderDetailsData)
}
