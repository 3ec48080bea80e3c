/*
 * Turns a Google Pay payment JSON object into GooglePayRequestData, which holds the tokenization
 * token and the account-verified and cardholder-authenticated flags. A missing key or a wrong type
 * makes a JSON getter throw, and the mapper logs it and returns null.
 */
package com.telvinor.android.repositories.payment.mapper

import com.telvinor.android.JSONMapper
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.repositories.payment.GooglePayAssuranceDetails
import com.telvinor.android.repositories.payment.GooglePayRequestData
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class GooglePayJSONMapper @Inject constructor(
) : JSONMapper<GooglePayRequestData> {
    override fun mapToJSON(data: GooglePayRequestData): JSONObject {
        TODO("Not yet implemented")
    }

    /**
     * Expected shape: paymentMethodData.tokenizationData.token as a string, and
     * paymentMethodData.info.assuranceDetails with both booleans.
     */
    override fun mapToObject(json: JSONObject) = try {
        val paymentMethodData = json.getJSONObject("paymentMethodData")
        val googlePayToken =
            paymentMethodData.getJSONObject("tokenizationData").getString("token")
        val assuranceDetails =
            paymentMethodData.getJSONObject("info").getJSONObject("assuranceDetails")

        GooglePayRequestData(
            googlePayToken,
            GooglePayAssuranceDetails(
                assuranceDetails.getBoolean("accountVerified"),
                assuranceDetails.getBoolean("cardHolderAuthenticated")
            )
        )
    } catch (e: JSONException) {
        // Only JSONException is caught, so callers must handle a null result.
        TakeawayLog.log(e)
        null
    }
}
