// Stand-in for the older order flow's XML web service methods on placed orders (getorderdetails), over the data file's "legacyOrders"; LegacyOrderFlowRoutes hands them on.
package com.renvalio.stub

import com.google.gson.JsonObject
import java.math.BigDecimal

object LegacyOrderRoutes {
    /** The answer to a signed web-service call [values] (var1 the method), or null for a method not of orders. */
    fun answer(server: BackendServer, values: List<String>): BackendServer.Reply? = when (values.first()) {
        "getorderdetails" -> orderDetails(server.data, values)
        else -> null
    }

    /**
     * var2 order id, var3 e-mail, var4 token, var5 client id, var6 country internal code: the order of that
     * country placed by the user the token signs in, or from that client id. Its delivery cost is the
     * restaurant's for the order's postcode, and its total the lines plus costs less the discount.
     */
    private fun orderDetails(data: JsonObject, values: List<String>): BackendServer.Reply {
        val (orderId, email, token, clientId, country) = values.drop(1) + List(5) { "" }
        val signedIn = data.getAsJsonObject("legacyOrderFlow")?.getAsJsonArray("users")
            ?.any { it.asJsonObject["email"].asString == email && it.asJsonObject["token"].asString == token } == true
        val order = data.getAsJsonArray("legacyOrders")?.map { it.asJsonObject }?.firstOrNull {
            it["orderId"].asString == orderId && it["country"].asString == country &&
                ((signedIn && it["email"].asString == email) || (clientId.isNotEmpty() && it["clientId"].asString == clientId))
        } ?: return error(404, "UNKNOWN_ORDER")
        val restaurant = data.getAsJsonObject("legacyOrderFlow")?.getAsJsonArray("restaurants")?.map { it.asJsonObject }
            ?.firstOrNull { it["id"].asString == order["restaurantId"].asString }
        val delivery = order["mode"].asString == "DELIVERY"
        val deliveryCost = if (!delivery) BigDecimal.ZERO else restaurant?.getAsJsonArray("deliveryAreas")?.map { it.asJsonObject }
            ?.firstOrNull { order["postcode"].asString.startsWith(it["id"].asString) }?.get("cost")?.asBigDecimal ?: BigDecimal.ZERO
        val lines = order.getAsJsonArray("lines").map { it.asJsonObject }
        val linesTotal = lines.fold(BigDecimal.ZERO) { sum, l ->
            sum + l["price"].asBigDecimal + (l.getAsJsonArray("additions")?.sumOf { it.asJsonObject["price"].asBigDecimal } ?: BigDecimal.ZERO)
        }
        val discount = order["discount"].asBigDecimal
        fun line(l: JsonObject): String = "<product><id>${l["id"].asString}</id><name>${l["name"].asString}</name><price>${l["price"].asString}</price>" +
            "<additions>${l.getAsJsonArray("additions")?.joinToString("") { line(it.asJsonObject) }.orEmpty()}</additions></product>"
        val address = if (delivery) listOf("street", "postcode", "city").joinToString("") { "<$it>${order[it].asString}</$it>" } else ""
        return xml("<orderdetails><orderid>$orderId</orderid><ordernumber>${order["orderNumber"].asString}</ordernumber>" +
            "<restaurantid>${order["restaurantId"].asString}</restaurantid><restaurantname>${restaurant?.get("name")?.asString.orEmpty()}</restaurantname>" +
            "<deliverynote>${order["note"].asString}</deliverynote>$address<discount>$discount</discount>" +
            "<deliverycost>$deliveryCost</deliverycost><total>${(linesTotal + deliveryCost - discount).max(BigDecimal.ZERO)}</total>" +
            "<paymentmethod>${order["paymentMethod"].asInt}</paymentmethod><ordermode>${order["mode"].asString}</ordermode>" +
            "<tip>${order["tip"].asString}</tip><tippolicy>${order["tipPolicy"].asString}</tippolicy><date>${order["date"].asLong}</date>" +
            "<products>${lines.joinToString("") { line(it) }}</products></orderdetails>")
    }

    private fun error(code: Int, message: String) =
        xml("<error><errorCode>$code</errorCode><errorMessage>$message</errorMessage></error>")

    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")
}
