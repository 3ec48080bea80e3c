/*
 * Builds one getorderhistory request from the user's email and token, the client id and the
 * country's code, runs it on the IO dispatcher and maps each returned entry to a HistoryOrder.
 */
package com.telvinor.android.repositories.orderhistory

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.dinein.datasource.DineInDataSource
import com.telvinor.android.repositories.orderhistory.mapper.OrderHistoryDataDomainMapper
import com.telvinor.android.repositories.orderhistory.model.HistoryOrder
import com.telvinor.android.repositories.orderhistory.model.OrderHistoryResult
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.user.User
import javax.inject.Inject
import kotlinx.coroutines.withContext

/** Reads the past orders from the XML web service (getorderhistory); a pickup order kept as dine-in on this device is one. */
class OrderHistoryRepositoryImpl @Inject constructor(
    private val dispatchers: CoroutineContextProvider,
    private val requestHelper: RequestHelper,
    private val dineInDataSource: DineInDataSource,
    private val mapper: OrderHistoryDataDomainMapper
) : OrderHistoryRepository, DataSourceAbstract {

    override suspend fun getOrderHistory(user: User?, clientId: String?, country: Country): RequestResponse<List<HistoryOrder>> {
        // A missing user or client id becomes an empty string, so a guest request still fills
        // every parameter position; the answer is read as OrderHistoryResult in the country's
        // default language.
        val retrofit = requestHelper.webService(
            OrderHistoryResult::class.java, country.defaultLanguage, "getorderhistory",
            user?.email.orEmpty(), user?.token.orEmpty(), clientId.orEmpty(), country.countryInternalCode
        )
        // The request and the per-order dine-in lookups both run on the IO dispatcher rather than
        // the caller's context.
        return withContext(dispatchers.io) {
            // A body that is not an OrderHistoryResult makes this lambda yield null rather than an
            // empty list; the mapper runs the dine-in check only for pickup orders, and a non-null
            // local dine-in entry for the order number counts as dine-in.
            webServiceCall(retrofit) { result ->
                (result as? OrderHistoryResult)?.orders?.map { entry ->
                    mapper.map(entry, country.isoCode) { dineInDataSource.get(it) != null }
                }
            }
        }
    }
}
