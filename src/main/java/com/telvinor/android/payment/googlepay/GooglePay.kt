package com.telvinor.android.payment.googlepay

import org.json.JSONArray
import org.json.JSONObject

/**
 * The JSON requests of the Google Pay API (version 2.0) that checkout hands to the Wallet client:
 * "is ready to pay" and the payment data of an order (card payments, tokenised through the
 * gateway named by the country's platform).
 */
object GooglePay {

    private const val ALLOWED_NETWORKS = "[\"MASTERCARD\", \"VISA\", \"AMEX\"]"
    private const val ALLOWED_AUTH_METHODS = "[\"PAN_ONLY\", \"CRYPTOGRAM_3DS\"]"

    private fun baseRequest() = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    private fun cardPaymentMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put("parameters", JSONObject()
            .put("allowedAuthMethods", JSONArray(ALLOWED_AUTH_METHODS))
            .put("allowedCardNetworks", JSONArray(ALLOWED_NETWORKS)))

    @JvmStatic
    fun getIsReadyToPayRequest(): JSONObject =
        baseRequest().put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))

    @JvmStatic
    fun getPaymentDataRequest(
        countryCode: String,
        languageCode: String,
        totalPrice: String,
        currencyCode: String,
        merchantId: String
    ): JSONObject {
        val card = cardPaymentMethod().put("tokenizationSpecification", JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject().put("gateway", merchantId).put("gatewayMerchantId", merchantId)))
        return baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(card))
            .put("transactionInfo", JSONObject()
                .put("totalPrice", totalPrice)
                .put("totalPriceStatus", "FINAL")
                .put("countryCode", countryCode.uppercase())
                .put("currencyCode", currencyCode))
            .put("merchantInfo", JSONObject().put("merchantName", merchantId))
            .put("languageCode", languageCode)
    }
}
