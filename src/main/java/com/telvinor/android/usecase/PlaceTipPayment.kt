/*
 * Builds one tipping payment request and sends it, then maps a usable answer to TipPayment. The
 * request uses the call's parameters, the signed-in user, the device's client id and the selected
 * country. Google Pay data is read first, then the country, so an unreadable Google Pay answer or
 * a failing country lookup ends the call before any request. The Parameters subtype decides which
 * order field is filled; the other stays null.
 */
package com.telvinor.android.usecase

import com.telvinor.android.domain.tipping.payment.TipPayment
import com.telvinor.android.repositories.config.country.CountryRepositoryImpl
import com.telvinor.android.repositories.payment.mapper.GooglePayJSONMapper
import com.telvinor.android.repositories.tipping.PlaceTippingPaymentRepository
import com.telvinor.android.repositories.tipping.datasource.TippingPlacePaymentParameters
import com.telvinor.android.repositories.tipping.mapper.TippingPlacePaymentMapper
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result
import java.math.BigDecimal
import javax.inject.Inject
import org.json.JSONObject

/**
 * Places a tip for the courier of an order, in the selected country, by the signed-in user or else
 * the device's client id. Google Pay's answer ([Parameters.googlePayData]) pays it at once with its
 * token; otherwise the tip is paid on the provider's page.
 */
class PlaceTipPayment @Inject constructor(
    private val placeTippingPaymentRepository: PlaceTippingPaymentRepository,
    private val userRepository: UserRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val countryRepository: CountryRepositoryImpl,
    private val tippingPlacePaymentMapper: TippingPlacePaymentMapper,
    private val googlePayJSONMapper: GooglePayJSONMapper
) {
    suspend fun execute(parameters: Parameters): Result<TipPayment> {
        // Without Google Pay data the token stays null. Data that yields no token stops the call
        // with an error.
        val googlePayToken = parameters.googlePayData?.let {
            googlePayJSONMapper.mapToObject(it)?.token ?: return Result.Error("unreadable Google Pay data")
        }
        // Exceptions from the country getter are caught and returned as a Result.Error.
        val country = try {
            countryRepository.country
        } catch (e: Exception) {
            return Result.Error(e)
        }
        // user is used through safe calls, so a missing user sends no email or token, leaving the
        // client id to identify the payer.
        val user = userRepository.user
        // OrderBased fills orderId and RestaurantBased fills orderInformation, because each cast
        // yields null for the other subtype.
        val response = placeTippingPaymentRepository.placeTipPayment(
            TippingPlacePaymentParameters(
                orderId = (parameters as? Parameters.OrderBased)?.orderId,
                orderInformation = (parameters as? Parameters.RestaurantBased)?.orderInformation,
                tipAmount = parameters.tipAmount,
                paymentMethod = parameters.paymentMethodId,
                iDealBank = parameters.iDealValue,
                returnUrl = parameters.returnUrl,
                email = user?.email,
                token = user?.token,
                clientId = clientIdsRepository.clientId,
                countryInternalCode = country.countryInternalCode,
                googlePayToken = googlePayToken
            )
        )
        val result = response.successBody
        // A successful answer with an empty invoiceKey is treated as a failure, so the mapper only
        // sees results that carry one.
        return if (response.isSuccessful && result != null && result.invoiceKey.isNotEmpty()) {
            Result.Success(tippingPlacePaymentMapper.map(result))
        } else {
            // Without a request error, the message carries the status code, for example "tip
            // payment not placed (400)".
            Result.Error(response.requestError?.message ?: "tip payment not placed (${response.statusCode})")
        }
    }

    /** [paymentMethodId] is the method's value as the payment methods list gives it. */
    sealed class Parameters {
        /**
         * tipAmount is sent unchanged as a BigDecimal, so no rounding happens here.
         */
        abstract val tipAmount: BigDecimal
        abstract val returnUrl: String
        /**
         * paymentMethodId goes to the request's paymentMethod field.
         */
        abstract val paymentMethodId: String
        /**
         * iDealValue goes to the request's iDealBank field as given, null included.
         */
        abstract val iDealValue: String?
        abstract val googlePayData: JSONObject?

        data class OrderBased(
            val orderId: String,
            override val tipAmount: BigDecimal,
            override val returnUrl: String,
            override val paymentMethodId: String,
            override val iDealValue: String?,
            override val googlePayData: JSONObject?
        ) : Parameters()

        /**
         * RestaurantBased identifies the tip by orderInformation, which is sent in place of an
         * order id.
         */
        data class RestaurantBased(
            val orderInformation: String,
            override val tipAmount: BigDecimal,
            override val returnUrl: String,
            override val paymentMethodId: String,
            override val iDealValue: String?,
            override val googlePayData: JSONObject?
        ) : Parameters()
    }
}
