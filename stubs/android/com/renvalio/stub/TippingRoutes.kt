// Stand-in for the older order flow's tipping: the CDN's tip payment methods, the web service methods that place a tip and read its invoice (placetippayment, gettippaymentstatus), and a payment provider's page for the tip, over the data file's "tipping" and "legacyOrders".
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.net.URLEncoder
import java.util.UUID

/**
 * A tip is an invoice (kept under tipping.invoices): paid at once with a Google Pay token, else open
 * until its payment page is answered (paid, cancelled or refused), as a provider's page would be. A
 * paid tip is added to its order's tip.
 */
object TippingRoutes {
    private val methods = setOf("placetippayment", "gettippaymentstatus")

    fun install(server: BackendServer) {
        server.route("GET", "/ws/[0-9.]+/tippingpaymentmethods/android/([0-9]+)") { call, match ->
            val tipping = tipping(server)
            val lastModified = tipping["lastModified"]?.asString.orEmpty()
            val list = tipping.getAsJsonObject("paymentMethods")?.getAsJsonArray(match.groupValues[1])
            when {
                list == null -> BackendServer.Reply(404, "", "text/xml")
                call.header("if-modified-since") == lastModified -> BackendServer.Reply(304, "", "text/xml")
                else -> xml("<tippingpaymentmethods><paymentmethods>${list.joinToString("") { method(it.asJsonObject) }}</paymentmethods></tippingpaymentmethods>")
                    .let { BackendServer.Reply(it.status, it.body, it.contentType, mapOf("Last-Modified" to lastModified)) }
            }
        }
        // Only this area's methods: any other call is left to the next route (LegacyOrderFlowRoutes).
        server.route("POST", "/ws/(phone|tablet)/?") { call, _ ->
            val values = LegacyOrderFlowRoutes.signedValues(server, call)?.takeIf { it.first() in methods } ?: return@route null
            if (values.first() == "placetippayment") place(server, values) else status(server, values)
        }
        server.route("GET", "/tip-payment/([^/]+)") { _, match ->
            val invoice = invoices(server).getAsJsonObject(match.groupValues[1]) ?: return@route BackendServer.Reply(404, "unknown invoice", "text/plain")
            BackendServer.Reply(200, "<html><body><p>Tip ${invoice["amount"].asString}</p><form method=\"post\">" +
                "<button name=\"result\" value=\"paid\">Pay</button><button name=\"result\" value=\"cancelled\">Cancel</button></form></body></html>", "text/html")
        }
        server.route("POST", "/tip-payment/([^/]+)") { call, match -> pay(server, match.groupValues[1], call.form()["result"].orEmpty()) }
    }

    private fun method(m: JsonObject) = "<paymentmethod><text>${m["text"].asString}</text><value>${m["value"].asString}</value><banks>" +
        (m.getAsJsonArray("banks") ?: JsonArray()).joinToString("") { "<bank><text>${it.asJsonObject["text"].asString}</text><value>${it.asJsonObject["value"].asString}</value></bank>" } +
        "</banks></paymentmethod>"

    /**
     * var2 order id (a placed order) or var3 order information (the order just sent), var4 amount, var5 payment
     * method, var6 iDEAL bank, var7 return URL, var8 e-mail, var9 token, var10 client id, var11 country, var12 Google Pay token.
     */
    private fun place(server: BackendServer, values: List<String>): BackendServer.Reply {
        val v = values.drop(1) + List(11) { "" }
        val (orderId, orderInformation, amountText, method, bank) = v
        val (returnUrl, email, token, clientId, country) = v.drop(5)
        val googlePayToken = v[10]
        val amount = amountText.toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO } ?: return error(400, "INVALID_AMOUNT")
        val paymentMethod = tipping(server).getAsJsonObject("paymentMethods")?.getAsJsonArray(country)?.map { it.asJsonObject }
            ?.firstOrNull { it["value"].asString == method } ?: return error(400, "UNKNOWN_PAYMENT_METHOD")
        val banks = paymentMethod.getAsJsonArray("banks")?.map { it.asJsonObject["value"].asString }.orEmpty()
        if (banks.isNotEmpty() && bank !in banks) return error(400, "UNKNOWN_BANK")
        if (orderId.isEmpty() && orderInformation.isEmpty()) return error(400, "UNKNOWN_ORDER")
        if (orderId.isNotEmpty()) {
            val signedIn = server.data.getAsJsonObject("legacyOrderFlow")?.getAsJsonArray("users")
                ?.any { it.asJsonObject["email"].asString == email && it.asJsonObject["token"].asString == token } == true
            server.data.getAsJsonArray("legacyOrders")?.map { it.asJsonObject }?.firstOrNull {
                it["orderId"].asString == orderId && it["country"].asString == country &&
                    ((signedIn && it["email"].asString == email) || (clientId.isNotEmpty() && it["clientId"].asString == clientId))
            } ?: return error(404, "UNKNOWN_ORDER")
        }
        val key = UUID.randomUUID().toString()
        invoices(server).add(key, JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("amount", amount.toPlainString())
            addProperty("returnUrl", returnUrl)
            addProperty("status", "open")
        })
        if (googlePayToken.isNotEmpty()) {
            pay(server, key, "paid")
            return xml("<tippayment><invoicekey>$key</invoicekey></tippayment>")
        }
        return xml("<tippayment><invoicekey>$key</invoicekey><paymenturl>${server.url}tip-payment/$key</paymenturl></tippayment>")
    }

    /** var2 invoice key, var3 the query its payment page returned with. */
    private fun status(server: BackendServer, values: List<String>): BackendServer.Reply {
        val invoice = invoices(server).getAsJsonObject(values.getOrNull(1).orEmpty()) ?: return error(404, "UNKNOWN_INVOICE")
        return xml("<tippaymentstatus><status>${invoice["status"].asString}</status></tippaymentstatus>")
    }

    /** The payment page's answer on an open invoice: it returns to the app's return URL with the provider's result code. */
    private fun pay(server: BackendServer, key: String, result: String): BackendServer.Reply {
        val invoice = invoices(server).getAsJsonObject(key) ?: return BackendServer.Reply(404, "unknown invoice", "text/plain")
        if (invoice["status"].asString == "open") {
            invoice.addProperty("status", when (result) { "paid" -> "paid"; "cancelled" -> "cancelled"; else -> "failed" })
            if (result == "paid") server.data.getAsJsonArray("legacyOrders")?.map { it.asJsonObject }
                ?.firstOrNull { it["orderId"].asString == invoice["orderId"].asString }
                ?.let { it.addProperty("tip", (it["tip"].asBigDecimal + invoice["amount"].asBigDecimal).toPlainString()) }
        }
        val code = when (invoice["status"].asString) { "paid" -> "authorised"; "cancelled" -> "cancelled"; else -> "refused" }
        val returnUrl = invoice["returnUrl"].asString
        val location = returnUrl + (if ('?' in returnUrl) "&" else "?") + "resultCode=$code&invoice=" + URLEncoder.encode(key, "UTF-8")
        return BackendServer.Reply(302, "", "text/plain", mapOf("Location" to location))
    }

    private fun tipping(server: BackendServer): JsonObject =
        server.data.getAsJsonObject("tipping") ?: JsonObject().also { server.data.add("tipping", it) }

    private fun invoices(server: BackendServer): JsonObject =
        tipping(server).getAsJsonObject("invoices") ?: JsonObject().also { tipping(server).add("invoices", it) }

    private fun error(code: Int, message: String) =
        xml("<error><errorCode>$code</errorCode><errorMessage>$message</errorMessage></error>")

    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")
}
