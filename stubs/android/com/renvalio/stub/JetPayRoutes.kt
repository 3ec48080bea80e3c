// Stand-in of the wallet's web page, served at the app's base URL where the wallet account page opens it: the signed-in consumer's pay account and vouchers, found by the session cookie.
package com.renvalio.stub

import com.google.gson.JsonObject

object JetPayRoutes {
    fun install(server: BackendServer) {
        server.route("GET", "/") { call, _ ->
            val token = call.header("Cookie")?.split(';')?.map { it.trim() }
                ?.firstOrNull { it.startsWith("session=") }?.substringAfter('=')
            val email = token?.let { server.data.getAsJsonObject("accounts")?.getAsJsonObject("tokens")?.get(it)?.asString }
                ?: return@route BackendServer.Reply(401, page("<p>Log in to see your wallet.</p>"), "text/html")
            val consumer = server.data.getAsJsonObject("checkout")?.getAsJsonObject("consumer") ?: JsonObject()
            val pay = consumer.getAsJsonObject("takeawayPay") ?: JsonObject()
            val account = if (pay.get("linked")?.asBoolean == true) "Pay account linked, allowance ${pay.get("allowance")?.asDouble ?: 0.0}" else "No pay account linked"
            val vouchers = consumer.getAsJsonArray("wallet")?.joinToString("") { "<li>${it.asJsonObject.get("name")?.asString}</li>" }.orEmpty()
            BackendServer.Reply(200, page("<p>Signed in as $email</p><p>$account</p><ul>$vouchers</ul>"), "text/html")
        }
    }

    private fun page(body: String) = "<!DOCTYPE html><html><head><title>Wallet</title></head><body><h1>Wallet</h1>$body</body></html>"
}
