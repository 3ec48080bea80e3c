// Stand-in routes of the account, authentication and authorization services: accounts, passwords, tokens, password resets and MFA codes, kept in the data file's "accounts".
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/**
 * State under data.accounts: "consumers" (email, password, firstName, lastName, marketing, mfa),
 * "tokens" (access token -> email), "refreshTokens", "resets" (token -> email, expiresAt millis),
 * "mfa" (mfa token -> email, code) and "breachedPasswords". A reset token or MFA code is "sent" by
 * being stored here, where a test or the person at the start command reads it.
 */
object AccountRoutes {
    private const val TOKEN_LIFETIME_SECONDS = 3600
    private const val RESET_LIFETIME_MILLIS = 60 * 60 * 1000L

    fun install(server: BackendServer) {
        val state = server.data.getAsJsonObject("accounts") ?: JsonObject().also { server.data.add("accounts", it) }
        listOf("consumers", "breachedPasswords").forEach { if (!state.has(it)) state.add(it, JsonArray()) }
        listOf("tokens", "refreshTokens", "resets", "mfa").forEach { if (!state.has(it)) state.add(it, JsonObject()) }
        val consumers = state.getAsJsonArray("consumers")

        fun find(email: String?) = consumers.map { it.asJsonObject }
            .firstOrNull { it.get("email").asString.equals(email?.trim(), ignoreCase = true) }
        fun error(status: Int, code: String, description: String) =
            BackendServer.Reply(status, mapOf("error" to code, "error_description" to description, "errors" to listOf(mapOf("errorCode" to code, "description" to description))))
        fun issueTokens(email: String): BackendServer.Reply {
            val access = UUID.randomUUID().toString()
            val refresh = UUID.randomUUID().toString()
            state.getAsJsonObject("tokens").addProperty(access, email)
            state.getAsJsonObject("refreshTokens").addProperty(refresh, email)
            // The reply gives expires_in as an hour, but bearer() accepts any token still stored
            // in "tokens" and checks no time, so in this stub an access token keeps working until
            // its account is deleted, unlike a token server that enforces the lifetime it reports.
            return BackendServer.Reply(200, mapOf("access_token" to access, "refresh_token" to refresh, "expires_in" to TOKEN_LIFETIME_SECONDS, "token_type" to "Bearer"))
        }
        fun bearer(call: BackendServer.Call) = call.header("Authorization")?.removePrefix("Bearer ")
            ?.let { state.getAsJsonObject("tokens").get(it)?.asString }
        fun breached(password: String) = state.getAsJsonArray("breachedPasswords").any { it.asString == password }

        // Create an account (or a guest account, without a password).
        server.route("POST", "/consumers/[^/]+") { call, _ ->
            val body = call.json()
            val email = body.get("emailAddress")?.asString.orEmpty().trim()
            val password = body.get("password")?.asString
            val guest = body.get("registrationSource")?.asString == "Guest"
            when {
                !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> error(400, "InvalidEmail", "The e-mail address is not valid")
                !guest && password.isNullOrBlank() -> error(400, "InvalidPassword", "A password is required")
                !guest && breached(password!!) -> error(400, "BreachedPassword", "This password has appeared in a data breach")
                find(email)?.takeIf { it.get("password") != null } != null -> error(409, "UserAlreadyExists", "An account with this e-mail already exists")
                else -> {
                    find(email)?.let { consumers.remove(it) }
                    val consumer = JsonObject().apply {
                        addProperty("id", UUID.randomUUID().toString())
                        addProperty("email", email)
                        password?.takeUnless { guest }?.let { addProperty("password", it) }
                        addProperty("firstName", body.get("firstName")?.asString.orEmpty())
                        addProperty("lastName", body.get("lastName")?.asString.orEmpty())
                        addProperty("marketing", body.get("marketingOptIn")?.asBoolean ?: false)
                        addProperty("mfa", false)
                    }
                    consumers.add(consumer)
                    BackendServer.Reply(201, mapOf("consumerId" to consumer.get("id").asString, "emailAddress" to email,
                        "firstName" to consumer.get("firstName").asString, "lastName" to consumer.get("lastName").asString))
                }
            }
        }
        // Delete the signed-in account; its tokens stop working.
        server.route("DELETE", "/consumers/[^/]+/me") { call, _ ->
            val email = bearer(call) ?: return@route error(401, "Unauthorized", "Sign in first")
            find(email)?.let { consumers.remove(it) }
            listOf("tokens", "refreshTokens").forEach { key ->
                val tokens = state.getAsJsonObject(key)
                tokens.entrySet().filter { it.value.asString == email }.map { it.key }.forEach(tokens::remove)
            }
            BackendServer.Reply(204, "")
        }
        // Change the signed-in account's password: the current one must match, the new one not be breached.
        server.route("POST", "/consumer/me/changepassword") { call, _ ->
            val consumer = bearer(call)?.let(::find) ?: return@route error(401, "Unauthorized", "Sign in first")
            val body = call.json()
            val newPassword = body.get("newPassword")?.asString.orEmpty()
            when {
                consumer.get("password")?.asString != body.get("currentPassword")?.asString -> error(403, "IncorrectPassword", "The current password is wrong")
                newPassword.isBlank() -> error(400, "InvalidPassword", "A password is required")
                breached(newPassword) -> error(400, "BreachedPassword", "This password has appeared in a data breach")
                else -> {
                    consumer.addProperty("password", newPassword)
                    BackendServer.Reply(204, "")
                }
            }
        }
        // Ask for a reset e-mail: a token is issued for a known account.
        server.route("POST", "/consumers/[^/]+/password-resets") { call, _ ->
            val consumer = find(call.json().get("emailAddress")?.asString)
                ?: return@route error(404, "UserNotFound", "There is no account with this e-mail")
            state.getAsJsonObject("resets").add(UUID.randomUUID().toString(), JsonObject().apply {
                addProperty("email", consumer.get("email").asString)
                addProperty("expiresAt", System.currentTimeMillis() + RESET_LIFETIME_MILLIS)
            })
            BackendServer.Reply(204, "")
        }
        fun reset(token: String) = state.getAsJsonObject("resets").getAsJsonObject(token)
        server.route("GET", "/consumers/[^/]+/password-resets/([^/]+)") { _, match ->
            val reset = reset(match.groupValues[1]) ?: return@route error(404, "ResetTokenNotFound", "Unknown reset link")
            if (reset.get("expiresAt").asLong < System.currentTimeMillis()) error(410, "ResetTokenExpired", "The reset link has expired")
            else BackendServer.Reply(200, mapOf("emailAddress" to reset.get("email").asString, "status" to "Active"))
        }
        // Honour a reset token: set the new password, the token is used up.
        server.route("PUT", "/consumers/[^/]+/password-resets/([^/]+)") { call, match ->
            val token = match.groupValues[1]
            val reset = reset(token) ?: return@route error(404, "ResetTokenNotFound", "Unknown reset link")
            val password = call.json().get("password")?.asString.orEmpty()
            when {
                reset.get("expiresAt").asLong < System.currentTimeMillis() -> error(410, "ResetTokenExpired", "The reset link has expired")
                password.isBlank() -> error(400, "InvalidPassword", "A password is required")
                breached(password) -> error(400, "BreachedPassword", "This password has appeared in a data breach")
                else -> {
                    find(reset.get("email").asString)?.addProperty("password", password)
                    state.getAsJsonObject("resets").remove(token)
                    BackendServer.Reply(204, "")
                }
            }
        }
        // Token endpoint: password grant (with MFA where the account asks for it), MFA code grant, refresh grant.
        val token: (BackendServer.Call, MatchResult) -> BackendServer.Reply = { call, _ ->
            val form = call.form()
            when (form["grant_type"]) {
                "password" -> {
                    val consumer = find(form["username"])
                    when {
                        consumer?.get("password")?.asString != form["password"] || form["password"].isNullOrEmpty() ->
                            error(400, "invalid_grant", "The e-mail or password is wrong")
                        consumer!!.get("mfa").asBoolean -> {
                            val mfaToken = UUID.randomUUID().toString()
                            val code = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
                            state.getAsJsonObject("mfa").add(mfaToken, JsonObject().apply {
                                addProperty("email", consumer.get("email").asString)
                                addProperty("code", code)
                            })
                            BackendServer.Reply(403, mapOf("error" to "mfa_required", "error_description" to "A code was sent",
                                "mfa_token" to mfaToken, "mfa_target" to consumer.get("email").asString))
                        }
                        else -> issueTokens(consumer.get("email").asString)
                    }
                }
                "mfa_otp" -> {
                    val pending = state.getAsJsonObject("mfa").getAsJsonObject(form["mfa_token"].orEmpty())
                    when {
                        pending == null -> error(400, "invalid_grant", "The code has expired")
                        pending.get("code").asString != form["otp"] -> error(400, "invalid_otp", "The code is wrong")
                        else -> {
                            state.getAsJsonObject("mfa").remove(form["mfa_token"])
                            issueTokens(pending.get("email").asString)
                        }
                    }
                }
                "refresh_token" -> {
                    val refreshTokens = state.getAsJsonObject("refreshTokens")
                    val email = refreshTokens.get(form["refresh_token"].orEmpty())?.asString
                    if (email == null || find(email) == null) error(400, "invalid_grant", "The refresh token is not valid")
                    else {
                        refreshTokens.remove(form["refresh_token"])
                        issueTokens(email)
                    }
                }
                else -> error(400, "unsupported_grant_type", "Grant ${form["grant_type"]} is not supported")
            }
        }
        server.route("POST", "/connect/token", token)
        server.route("POST", "/identity/connect/token", token)
    }
}
