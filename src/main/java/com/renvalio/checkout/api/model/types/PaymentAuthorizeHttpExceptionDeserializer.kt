/*
 * Gson deserializer that turns a payment-authorize error payload into a PaymentAuthorizeError and
 * unwraps a nested fault object when there is one.
 */
package com.renvalio.checkout.api.model.types

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class PaymentAuthorizeHttpExceptionDeserializer : JsonDeserializer<PaymentAuthorizeError> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?): PaymentAuthorizeError {
        val jsonObject = json?.asJsonObject
        // When there is a top-level "fault" key, its value is parsed as Fault; otherwise the whole
        // element is parsed as Fault, and a null context falls back to GenericError(null).
        return if (jsonObject != null && jsonObject.has("fault")) {
            context?.deserialize<PaymentAuthorizeError.Fault>(jsonObject.get("fault"), PaymentAuthorizeError.Fault::class.java) ?: PaymentAuthorizeError.GenericError(null)
        } else {
            context?.deserialize<PaymentAuthorizeError.Fault>(json, PaymentAuthorizeError.Fault::class.java) ?: PaymentAuthorizeError.GenericError(null)
        }
    }
}
