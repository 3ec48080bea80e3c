// Stand-in for the older order flow's account calls on its XML web service (user info, allowances, legal pages, iDEAL banks, login, registration, newsletter), over the data file's "legacyAccounts".
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.MessageDigest

/**
 * Answers the web service's form POSTs (var1 the method, var0 the md5 signature of the values and a
 * device credential) whose method is an account call; others, and unsigned calls, are left to
 * [LegacyOrderFlowRoutes].
 */
object LegacyAccountRoutes {
    fun install(server: BackendServer) {
        server.route("POST", "/ws/(phone|tablet)/?") { call, _ ->
            val data = server.data.getAsJsonObject("legacyAccounts") ?: JsonObject()
            val form = call.form()
            val values = generateSequence(1) { it + 1 }.map { form["var$it"] }.takeWhile { it != null }.map { it!! }.toList()
            val flow = server.data.getAsJsonObject("legacyOrderFlow") ?: JsonObject()
            val credentials = flow.getAsJsonObject("credentials")?.entrySet().orEmpty()
            if (credentials.none { md5(values.joinToString("") + it.value.asString) == form["var0"] }) return@route null
            synchronized(data) { answer(data, flow, values) }
        }
    }

    private fun answer(data: JsonObject, flow: JsonObject, values: List<String>): BackendServer.Reply? = when (values.firstOrNull()) {
        "getuserinfo" -> signedIn(data, values)?.let(::userInfo) ?: error(401, "NOT_LOGGED_IN")
        "getallowance" -> signedIn(data, values)?.let(::allowances) ?: error(401, "NOT_LOGGED_IN")
        "getlegalurls" -> legalUrls(data, values.getOrNull(1).orEmpty())
        "getidealbanks" -> idealBanks(data, flow, values.getOrNull(1).orEmpty())
        else -> null
    }

    /** var2 e-mail and var3 token of a user of the data file. */
    private fun signedIn(data: JsonObject, values: List<String>): JsonObject? = users(data)
        .firstOrNull { it["email"].asString.equals(values.getOrNull(1), ignoreCase = true) && it["token"].asString == values.getOrNull(2) }

    private fun users(data: JsonObject): List<JsonObject> = (data.getAsJsonArray("users") ?: JsonArray().also { data.add("users", it) }).map { it.asJsonObject }

    /** The user's saved addresses and allowances; addresses carry their country, the app keeps the ones of its country. */
    private fun userInfo(user: JsonObject): BackendServer.Reply {
        val addresses = user.getAsJsonArray("addresses").joinToString("") {
            val a = it.asJsonObject
            "<address>" + listOf("id" to "id", "street" to "street", "housenumber" to "houseNumber", "postcode" to "postcode",
                "city" to "city", "country" to "country", "lat" to "lat", "lng" to "lng")
                .filter { (_, key) -> a.has(key) }.joinToString("") { (tag, key) -> "<$tag>${a[key].asString}</$tag>" } + "</address>"
        }
        val allowances = user.getAsJsonArray("allowances").joinToString("") {
            val a = it.asJsonObject
            "<allowance><id>${a["id"].asString}</id><amount>${a["amount"].asString}</amount><available>${a["available"].asBoolean}</available></allowance>"
        }
        return xml("<userinfo><addresses>$addresses</addresses><takeawaypay>$allowances</takeawaypay></userinfo>")
    }

    private fun allowances(user: JsonObject): BackendServer.Reply = xml("<allowances><items>" + user.getAsJsonArray("allowances").joinToString("") {
        val a = it.asJsonObject
        "<allowance><id>${a["id"].asString}</id><company>${a["company"].asString}</company><amount>${a["amount"].asString}</amount>" +
            "<budget>${a["budget"].asString}</budget><available>${a["available"].asBoolean}</available><resetdate>${a["resetDate"].asString}</resetdate></allowance>"
    } + "</items></allowances>")

    /** var2 the country's ISO code: its legal pages by legal type number. */
    private fun legalUrls(data: JsonObject, iso: String): BackendServer.Reply {
        val urls = data.getAsJsonObject("legalUrls")?.getAsJsonObject(iso) ?: return error(404, "UNKNOWN_COUNTRY")
        return xml("<legalurls><urls>" + urls.entrySet().joinToString("") { (type, url) -> "<legal><type>$type</type><url>${url.asString}</url></legal>" } + "</urls></legalurls>")
    }

    /** var2 a restaurant id: the iDEAL banks, for a restaurant the order-flow data file knows. */
    private fun idealBanks(data: JsonObject, flow: JsonObject, restaurantId: String): BackendServer.Reply {
        val restaurants = flow.getAsJsonArray("restaurants")?.map { it.asJsonObject["id"].asString }.orEmpty()
        if (restaurantId !in restaurants) return error(404, "UNKNOWN_RESTAURANT")
        return xml("<idealbanks><banks>" + data.getAsJsonArray("idealBanks").joinToString("") {
            "<bank><id>${it.asJsonObject["id"].asString}</id><name>${it.asJsonObject["name"].asString}</name></bank>"
        } + "</banks></idealbanks>")
    }

    private fun error(code: Int, message: String) = xml("<error><errorCode>$code</errorCode><errorMessage>$message</errorMessage></error>")

    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
