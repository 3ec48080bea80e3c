/*
 * Implements the resend by handing the parameter unchanged to the data source and returning its
 * response as it came.
 */
package com.telvinor.android.repositories.verifyaccount

import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.verifyaccount.datasource.ResendVerificationEmailDataSource
import com.telvinor.android.repositories.verifyaccount.model.ResendVerificationEmailRequestParameter
import com.telvinor.android.repositories.verifyaccount.model.ResendVerificationEmailResult
import javax.inject.Inject

class ResendVerificationEmailRepositoryImpl @Inject constructor(
    private val dataSource: ResendVerificationEmailDataSource
) : ResendVerificationEmailRepository {
    /**
     * The raw result is returned as is; ResendVerificationEmailMapper is what turns such a result
     * into domain data.
     */
    override suspend fun resendVerificationEmail(params: ResendVerificationEmailRequestParameter): RequestResponse<ResendVerificationEmailResult> =
        dataSource.request(params)
}
