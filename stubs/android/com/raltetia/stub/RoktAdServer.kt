// Stand-in for the ad server's endpoints (v1/init, v1/experiences, v1/events, v1/diagnostics, v1/timings) on loopback: each experience is built from its request.
package com.raltetia.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One placement per experience request: its layout type, target element and offer count come
 * from the request's attributes (layoutType, targetElement, offers), its offers name the page and
 * greet the attribute firstname. Every request is kept in [requests].
 */
class RoktAdServer(port: Int = 0) {
    class Request(val path: String, val headers: Map<String, String>, val body: String)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val requests = CopyOnWriteArrayList<Request>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val path = exchange.requestURI.path
            requests.add(Request(path, exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }, body))
            val answer = when (path) {
                "/v1/init" -> """{"clientTimeoutMilliseconds":9000}"""
                "/v1/experiences" -> experience(gson.fromJson(body, JsonObject::class.java))
                else -> "{}"
            }
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    fun events(type: String): List<JsonObject> = requests.filter { it.path == "/v1/events" }
        .flatMap { gson.fromJson(it.body, Array<JsonObject>::class.java).toList() }
        .filter { it["eventType"].asString == type }

    private fun experience(request: JsonObject): String {
        val page = request["pageIdentifier"].asString
        val attributes = request.getAsJsonObject("attributes").entrySet().associate { it.key to it.value.asString }
        val slots = (1..(attributes["offers"]?.toIntOrNull() ?: 2)).map { index ->
            mapOf(
                "instanceGuid" to guid(), "token" to "slot-token-$index",
                "offerLayout" to mapOf(
                    "creative" to mapOf(
                        "instanceGuid" to guid(), "token" to "creative-token-$index",
                        "copy" to mapOf(
                            "title" to "Offer $index for $page",
                            "body" to "Hello ${attributes["firstname"] ?: "there"}",
                        ),
                    ),
                    "responseOptions" to listOf(
                        mapOf("instanceGuid" to guid(), "token" to "yes-$index", "text" to "Yes please",
                            "isPositive" to true, "action" to "Url", "url" to "https://offer.invalid/$page/$index",
                            "signalType" to "SignalResponse"),
                        mapOf("instanceGuid" to guid(), "token" to "no-$index", "text" to "No thanks",
                            "isPositive" to false, "action" to "CaptureOnly", "signalType" to "SignalResponse"),
                    ),
                ),
            )
        }
        val plugin = mapOf(
            "id" to "plugin-$page", "name" to page, "instanceGuid" to guid(), "token" to "plugin-token",
            "placementId" to "placement-$page", "targetElement" to (attributes["targetElement"] ?: "RoktEmbedded1"),
            "config" to mapOf("layoutType" to (attributes["layoutType"] ?: "overlay")),
            "settings" to mapOf("closeOnComplete" to true),
            "slots" to slots,
        )
        return gson.toJson(
            mapOf(
                "sessionId" to guid(), "pageId" to page,
                "placementContext" to mapOf("pageInstanceGuid" to guid(), "token" to "page-token"),
                "plugins" to listOf(plugin),
            )
        )
    }

    private fun guid() = UUID.randomUUID().toString()
}
