// Stand-in for the older flow's BFF: its token refresh, the restaurant extras it serves (hygiene ratings) and the support assistant's contact reasons, over the data file's "bffTokens", "restaurantExtras" and "assistant".
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.MessageDigest

/**
 * An access token is `user.expiry.signature` (expiry in epoch seconds, signature the SHA-256 of user and
 * expiry with the data's secret). A refresh token the data knows gives a new access token valid for an hour
 * and a new refresh token in its place; a call carrying an invalid or expired access token gets 401.
 */
object BffRoutes {
    private const val TOKEN_SECONDS = 3600L

    fun install(server: BackendServer) {
        server.route("POST", "/user/jwt_refresh") { call, _ -> refresh(tokens(server), call.form()) }
        server.route("GET", "/restaurants/([^/]+)/hygiene-rating") { call, match ->
            if (!authorized(tokens(server), call)) return@route BackendServer.Reply(401, """{"error":"TOKEN_INVALID"}""")
            val rating = server.data.getAsJsonObject("restaurantExtras")?.getAsJsonObject("hygieneRatings")
                ?.getAsJsonObject(match.groupValues[1])
            if (rating == null || call.query["country"] != "DK") BackendServer.Reply(404, """{"error":"NO_RATING"}""")
            else BackendServer.Reply(200, rating.toString())
        }
        server.route("POST", "/assistant/api/contact-reasons") { call, _ -> contactReasons(server.data, call.json()) }
    }

    /**
     * The assistant's content for an order of a restaurant (404 to a restaurant the older flow's data does not know): the
     * welcome texts and the data's reasons that fit the order's mode (a reason with `modes` needs a known order of that
     * restaurant in one of them). A reason's actions keep their order, the first primary; calling the restaurant needs its
     * phone number (its imprint's), and a reason left without actions is left out.
     */
    private fun contactReasons(data: JsonObject, body: JsonObject): BackendServer.Reply {
        val restaurantId = body["restaurantId"]?.asString.orEmpty()
        val orderNumber = body["orderId"]?.asString.orEmpty()
        val restaurant = data.getAsJsonObject("legacyOrderFlow")?.getAsJsonArray("restaurants")?.map { it.asJsonObject }
            ?.firstOrNull { it["id"].asString == restaurantId } ?: return BackendServer.Reply(404, """{"error":"UNKNOWN_RESTAURANT"}""")
        val phone = data.getAsJsonObject("restaurantExtras")?.getAsJsonObject("impressum")?.getAsJsonObject(restaurantId)?.get("phone")?.asString
        val mode = data.getAsJsonArray("legacyOrders")?.map { it.asJsonObject }
            ?.firstOrNull { it["orderNumber"].asString == orderNumber && it["restaurantId"].asString == restaurantId }?.get("mode")?.asString
        val assistant = data.getAsJsonObject("assistant")
        val customer = body["customerName"]?.asString?.substringBefore(' ')?.ifBlank { null } ?: assistant["guest"].asString
        fun String.filled() = replace("{customer}", customer).replace("{order}", orderNumber).replace("{restaurant}", restaurant["name"].asString)
        val reasons = JsonArray()
        for (reason in assistant.getAsJsonArray("reasons").map { it.asJsonObject }) {
            if (reason.has("modes") && reason.getAsJsonArray("modes").none { it.asString == mode }) continue
            val actions = JsonArray()
            reason.getAsJsonArray("actions").map { it.asJsonObject }.filter { it["name"].asString != "CALL-THE-RESTAURANT" || phone != null }
                .forEach { action ->
                    actions.add(JsonObject().apply {
                        addProperty("title", action["title"].asString.filled())
                        addProperty("name", action["name"].asString)
                        addProperty("type", if (actions.isEmpty) "Primary" else "Secondary")
                        action["description"]?.let { addProperty("description", it.asString.filled()) }
                        if (action["name"].asString == "CALL-THE-RESTAURANT") addProperty("restaurantPhoneNumber", phone)
                    })
                }
            if (actions.isEmpty) continue
            reasons.add(JsonObject().apply {
                addProperty("name", reason["name"].asString)
                addProperty("defaultTitle", reason["title"].asString.filled())
                addProperty("defaultDescription", reason["description"].asString.filled())
                reason["footer"]?.let { addProperty("defaultFooterDescription", it.asString.filled()) }
                add("actions", actions)
            })
        }
        val welcome = assistant.getAsJsonObject("welcome")
        return BackendServer.Reply(200, JsonObject().apply {
            add("welcomeContent", JsonObject().apply {
                addProperty("title", welcome["title"].asString.filled())
                addProperty("description", welcome["description"].asString.filled())
            })
            add("contactReasons", reasons)
        }.toString())
    }

    private fun tokens(server: BackendServer): JsonObject =
        server.data.getAsJsonObject("bffTokens") ?: JsonObject().also { server.data.add("bffTokens", it) }

    private fun refresh(tokens: JsonObject, form: Map<String, String>): BackendServer.Reply {
        val refreshTokens = tokens.getAsJsonObject("refreshTokens") ?: JsonObject()
        val old = form["refreshToken"].orEmpty()
        val user = refreshTokens[old]?.asString ?: return BackendServer.Reply(401, """{"error":"REFRESH_TOKEN_INVALID"}""")
        val expiry = System.currentTimeMillis() / 1000 + TOKEN_SECONDS
        val access = "$user.$expiry.${sign(tokens, "$user.$expiry")}"
        val renewed = "r-" + sign(tokens, "$old.$expiry").take(16)
        synchronized(refreshTokens) {
            refreshTokens.remove(old)
            refreshTokens.addProperty(renewed, user)
        }
        return BackendServer.Reply(200, mapOf("accessToken" to access, "refreshToken" to renewed))
    }

    /** A call without a bearer token is anonymous and passes; one with a token passes only while it is valid. */
    private fun authorized(tokens: JsonObject, call: BackendServer.Call): Boolean {
        val token = call.header("Authorization")?.removePrefix("Bearer ") ?: return true
        val parts = token.split('.')
        if (parts.size < 3) return false
        val signed = token.substringBeforeLast('.')
        val expiry = parts[parts.size - 2].toLongOrNull() ?: return false
        return sign(tokens, signed) == parts.last() && expiry > System.currentTimeMillis() / 1000
    }

    private fun sign(tokens: JsonObject, value: String): String =
        MessageDigest.getInstance("SHA-256").digest("$value.${tokens["secret"]?.asString.orEmpty()}".toByteArray())
            .joinToString("") { "%02x".format(it) }
}
