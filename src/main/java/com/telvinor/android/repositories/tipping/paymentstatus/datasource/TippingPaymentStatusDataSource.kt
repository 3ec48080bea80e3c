package com.telvinor.android.repositories.tipping.paymentstatus.datasource

import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.shared.request.result.RequestResult
import javax.inject.Inject
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The state of a tip's invoice from the XML web service (method gettippaymentstatus); the query the
 * payment page returned with, if any, goes along so the provider can settle the payment.
 */
class TippingPaymentStatusDataSource @Inject constructor(private val requestHelper: RequestHelper) : DataSourceAbstract {
    suspend fun request(invoiceKey: String, paymentQuery: String?): RequestResponse<TippingPaymentStatusResult> =
        webServiceCall(requestHelper.inCurrentLanguage(
            TippingPaymentStatusResult::class.java, "gettippaymentstatus", invoiceKey, paymentQuery.orEmpty()
        )) { it as? TippingPaymentStatusResult }
}

/** status: paid, open, failed, cancelled or expired. */
@Root(name = "tippaymentstatus", strict = false)
class TippingPaymentStatusResult : RequestResult() {
    @field:Element(name = "status", required = false) var status: String = ""
}
