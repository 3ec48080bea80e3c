// Stand-in for the older flow's BFF: its token refresh and the restaurant extras it serves (hygiene ratings), over the data file's "bffTokens" and "restaurantExtras".
package com.renvalio.stub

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
