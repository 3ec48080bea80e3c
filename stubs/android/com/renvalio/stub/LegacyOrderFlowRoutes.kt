// Stand-in for the older order flow's XML web service: one form-POST endpoint whose var1 names the method, over the data file's "legacyOrderFlow".
package com.renvalio.stub

import com.google.gson.JsonObject
import java.security.MessageDigest

/**
 * Each request posts var1..varN (var1 the method) signed in var0 with the md5 of the values and a
 * device credential of the data file; an unsigned or unknown request gets the service's error answer.
 */
object LegacyOrderFlowRoutes {
    fun install(server: BackendServer) {
        server.route("POST", "/ws/(phone|tablet)/?") { call, _ ->
            val data = server.data.getAsJsonObject("legacyOrderFlow") ?: JsonObject()
            val form = call.form()
            val values = generateSequence(1) { it + 1 }.map { form["var$it"] }.takeWhile { it != null }.map { it!! }.toList()
            val signed = data.getAsJsonObject("credentials")?.entrySet().orEmpty()
                .any { md5(values.joinToString("") + it.value.asString) == form["var0"] }
            when {
                !signed -> error(403, "INVALID_CHECKSUM")
                values.first() == "getloyaltypoints" -> loyaltyPoints(data, values)
                else -> error(400, "UNKNOWN_METHOD")
            }
        }
    }

    /** var2 e-mail, var3 token, var4 country internal code: the points of the user the token signs in, where the country has a shop. */
    private fun loyaltyPoints(data: JsonObject, values: List<String>): BackendServer.Reply {
        val country = data.getAsJsonArray("countries")?.map { it.asJsonObject }
            ?.firstOrNull { it["internalCode"].asString == values.getOrNull(3) } ?: return error(404, "UNKNOWN_COUNTRY")
        val user = data.getAsJsonArray("users")?.map { it.asJsonObject }
            ?.firstOrNull { it["email"].asString == values.getOrNull(1) && it["token"].asString == values.getOrNull(2) }
        val available = country["loyaltyShop"]?.asBoolean == true && user != null
        val points = if (available) "<points>${user!!["loyaltyPoints"].asInt}</points>" else ""
        return xml("<loyaltypoints><available>$available</available>$points</loyaltypoints>")
    }

    private fun error(code: Int, message: String) =
        xml("<error><errorCode>$code</errorCode><errorMessage>$message</errorMessage></error>")

    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
