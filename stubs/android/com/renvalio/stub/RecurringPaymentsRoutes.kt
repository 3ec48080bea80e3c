// Stand-in for the older order flow's saved ("recurring") payment details: the web service's recurringpayments method over the data file's "legacyRecurringPayments" (the methods each customer saved, by e-mail or client id); LegacyOrderFlowRoutes hands it on, and LegacyCheckoutRoutes saves the method of an order that asks to.
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object RecurringPaymentsRoutes {
    /**
     * var2 `get` or `delete`, var3 the payment method, var4 the client id of a signed-out customer, var5 the e-mail and
     * var6 the token of a signed-in one, var8 the country's internal code: `get` lists the customer's saved methods that
     * the country keeps (its configuration's recurringPayments), `delete` forgets the method's details; a token that
     * signs no one in and an unknown country are refused.
     */
    fun answer(server: BackendServer, values: List<String>): BackendServer.Reply? {
        if (values.first() != "recurringpayments") return null
        fun v(n: Int) = values.getOrNull(n - 1).orEmpty()
        val flow = server.data.getAsJsonObject("legacyOrderFlow") ?: JsonObject()
        val country = flow.getAsJsonArray("countries")?.map { it.asJsonObject }?.firstOrNull { it["internalCode"].asString == v(8) }
            ?: return error("404", "UNKNOWN_COUNTRY")
        val owner = if (v(5).isEmpty()) v(4) else v(5).takeIf {
            flow.getAsJsonArray("users")?.any { u -> u.asJsonObject["email"].asString == v(5) && u.asJsonObject["token"].asString == v(6) } == true
        } ?: return error("401", "NOT_SIGNED_IN")
        val saved = methods(server.data, owner)
        return when (v(2)) {
            "get" -> {
                val kept = country.getAsJsonArray("recurringPayments")?.map { it.asInt }.orEmpty()
                xml("<rc>" + saved.map { it.asInt }.filter { it in kept }.joinToString("") { "<pm>$it</pm>" } + "</rc>")
            }
            "delete" -> {
                saved.removeAll { it.asInt == v(3).toIntOrNull() }
                xml("<rc></rc>")
            }
            else -> error("400", "UNKNOWN_ACTION")
        }
    }

    /** Keeps [method] among the saved methods of [owner] (an order's e-mail when signed in, else its client id). */
    fun save(data: JsonObject, owner: String, method: Int) {
        methods(data, owner).takeIf { saved -> saved.none { it.asInt == method } }?.add(JsonPrimitive(method))
    }

    /** The methods [owner] (an e-mail or a client id) saved, kept in the data as they change. */
    private fun methods(data: JsonObject, owner: String): MutableList<JsonElement> {
        val all = data.getAsJsonObject("legacyRecurringPayments") ?: JsonObject().also { data.add("legacyRecurringPayments", it) }
        return (all.getAsJsonArray(owner) ?: JsonArray().also { if (owner.isNotEmpty()) all.add(owner, it) }).asList()
    }

    private fun error(code: String, message: String) = xml("<er><ec>$code</ec><em>$message</em></er>")

    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")
}
