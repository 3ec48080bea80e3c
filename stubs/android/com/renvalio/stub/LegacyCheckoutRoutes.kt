// Stand-in for the older order flow's XML web service methods that place an order (placeorder, reserveorder), over the data file's "legacyOrders"; LegacyOrderFlowRoutes hands them on.
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object LegacyCheckoutRoutes {
    /** The answer to a signed web-service call [values] (var1 the method), or null for another method. */
    fun answer(server: BackendServer, values: List<String>): BackendServer.Reply? = when (values.first()) {
        "placeorder", "reserveorder" -> placeOrder(server.data, values)
        else -> null
    }

    /**
     * var3 name, var5 street, var7 postcode, var8 city, var10 e-mail, var13 remarks, var15 restaurant id,
     * var19 country internal code, var20 client id, var21 payment method, var25 extra address JSON (with the
     * delivery mode's absence for pickup), var29 delivery method: the order gets the next number of
     * "legacyOrders" and is kept there, so its details and history show it. A restaurant the data file does
     * not hold, or an order without name or e-mail, is refused.
     */
    private fun placeOrder(data: JsonObject, values: List<String>): BackendServer.Reply {
        fun v(n: Int) = values.getOrNull(n - 1).orEmpty()
        val restaurant = data.getAsJsonObject("legacyOrderFlow")?.getAsJsonArray("restaurants")?.map { it.asJsonObject }
            ?.firstOrNull { it["id"].asString == v(15) } ?: return error(404, "UNKNOWN_RESTAURANT")
        if (v(3).isBlank() || v(10).isBlank()) return error(400, "MISSING_CUSTOMER")
        val orders = data.getAsJsonArray("legacyOrders") ?: JsonArray().also { data.add("legacyOrders", it) }
        val next = (orders.mapNotNull { it.asJsonObject["orderId"]?.asString?.substringAfter("lo-")?.toIntOrNull() }.maxOrNull() ?: 99) + 1
        val clientId = v(20).ifEmpty { "client-$next" }
        val delivery = v(5).isNotBlank()
        orders.add(JsonObject().apply {
            addProperty("orderId", "lo-$next"); addProperty("orderNumber", "TK-$next"); addProperty("country", v(19))
            addProperty("email", v(10)); addProperty("clientId", clientId); addProperty("restaurantId", restaurant["id"].asString)
            addProperty("mode", if (delivery) "DELIVERY" else "PICKUP"); addProperty("street", v(5)); addProperty("postcode", v(7))
            addProperty("city", v(8)); addProperty("note", v(13)); addProperty("paymentMethod", v(21).toIntOrNull() ?: 0)
            addProperty("discount", "0.00"); addProperty("tip", "0.00"); addProperty("tipPolicy", restaurant["tipPolicy"]?.asString ?: "DIRECTLY_TO_COURIER")
            addProperty("date", System.currentTimeMillis()); add("lines", JsonArray())
        })
        return xml("<or><on>TK-$next</on><oi>lo-$next</oi><ci>$next</ci><cl>$clientId</cl></or>")
    }

    private fun error(code: Int, message: String) =
        xml("<error><errorCode>$code</errorCode><errorMessage>$message</errorMessage></error>")

    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")
}
