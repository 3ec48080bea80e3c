/*
 * Declares the request that has the web service send an account's verification e-mail again, for
 * the address, country and language in the parameter.
 */
package com.telvinor.android.repositories.verifyaccount

import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.verifyaccount.model.ResendVerificationEmailRequestParameter
import com.telvinor.android.repositories.verifyaccount.model.ResendVerificationEmailResult

interface ResendVerificationEmailRepository {
    suspend fun resendVerificationEmail(params: ResendVerificationEmailRequestParameter): RequestResponse<ResendVerificationEmailResult>
}
