// Stand-in for the older order flow's XML web service (one form-POST endpoint whose var1 names the method) and its CDN's configuration, over the data file's "legacyOrderFlow".
package com.renvalio.stub

import com.google.gson.JsonObject
import java.security.MessageDigest

/**
 * Each request posts var1..varN (var1 the method) signed in var0 with the md5 of the values and a
 * device credential of the data file; an unsigned or unknown request gets the service's error answer.
 */
object LegacyOrderFlowRoutes {
    fun install(server: BackendServer) {
        server.route("GET", "/ws/[0-9.]+/getcountriesdata/([a-z]+)") { call, match ->
            configuration(server.data.getAsJsonObject("legacyOrderFlow") ?: JsonObject(), call, match.groupValues[1])
        }
        server.route("GET", "/ws/[0-9.]+/getrestaurantdata/([^/]+)/([a-z]+)") { _, match ->
            restaurant(server, match.groupValues[1])
        }
        server.route("POST", "/ws/(phone|tablet)/?") { call, _ ->
            val data = server.data.getAsJsonObject("legacyOrderFlow") ?: JsonObject()
            val values = signedValues(server, call)
            when {
                values == null -> error(403, "INVALID_CHECKSUM")
                values.first() == "getloyaltypoints" -> loyaltyPoints(data, values)
                else -> LegacyOrderRoutes.answer(server, values) ?: OrderHistoryRoutes.answer(server, values)
                    ?: LegacyCheckoutRoutes.answer(server, values) ?: RecurringPaymentsRoutes.answer(server, values) ?: error(400, "UNKNOWN_METHOD")
            }
        }
    }

    /**
     * The CDN's configuration in a language it has: the countries and the other sites; a request
     * carrying the configuration's Last-Modified date gets 304.
     */
    private fun configuration(data: JsonObject, call: BackendServer.Call, language: String): BackendServer.Reply {
        val configuration = data.getAsJsonObject("configuration") ?: JsonObject()
        val lastModified = configuration["lastModified"]?.asString.orEmpty()
        if (configuration.getAsJsonArray("languages")?.none { it.asString == language } != false) return BackendServer.Reply(404, "", "text/xml")
        if (call.header("if-modified-since") == lastModified) return BackendServer.Reply(304, "", "text/xml")
        val countries = data.getAsJsonArray("countries")?.joinToString("") {
            val c = it.asJsonObject
            "<country><isocode>${c["isoCode"].asString}</isocode><internalcode>${c["internalCode"].asString}</internalcode>" +
                "<sitecode>${c["sitecode"].asInt}</sitecode><pickup>${c["pickup"].asBoolean}</pickup>" +
                "<defaultlanguage>${c["defaultLanguage"].asString}</defaultlanguage><supportemail>${c["supportEmail"].asString}</supportemail>" +
                "<loyaltyshop>${c["loyaltyShop"].asInt}</loyaltyshop><loyaltyshopname>${c["loyaltyShopName"].asString}</loyaltyshopname>" +
                listOf("postcodeRegex", "lenientPostcodeRegex", "parentPostcodeRegex").filter { c.has(it) }
                    .joinToString("") { "<${it.lowercase()}>${c[it].asString}</${it.lowercase()}>" } +
                (c.getAsJsonArray("recurringPayments")?.let { ids -> "<recurringpayments>${ids.joinToString("") { "<id>${it.asInt}</id>" }}</recurringpayments>" } ?: "") + "</country>"
        }.orEmpty()
        val sites = data.getAsJsonArray("otherSites")?.joinToString("") {
            "<site><countrycode>${it.asJsonObject["countryCode"].asString}</countrycode><url>${it.asJsonObject["url"].asString}</url></site>"
        }.orEmpty()
        return xml("<config><countries>$countries</countries><othersites>$sites</othersites></config>").let {
            BackendServer.Reply(it.status, it.body, it.contentType, mapOf("Last-Modified" to lastModified))
        }
    }

    /** A restaurant's data: its delivery areas with their minimum and cost, its opening times per mode and weekday, and its menu card. */
    private fun restaurant(server: BackendServer, id: String): BackendServer.Reply {
        val data = server.data.getAsJsonObject("legacyOrderFlow") ?: JsonObject()
        val r = data.getAsJsonArray("restaurants")?.map { it.asJsonObject }?.firstOrNull { it["id"].asString == id }
            ?: return error(404, "UNKNOWN_RESTAURANT")
        val areas = r.getAsJsonArray("deliveryAreas").joinToString("") {
            val a = it.asJsonObject
            "<area><id>${a["id"].asString}</id><minimum>${a["minimum"].asString}</minimum><cost>${a["cost"].asString}</cost></area>"
        }
        val times = r.getAsJsonObject("openingTimes").entrySet().joinToString("") { (mode, openings) ->
            openings.asJsonArray.joinToString("") {
                val o = it.asJsonObject
                o["days"].asJsonArray.joinToString("") { day ->
                    "<time><mode>$mode</mode><day>${day.asInt}</day><start>${o["start"].asString}</start><end>${o["end"].asString}</end></time>"
                }
            }
        }
        // The address in parts from the restaurant list's data; a restaurant it lacks keeps its one-line address as the street.
        val place = server.data.getAsJsonObject("legacyRestaurantList")?.getAsJsonObject(id)
        val address = listOf("street" to (place?.get("street") ?: r["address"]), "postcode" to place?.get("postcode"), "city" to place?.get("city"),
            "lat" to place?.get("lat"), "lng" to place?.get("lng")).filter { it.second != null }.joinToString("") { (tag, v) -> "<$tag>${v!!.asString}</$tag>" }
        return xml("<menu><restaurant><id>$id</id><name>${r["name"].asString}</name><address>$address</address>" +
            "<ordermode>${r["orderMode"].asInt}</ordermode><tipping>${r["tipping"]?.asBoolean == true}</tipping>" +
            "<tippolicy>${r["tipPolicy"]?.asString ?: "DIRECTLY_TO_COURIER"}</tippolicy><productnotes>${r["productNotes"]?.asBoolean == true}</productnotes><deliveryareas>$areas</deliveryareas><openingtimes>$times</openingtimes>" +
            LegacyCheckoutRoutes.paymentMethods(server.data, id) + "</restaurant>" +
            LegacyMenuRoutes.card(server.data, id) + "</menu>")
    }

    /** var2 e-mail, var3 token, var4 country internal code: the points of the user the token signs in, where the country has a shop. */
    private fun loyaltyPoints(data: JsonObject, values: List<String>): BackendServer.Reply {
        val country = data.getAsJsonArray("countries")?.map { it.asJsonObject }
            ?.firstOrNull { it["internalCode"].asString == values.getOrNull(3) } ?: return error(404, "UNKNOWN_COUNTRY")
        val user = data.getAsJsonArray("users")?.map { it.asJsonObject }
            ?.firstOrNull { it["email"].asString == values.getOrNull(1) && it["token"].asString == values.getOrNull(2) }
        val available = (country["loyaltyShop"]?.asInt ?: 0) > 0 && user != null
        val points = if (available) "<points>${user!!["loyaltyPoints"].asInt}</points>" else ""
        val url = country["loyaltyShopUrl"]?.asString?.takeIf { available }?.let { "<url>$it</url>" }.orEmpty()
        return xml("<loyaltypoints><available>$available</available>$points$url</loyaltypoints>")
    }

    private fun error(code: Int, message: String) =
        xml("<error><errorCode>$code</errorCode><errorMessage>$message</errorMessage></error>")

    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")

    /** The values var1..varN of a web service POST when var0 signs them with one of the data file's device credentials, else null. */
    internal fun signedValues(server: BackendServer, call: BackendServer.Call): List<String>? {
        val form = call.form()
        val values = generateSequence(1) { it + 1 }.map { form["var$it"] }.takeWhile { it != null }.map { it!! }.toList()
        val credentials = server.data.getAsJsonObject("legacyOrderFlow")?.getAsJsonObject("credentials")?.entrySet().orEmpty()
        return values.takeIf { credentials.any { md5(values.joinToString("") + it.value.asString) == form["var0"] } }
    }

    internal fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
