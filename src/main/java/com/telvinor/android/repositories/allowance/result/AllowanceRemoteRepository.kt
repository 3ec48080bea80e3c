package com.telvinor.android.repositories.allowance.result

import com.telvinor.android.repositories.allowance.AllowanceParameters
import com.telvinor.android.repositories.allowance.datasource.AllowanceDataSource
import com.telvinor.android.repositories.service.RequestResponse
import javax.inject.Inject

/** Asks the web service every time: the balance changes with each order. */
class AllowanceRemoteRepository @Inject constructor(private val dataSource: AllowanceDataSource) : AllowanceRepository {
    override suspend fun requestAllowance(params: AllowanceParameters): RequestResponse<TakeawayPayAllowanceDataModel> =
        dataSource.request(params)
}
