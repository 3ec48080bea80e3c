// Stand-in for the older order flow's order details call on its XML web service (getorderdetails), over the data file's "legacyOrders".
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.security.MessageDigest

/**
 * Answers signed form POSTs whose method (var1) is an order call: the orders of "legacyOrders" belong to
 * a user of "legacyAccounts" (email) or to a guest's installation (clientId).
 */
object OrderHistoryRoutes {
    fun install(server: BackendServer) {
        server.route("POST", "/ws/(phone|tablet)/?") { call, _ ->
            val form = call.form()
            val values = generateSequence(1) { it + 1 }.map { form["var$it"] }.takeWhile { it != null }.map { it!! }.toList()
            if (values.firstOrNull() != "getorderdetails") return@route null
            val credentials = server.data.getAsJsonObject("legacyOrderFlow")?.getAsJsonObject("credentials")?.entrySet().orEmpty()
            if (credentials.none { md5(values.joinToString("") + it.value.asString) == form["var0"] }) return@route null
            val orders = server.data.getAsJsonArray("legacyOrders") ?: JsonArray()
            val users = server.data.getAsJsonObject("legacyAccounts")?.getAsJsonArray("users") ?: JsonArray()
            synchronized(orders) { orderDetails(orders, users, values) }
        }
    }

    /** var2 order id, var3 e-mail, var4 the user's token or the guest's client id. */
    private fun orderDetails(orders: JsonArray, users: JsonArray, values: List<String>): BackendServer.Reply {
        val (orderId, email, tokenOrClientId) = Triple(values.getOrNull(1), values.getOrNull(2).orEmpty(), values.getOrNull(3).orEmpty())
        val signedIn = users.map { it.asJsonObject }.any { it["email"].asString.equals(email, true) && it["token"].asString == tokenOrClientId }
        val order = orders.map { it.asJsonObject }.firstOrNull { it["id"].asString == orderId }
            ?.takeIf { if (signedIn) it["email"]?.asString.equals(email, true) else it["clientId"]?.asString == tokenOrClientId }
            ?: return xml("<error><errorCode>404</errorCode><errorMessage>ORDER_NOT_FOUND</errorMessage></error>")
        return xml(orderXml(order))
    }

    /** The order's lines with their additions; the total is the lines plus the costs, less discount and voucher. */
    private fun orderXml(o: JsonObject): String {
        fun amount(key: String) = o[key]?.asBigDecimal ?: BigDecimal.ZERO
        val products = o.getAsJsonArray("products").map { it.asJsonObject }
        val lines = products.fold(BigDecimal.ZERO) { sum, p ->
            sum + p["price"].asBigDecimal + p.getAsJsonArray("additions").orEmpty().fold(BigDecimal.ZERO) { s, a -> s + a.asJsonObject["price"].asBigDecimal }
        }
        val total = lines + amount("deliveryCost") + amount("transactionCost") - amount("discount") - amount("voucher")
        val address = o.getAsJsonObject("address")?.let { a -> "<street>${a["street"].asString}</street><postcode>${a["postcode"].asString}</postcode><city>${a["city"].asString}</city>" }.orEmpty()
        val tags = listOf("id" to "id", "ordernumber" to "orderNumber", "restaurantid" to "restaurantId", "restaurantname" to "restaurantName",
            "restaurantlogo" to "restaurantLogo", "note" to "note", "paymentmethod" to "paymentMethod", "ordermode" to "orderMode", "date" to "date",
            "foodtrackerurl" to "foodTrackerUrl", "tip" to "tip", "tippingdisabled" to "tippingDisabled", "tipdistribution" to "tipDistribution",
            "discount" to "discount", "voucher" to "voucher", "takeawaypay" to "takeawayPay", "deliverycost" to "deliveryCost", "transactioncost" to "transactionCost")
            .filter { (_, key) -> o.has(key) }.joinToString("") { (tag, key) -> "<$tag>${o[key].asString}</$tag>" }
        val productXml = products.joinToString("") { p ->
            "<product><id>${p["id"].asString}</id><name>${p["name"].asString}</name><price>${p["price"].asString}</price>" +
                (p["remark"]?.let { "<remark>${it.asString}</remark>" } ?: "") + "<additions>" +
                p.getAsJsonArray("additions").orEmpty().joinToString("") { a -> val x = a.asJsonObject
                    "<addition><id>${x["id"].asString}</id><name>${x["name"].asString}</name><price>${x["price"].asString}</price></addition>" } +
                "</additions></product>"
        }
        return "<orderdetails>$tags$address<total>$total</total><products>$productXml</products></orderdetails>"
    }

    private fun JsonArray?.orEmpty(): JsonArray = this ?: JsonArray()

    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
