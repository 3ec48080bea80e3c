/*
 * Contract for the allowances. AllowanceRemoteRepository fulfils it by passing each call straight
 * to its data source, with nothing cached.
 */
package com.telvinor.android.repositories.allowance.result

import com.telvinor.android.repositories.allowance.AllowanceParameters
import com.telvinor.android.repositories.service.RequestResponse

/** The user's Takeaway-Pay allowances. */
interface AllowanceRepository {
    suspend fun requestAllowance(params: AllowanceParameters): RequestResponse<TakeawayPayAllowanceDataModel>
}
