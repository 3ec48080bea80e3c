// Stand-in for the older order flow's XML web service methods that place an order (placeorder, reserveorder) and report an online payment's status, over the data file's "legacyOrders" and "legacyPayments", with the payment provider's page; LegacyOrderFlowRoutes hands the methods on.
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalTime

object LegacyCheckoutRoutes {
    /** Methods paid at the door or by voucher: their orders need no online payment. */
    private val OFFLINE = setOf(0, 2, 4, 9, 13, 17, 20, 34)

    /** The status method of each online payment method, as the app asks for it. */
    private val STATUS_METHODS = mapOf(
        "idealmobiel" to 3, "creditcardmobiel" to 6, "sofortmobiel" to 15, "mrcashmobiel" to 16, "paypalmobiel" to 18,
        "postfinancestatus" to 26, "androidpaymobiel" to 30, "payumobiel" to 31, "sodexostatus" to 36,
    )

    /** The payment provider's page: GET shows the amount, POST `result=paid|cancelled` settles it and returns to the app. */
    fun install(server: BackendServer) {
        server.route("GET", "/legacy-payment/([^/]+)") { _, match ->
            val payment = payment(server.data, match.groupValues[1]) ?: return@route BackendServer.Reply(404, "", "text/html")
            BackendServer.Reply(200, "<html><body><form method=\"post\">Pay ${payment.second["total"].asString}" +
                "<button name=\"result\" value=\"paid\">Pay</button><button name=\"result\" value=\"cancelled\">Cancel</button></form></body></html>", "text/html")
        }
        server.route("POST", "/legacy-payment/([^/]+)") { call, match ->
            val (id, order) = payment(server.data, match.groupValues[1]) ?: return@route BackendServer.Reply(404, "", "text/html")
            if (order["paymentStatus"].asString == "pending") settle(server.data, order, call.form()["result"] == "paid")
            BackendServer.Reply(302, "", "text/html", mapOf("Location" to "telvinorpay://payment?ec=$id"))
        }
    }

    /** The answer to a signed web-service call [values] (var1 the method), or null for another method. */
    fun answer(server: BackendServer, values: List<String>): BackendServer.Reply? = when (values.first()) {
        "placeorder", "reserveorder" -> placeOrder(server, values)
        in STATUS_METHODS -> paymentStatus(server.data, values)
        else -> null
    }

    /** A restaurant's payment methods with their fees, as the CDN's restaurant data lists them. */
    fun paymentMethods(data: JsonObject, restaurantId: String): String =
        "<paymentmethods>" + methods(data, restaurantId).joinToString("") {
            "<paymentmethod><id>${it["id"].asInt}</id><fixed>${it["fixed"]?.asString ?: "0"}</fixed>" +
                "<percentage>${it["percentage"]?.asString ?: "0"}</percentage></paymentmethod>"
        } + "</paymentmethods>"

    private fun methods(data: JsonObject, restaurantId: String) =
        data.getAsJsonObject("legacyPayments")?.getAsJsonObject("restaurants")?.getAsJsonArray(restaurantId)?.map { it.asJsonObject }.orEmpty()

    /**
     * var3 name, var5 street, var7 postcode, var8 city, var10 e-mail, var11 order time (empty as soon as possible),
     * var13 remarks, var15 restaurant id, var16 products ("sizeId-additionId-...;..."), var19 country internal code,
     * var20 client id, var21 payment method, var30 delivery method ("0" delivery): the order is priced from the
     * restaurant's menu (with its bag), delivery area and payment fees (on the total with the bag), gets the next number of "legacyOrders" and is kept there (each line under the size id ordered).
     * An online payment starts pending, with the provider's page to pay it. Refused: an unknown restaurant, a
     * customer without name or e-mail, an order time the restaurant is closed at (9001), a product not on the
     * menu (9002), a postcode outside its delivery areas and a payment method it does not take.
     */
    private fun placeOrder(server: BackendServer, values: List<String>): BackendServer.Reply {
        val data = server.data
        fun v(n: Int) = values.getOrNull(n - 1).orEmpty()
        val restaurant = data.getAsJsonObject("legacyOrderFlow")?.getAsJsonArray("restaurants")?.map { it.asJsonObject }
            ?.firstOrNull { it["id"].asString == v(15) } ?: return error("404", "UNKNOWN_RESTAURANT")
        if (v(3).isBlank() || v(10).isBlank()) return error("400", "MISSING_CUSTOMER")
        val delivery = v(30) == "0"
        val clock = RestaurantListRoutes.now()
        val time = v(11).takeLast(5).takeIf { it.matches(Regex("\\d\\d:\\d\\d")) }?.let { clock.with(LocalTime.parse(it)) } ?: clock
        if (RestaurantListRoutes.status(restaurant, if (delivery) "delivery" else "pickup", time).first != "OPEN") return error("9001", "RESTAURANT_CLOSED")
        val pickup = !delivery
        val menu = data.getAsJsonObject("legacyMenus")?.getAsJsonObject(restaurant["id"].asString) ?: JsonObject()
        val sizes = menu.getAsJsonArray("categories")?.flatMap { c -> c.asJsonObject.getAsJsonArray("products").flatMap { p ->
            p.asJsonObject.getAsJsonArray("sizes").map { it.asJsonObject["id"].asString to (p.asJsonObject to it.asJsonObject) } } }.orEmpty().toMap()
        val additions = menu.getAsJsonArray("additions")?.associate { it.asJsonObject["id"].asString to it.asJsonObject }.orEmpty()
        fun price(item: JsonObject) = item[if (pickup) "pickupPrice" else "deliveryPrice"].asBigDecimal
        val lines = JsonArray()
        /** An entry's size id then its addition ids, each of which may hold dashes itself; null when one is not on the menu. */
        fun ids(entry: String): List<String>? {
            val tokens = entry.split("-")
            val out = mutableListOf<String>()
            var i = 0
            while (i < tokens.size) {
                val known = if (out.isEmpty()) sizes.keys else additions.keys
                val end = (tokens.size downTo i + 1).firstOrNull { tokens.subList(i, it).joinToString("-") in known } ?: return null
                out.add(tokens.subList(i, end).joinToString("-")); i = end
            }
            return out
        }
        for (entry in v(16).split(";").filter { it.isNotBlank() }) {
            val ids = ids(entry) ?: return error("9002", "PRODUCT_UNAVAILABLE")
            val (product, size) = sizes.getValue(ids.first())
            lines.add(JsonObject().apply {
                addProperty("id", ids.first()); addProperty("name", product["name"].asString); addProperty("price", price(size).toPlainString())
                add("additions", JsonArray().also { list -> ids.drop(1).forEach { a ->
                    val addition = additions.getValue(a)
                    list.add(JsonObject().apply { addProperty("id", a); addProperty("name", addition["name"].asString); addProperty("price", price(addition).toPlainString()) })
                } })
            })
        }
        if (lines.size() == 0) return error("9002", "PRODUCT_UNAVAILABLE")
        // the menu's bag, a line of its own when its order mode (2 both, 1 delivery, 3 pickup) covers the order's
        menu.getAsJsonObject("bag")?.takeIf { it["orderMode"].asInt in setOf(2, if (delivery) 1 else 3) }?.let { bag ->
            lines.add(JsonObject().apply {
                addProperty("id", bag["id"].asString); addProperty("name", bag["name"].asString); addProperty("price", price(bag).toPlainString()); add("additions", JsonArray())
            })
        }
        val area = restaurant.getAsJsonArray("deliveryAreas").map { it.asJsonObject }
            .filter { v(7).replace(" ", "").uppercase().startsWith(it["id"].asString) }.maxByOrNull { it["id"].asString.length }
        if (delivery && area == null) return error("400", "POSTCODE_OUT_OF_DELIVERY_AREA")
        val method = v(21).toIntOrNull()
        val fees = methods(data, restaurant["id"].asString).firstOrNull { it["id"].asInt == method } ?: return error("400", "PAYMENT_METHOD_UNAVAILABLE")
        val linesTotal = lines.fold(BigDecimal.ZERO) { sum, l ->
            sum + l.asJsonObject["price"].asBigDecimal + l.asJsonObject.getAsJsonArray("additions").fold(BigDecimal.ZERO) { s, a -> s + a.asJsonObject["price"].asBigDecimal }
        }
        val subtotal = linesTotal + (if (delivery) area!!["cost"].asBigDecimal else BigDecimal.ZERO)
        val total = subtotal + (fees["fixed"]?.asBigDecimal ?: BigDecimal.ZERO) +
            subtotal.multiply(fees["percentage"]?.asBigDecimal ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
        val orders = data.getAsJsonArray("legacyOrders") ?: JsonArray().also { data.add("legacyOrders", it) }
        val next = (orders.mapNotNull { it.asJsonObject["orderId"]?.asString?.substringAfter("lo-")?.toIntOrNull() }.maxOrNull() ?: 99) + 1
        val clientId = v(20).ifEmpty { "client-$next" }
        val online = method !in OFFLINE
        orders.add(JsonObject().apply {
            addProperty("orderId", "lo-$next"); addProperty("orderNumber", "TK-$next"); addProperty("country", v(19))
            addProperty("email", v(10)); addProperty("clientId", clientId); addProperty("restaurantId", restaurant["id"].asString)
            addProperty("mode", if (delivery) "DELIVERY" else "PICKUP"); addProperty("street", v(5)); addProperty("postcode", v(7))
            addProperty("city", v(8)); addProperty("note", v(13)); addProperty("paymentMethod", method)
            addProperty("discount", "0.00"); addProperty("tip", "0.00"); addProperty("tipPolicy", restaurant["tipPolicy"]?.asString ?: "DIRECTLY_TO_COURIER")
            addProperty("date", System.currentTimeMillis()); add("lines", lines); addProperty("total", total.setScale(2).toPlainString())
            if (online) { addProperty("paymentId", "pay-$next"); addProperty("paymentStatus", "pending") }
        })
        // var31 1: the customer saves the online method's details (var27 the signed-in e-mail)
        if (online && v(31) == "1") RecurringPaymentsRoutes.save(data, v(27).ifEmpty { clientId }, method!!)
        val payment = if (online) "<pu>${server.url}legacy-payment/pay-$next</pu><ps>pay-$next</ps><ex>0</ex>" else ""
        return xml("<or><on>TK-$next</on><oi>lo-$next</oi><ci>$next</ci><cl>$clientId</cl>$payment</or>")
    }

    /**
     * var1 the method's status call, var2 the payment id (var3 a Google Pay token, which pays it at once): a paid
     * payment answers its order; otherwise the error code is the method times 100 plus the status (6 pending,
     * 5 cancelled, 1 failed).
     */
    private fun paymentStatus(data: JsonObject, values: List<String>): BackendServer.Reply {
        val (_, order) = payment(data, values.getOrNull(1).orEmpty()) ?: return error("404", "UNKNOWN_PAYMENT")
        val method = STATUS_METHODS.getValue(values.first())
        if (order["paymentMethod"].asInt != method) return error("404", "UNKNOWN_PAYMENT")
        if (method == 30 && order["paymentStatus"].asString == "pending" && !values.getOrNull(2).isNullOrBlank()) settle(data, order, true)
        return when (order["paymentStatus"].asString) {
            "paid" -> xml("<or><on>${order["orderNumber"].asString}</on><oi>${order["orderId"].asString}</oi>" +
                "<ci>${order["orderId"].asString.substringAfter("lo-")}</ci><cl>${order["clientId"].asString}</cl></or>")
            "pending" -> error("%d%02d".format(method, 6), "PAYMENT_PENDING")
            "cancelled" -> error("%d%02d".format(method, 5), "PAYMENT_CANCELLED")
            else -> error("%d%02d".format(method, 1), "PAYMENT_FAILED")
        }
    }

    /** Pays (or cancels) a pending payment; a method "legacyPayments.declined" names fails instead of paying. */
    private fun settle(data: JsonObject, order: JsonObject, pay: Boolean) {
        val declined = data.getAsJsonObject("legacyPayments")?.getAsJsonArray("declined")?.any { it.asInt == order["paymentMethod"].asInt } == true
        order.addProperty("paymentStatus", if (!pay) "cancelled" else if (declined) "failed" else "paid")
    }

    private fun payment(data: JsonObject, id: String) =
        data.getAsJsonArray("legacyOrders")?.map { it.asJsonObject }?.firstOrNull { it["paymentId"]?.asString == id }?.let { id to it }

    private fun error(code: String, message: String) =
        xml("<er><ec>$code</ec><em>$message</em></er>")

    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")
}
