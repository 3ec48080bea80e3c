package com.telvinor.android.repositories.dinein.checkout

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/** Keeps the dine-in details for the app's run, so the checkout and the order's details read the same. */
@Singleton
class DineInOrderDetailsRepositoryImpl @Inject constructor() : DineInOrderDetailsRepository {
    private val details = ConcurrentHashMap<String, DineInOrderDetailsData>()

    override fun getDineInOrderDetails(restaurantId: String): DineInOrderDetailsData? = details[restaurantId]

    override fun setDineInOrderDetails(restaurantId: String, details: DineInOrderDetailsData) {
        this.details[restaurantId] = details
    }
}
