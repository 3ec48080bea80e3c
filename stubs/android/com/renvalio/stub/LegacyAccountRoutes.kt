// Stand-in for the older order flow's account calls on its XML web service (user info, allowances, legal pages, iDEAL banks, login, registration, newsletter), over the data file's "legacyAccounts".
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Answers the web service's form POSTs (var1 the method, var0 the md5 signature of the values and a
 * device credential) whose method is an account call; others, and unsigned calls, are left to
 * [LegacyOrderFlowRoutes].
 */
object LegacyAccountRoutes {
    fun install(server: BackendServer) {
        server.route("POST", "/ws/(phone|tablet)/?") { call, _ ->
            val data = server.data.getAsJsonObject("legacyAccounts") ?: JsonObject()
            val values = LegacyOrderFlowRoutes.signedValues(server, call) ?: return@route null
            val flow = server.data.getAsJsonObject("legacyOrderFlow") ?: JsonObject()
            synchronized(data) { answer(data, flow, values) }
        }
    }

    private fun answer(data: JsonObject, flow: JsonObject, values: List<String>): BackendServer.Reply? = when (values.firstOrNull()) {
        "getuserinfo" -> signedIn(data, values)?.let(::userInfo) ?: error(401, "NOT_LOGGED_IN")
        "getallowance" -> signedIn(data, values)?.let(::allowances) ?: error(401, "NOT_LOGGED_IN")
        "getlegalurls" -> legalUrls(data, values.getOrNull(1).orEmpty())
        "getidealbanks" -> idealBanks(data, flow, values.getOrNull(1).orEmpty())
        "getfeatureurls" -> data.getAsJsonObject("featureUrls")?.getAsJsonObject(values.getOrNull(1).orEmpty())?.let { urls ->
            xml("<featureurls><features>" + urls.entrySet().joinToString("") { (name, url) -> "<feature><name>$name</name><url>${url.asString}</url></feature>" } + "</features></featureurls>")
        } ?: error(404, "UNKNOWN_COUNTRY")
        "getnewsletter", "setnewsletter" -> newsletter(data, values)
        "login" -> login(data, values)
        "register" -> register(data, values)
        "resendverification" -> users(data).firstOrNull { it["email"].asString.equals(values.getOrNull(1), ignoreCase = true) }
            ?.let { xml("<verification><email>${it["email"].asString}</email><message>Verification e-mail sent</message></verification>") }
            ?: error(404, "UNKNOWN_ACCOUNT")
        else -> null
    }

    /**
     * var2 e-mail, var4 a restaurant's store id (empty for the site's own newsletter), var5 on
     * setnewsletter the new flags: an address without an account is kept too (anonymous).
     */
    private fun newsletter(data: JsonObject, values: List<String>): BackendServer.Reply {
        val email = values.getOrNull(1).orEmpty()
        if (!email.contains('@')) return error(400, "INVALID_EMAIL")
        val user = users(data).firstOrNull { it["email"].asString.equals(email, ignoreCase = true) }
        val anonymous = data.getAsJsonObject("anonymousNewsletters") ?: JsonObject().also { data.add("anonymousNewsletters", it) }
        if (values[0] == "setnewsletter") {
            val value = values.getOrNull(4)?.toIntOrNull()?.takeIf { it in 0..3 } ?: return error(400, "INVALID_VALUE")
            if (user != null) user.addProperty("newsletter", value) else anonymous.addProperty(email.lowercase(), value)
        }
        val value = user?.get("newsletter")?.asInt ?: anonymous[email.lowercase()]?.asInt ?: 0
        return xml("<newsletter><value>$value</value><anonymous>${user == null}</anonymous></newsletter>")
    }

    /** var2 e-mail, var3 password: the account with its token and addresses; an unverified account cannot log in yet. */
    private fun login(data: JsonObject, values: List<String>): BackendServer.Reply {
        val user = users(data).firstOrNull { it["email"].asString.equals(values.getOrNull(1), ignoreCase = true) && it["password"].asString == values.getOrNull(2) }
            ?: return error(401, "INVALID_CREDENTIALS")
        if (!user["verified"].asBoolean) return error(403, "ACCOUNT_NOT_VERIFIED")
        val addresses = userInfo(user).body.substringAfter("<addresses>").substringBefore("</addresses>")
        return xml("<login><id>${user["email"].asString.hashCode().toUInt()}</id><firstname>${user["firstName"].asString}</firstname>" +
            "<lastname>${user["lastName"].asString}</lastname><email>${user["email"].asString}</email><phone>${user["phone"].asString}</phone>" +
            "<token>${user["token"].asString}</token><addresses>$addresses</addresses></login>")
    }

    /** var2 name, var3 e-mail, var4 password: a new account, which can log in at once, unless the address has one. */
    private fun register(data: JsonObject, values: List<String>): BackendServer.Reply {
        val email = values.getOrNull(2).orEmpty()
        if (!email.contains('@') || values.getOrNull(3).isNullOrEmpty()) return error(400, "INVALID_INPUT")
        if (users(data).any { it["email"].asString.equals(email, ignoreCase = true) }) return error(409, "EMAIL_IN_USE")
        val name = values.getOrNull(1).orEmpty()
        data.getAsJsonArray("users").add(JsonObject().apply {
            addProperty("email", email); addProperty("password", values[3]); addProperty("token", "token-" + LegacyOrderFlowRoutes.md5(email).take(12))
            addProperty("firstName", name.substringBefore(' ')); addProperty("lastName", name.substringAfter(' ', "")); addProperty("phone", "")
            addProperty("verified", true); addProperty("newsletter", 0); add("addresses", JsonArray()); add("allowances", JsonArray())
        })
        return xml("<registration><email>$email</email><verificationrequired>false</verificationrequired></registration>")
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

}
