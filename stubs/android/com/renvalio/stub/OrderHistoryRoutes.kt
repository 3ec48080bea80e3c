// Stand-in for the older order flow's XML web service method on the user's past orders (getorderhistory), over the data file's "legacyOrders"; LegacyOrderFlowRoutes hands it on.
package com.renvalio.stub

import com.google.gson.JsonObject

object OrderHistoryRoutes {
    /** The answer to a signed web-service call [values] (var1 the method), or null for another method. */
    fun answer(server: BackendServer, values: List<String>): BackendServer.Reply? =
        if (values.first() == "getorderhistory") history(server.data, values) else null

    /**
     * var2 e-mail, var3 token, var4 client id, var5 country internal code: the orders of that country placed by the
     * user the token signs in (a wrong token is refused), or else from that client id, newest first; a delivery
     * order's area is the restaurant's delivery area its postcode lies in.
     */
    private fun history(data: JsonObject, values: List<String>): BackendServer.Reply {
        val (email, token, clientId, country) = values.drop(1) + List(4) { "" }
        val signedIn = data.getAsJsonObject("legacyOrderFlow")?.getAsJsonArray("users")
            ?.any { it.asJsonObject["email"].asString == email && it.asJsonObject["token"].asString == token } == true
        if (email.isNotEmpty() && !signedIn) return xml("<error><errorCode>5102</errorCode><errorMessage>TOKEN_INVALID</errorMessage></error>")
        val restaurants = data.getAsJsonObject("legacyOrderFlow")?.getAsJsonArray("restaurants")?.map { it.asJsonObject }.orEmpty()
        val orders = data.getAsJsonArray("legacyOrders")?.map { it.asJsonObject }.orEmpty().filter {
            it["country"].asString == country &&
                (if (signedIn) it["email"].asString == email else clientId.isNotEmpty() && it["clientId"].asString == clientId)
        }.sortedByDescending { it["date"].asLong }
        return xml("<orderhistory><orders>" + orders.joinToString("") { order ->
            val restaurant = restaurants.firstOrNull { it["id"].asString == order["restaurantId"].asString }
            val address = listOf("street", "postcode", "city").joinToString("") { key -> order[key]?.let { "<$key>${it.asString}</$key>" }.orEmpty() }
            val area = restaurant?.getAsJsonArray("deliveryAreas")?.map { it.asJsonObject }
                ?.firstOrNull { order["postcode"]?.asString.orEmpty().startsWith(it["id"].asString) }
                ?.takeIf { order["mode"].asString == "DELIVERY" }
            "<order><orderid>${order["orderId"].asString}</orderid><ordernumber>${order["orderNumber"].asString}</ordernumber>" +
                "<ordermode>${order["mode"].asString}</ordermode><restaurantid>${order["restaurantId"].asString}</restaurantid>" +
                "<restaurantname>${restaurant?.get("name")?.asString.orEmpty()}</restaurantname>$address" +
                (area?.let { "<deliveryareaid>${it["id"].asString}</deliveryareaid><deliveryareaname>${order["city"].asString}</deliveryareaname>" } ?: "") +
                "<date>${order["date"].asLong}</date></order>"
        } + "</orders></orderhistory>")
    }

    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")
}
