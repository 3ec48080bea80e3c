package com.telvinor.android.repositories.tipping.datasource

import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.shared.request.result.RequestResult
import java.math.BigDecimal
import javax.inject.Inject
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** Places a tip payment through the XML web service (method placetippayment). */
class TippingPlacePaymentDataSource @Inject constructor(private val requestHelper: RequestHelper) : DataSourceAbstract {

    suspend fun request(params: TippingPlacePaymentParameters): RequestResponse<TippingPlacePaymentResult> = with(params) {
        webServiceCall(requestHelper.inCurrentLanguage(
            TippingPlacePaymentResult::class.java, "placetippayment", orderId.orEmpty(), orderInformation.orEmpty(),
            tipAmount.toPlainString(), paymentMethod, iDealBank.orEmpty(), returnUrl, email.orEmpty(), token.orEmpty(),
            clientId.orEmpty(), countryInternalCode, googlePayToken.orEmpty()
        )) { it as? TippingPlacePaymentResult }
    }
}

/**
 * A tip on a placed order ([orderId]) or on the order just sent ([orderInformation]), paid with [paymentMethod]
 * (the method's value; [iDealBank] for iDEAL), by the signed-in user or else the device's [clientId]. A
 * [googlePayToken] pays it at once; otherwise the provider's page returns to [returnUrl].
 */
data class TippingPlacePaymentParameters(
    val orderId: String?,
    val orderInformation: String?,
    val tipAmount: BigDecimal,
    val paymentMethod: String,
    val iDealBank: String?,
    val returnUrl: String,
    val email: String?,
    val token: String?,
    val clientId: String?,
    val countryInternalCode: String,
    val googlePayToken: String?
)

/** The web service's answer: the tip's invoice and, unless it was paid at once, the provider's payment page. */
@Root(name = "tippayment", strict = false)
class TippingPlacePaymentResult : RequestResult() {
    @field:Element(name = "invoicekey", required = false) var invoiceKey: String = ""
    @field:Element(name = "paymenturl", required = false) var paymentUrl: String? = null
}
