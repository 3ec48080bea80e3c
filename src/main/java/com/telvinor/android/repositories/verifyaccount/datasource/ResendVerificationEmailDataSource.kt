/*
 * Sends the resendverification call with the parameter's e-mail address, the country's internal
 * code and its site code as text.
 */
package com.telvinor.android.repositories.verifyaccount.datasource

import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.verifyaccount.model.ResendVerificationEmailRequestParameter
import com.telvinor.android.repositories.verifyaccount.model.ResendVerificationEmailResult
import javax.inject.Inject

class ResendVerificationEmailDataSource @Inject constructor(private val requestHelper: RequestHelper) : DataSourceAbstract {
    /**
     * Unlike registration, the language is the one in params.languageIso, not the current one. A
     * parsed answer of another type casts to null.
     */
    suspend fun request(params: ResendVerificationEmailRequestParameter): RequestResponse<ResendVerificationEmailResult> =
        webServiceCall(requestHelper.webService(ResendVerificationEmailResult::class.java, params.languageIso, "resendverification",
            params.emailAddress, params.country.countryInternalCode, params.country.sitecode.toString())) { it as? ResendVerificationEmailResult }
}
