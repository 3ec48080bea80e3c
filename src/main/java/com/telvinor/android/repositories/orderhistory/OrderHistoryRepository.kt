package com.telvinor.android.repositories.orderhistory

import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.orderhistory.model.HistoryOrder
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.user.User

/** The user's past orders in a country: the signed-in [user]'s, or else those placed from [clientId]. */
interface OrderHistoryRepository {
    suspend fun getOrderHistory(user: User?, clientId: String?, country: Country): RequestResponse<List<HistoryOrder>>
}
