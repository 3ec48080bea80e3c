// Stand-in for the device-fingerprint service's endpoints (click, fingerprint, mobilereport) on loopback: stores what it receives per device and session.
package com.garsatia.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Events are kept under their device and session ids, fingerprints under their device id, reports
 * as sent. A request without an Authorization token (401), with a body that is not a JSON object,
 * or with an event that has no name (400) is answered with an error body ({status, message, timestamp}).
 */
class GarsatiaServer(port: Int = 0) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val events = ConcurrentHashMap<Pair<String, String>, CopyOnWriteArrayList<JsonObject>>()
    private val fingerprints = ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>()
    val reports = CopyOnWriteArrayList<JsonObject>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/v2/"

    init {
        server.createContext("/v2/") { exchange ->
            val body = runCatching { gson.fromJson(exchange.requestBody.readBytes().decodeToString(), JsonObject::class.java) }.getOrNull()
            val (status, message) = when {
                exchange.requestHeaders.getFirst("Authorization")?.startsWith("token ") != true -> 401 to "Missing token"
                body == null -> 400 to "Body is not a JSON object"
                else -> store(exchange.requestURI.path.removePrefix("/v2/"), body)
            }
            val answer = if (status == 200) ByteArray(0) else gson.toJson(
                mapOf("status" to status, "message" to message, "timestamp" to System.currentTimeMillis())
            ).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, if (answer.isEmpty()) -1 else answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
    }

    private fun store(endpoint: String, body: JsonObject): Pair<Int, String> {
        when (endpoint) {
            "click" -> body.getAsJsonArray("events").map { it.asJsonObject }.also { batch ->
                if (batch.any { it.getAsJsonObject("eventData")?.get("name")?.asString.isNullOrBlank() }) {
                    return 400 to "Event name missing"
                }
            }.forEach { event ->
                val meta = event.getAsJsonObject("eventMeta")
                events.getOrPut(meta["deviceId"].asString to meta["sessionId"].asString) { CopyOnWriteArrayList() }.add(event)
            }
            "fingerprint" -> fingerprints.getOrPut(body["deviceId"].asString) { CopyOnWriteArrayList() }.add(body)
            "mobilereport" -> reports.add(body)
            else -> return 404 to "Unknown endpoint $endpoint"
        }
        return 200 to ""
    }

    fun events(deviceId: String, sessionId: String): List<JsonObject> = events[deviceId to sessionId].orEmpty()

    fun fingerprints(deviceId: String): List<JsonObject> = fingerprints[deviceId].orEmpty()

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    companion object {
        /** One server for the process: the SDK keeps the first endpoint it is given. */
        val shared: GarsatiaServer by lazy { GarsatiaServer().start() }
    }
}
