// Stand-in for the app's backend services on loopback: one HTTP server whose routes each area installs (see ROUTES); its state starts from stubs/backend-data.json.
package com.renvalio.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app reaches it through the system property `backend.url` (see environment.Environment.baseUrl),
 * which [start] sets. Each call is kept in [calls]; [data] is the live state the routes read and change.
 */
class BackendServer(port: Int = 0, dataFile: File = File("stubs/backend-data.json")) {
    class Call(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String) {
        fun json(): JsonObject = JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject
        fun form(): Map<String, String> = parse(body)
        fun header(name: String): String? = headers[name.lowercase()]
    }

    class Reply(val status: Int = 200, val body: String = "{}", val contentType: String = "application/json", val headers: Map<String, String> = emptyMap()) {
        constructor(status: Int, body: Any) : this(status, Gson().toJson(body))
    }

    private class Route(val method: String, val path: Regex, val handler: (Call, MatchResult) -> Reply?)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = CopyOnWriteArrayList<Route>()
    val data: JsonObject = if (dataFile.exists()) JsonParser.parseString(dataFile.readText()).asJsonObject else JsonObject()
    val calls = CopyOnWriteArrayList<Call>()
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            val call = Call(
                exchange.requestMethod, uri.path, parse(uri.rawQuery.orEmpty()),
                exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
                exchange.requestBody.readBytes().decodeToString(),
            )
            calls.add(call)
            val reply = routes.firstNotNullOfOrNull { route ->
                route.path.matchEntire(call.path)?.takeIf { route.method == call.method }?.let { route.handler(call, it) }
            } ?: Reply(404, """{"error":"no route for ${call.method} ${call.path}"}""")
            val bytes = reply.body.toByteArray()
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        ROUTES.forEach { install -> install(this) }
    }

    /** Registers a handler for [method] on the paths matching [path] (a regex over the whole path); a null reply leaves the call to the next route. */
    fun route(method: String, path: String, handler: (Call, MatchResult) -> Reply?) {
        routes.add(Route(method, Regex(path), handler))
    }

    fun start() = apply {
        server.start()
        System.setProperty("backend.url", url)
        System.setProperty("google.maps.url", "${url}maps/api/")
        System.setProperty("bff.url", "${url}api/v1/")
        System.setProperty("assistant.url", "${url}assistant/api/")
        // the older flow's web service checks each request's checksum against these device credentials
        data.getAsJsonObject("legacyOrderFlow")?.getAsJsonObject("credentials")?.let { credentials ->
            credentials["phone"]?.let { System.setProperty("ws.credential.phone", it.asString) }
            credentials["tablet"]?.let { System.setProperty("ws.credential.tablet", it.asString) }
        }
    }

    fun stop() = server.stop(0)

    companion object {
        /** Each area's routes; an area adds its own install function here. */
        val ROUTES: List<(BackendServer) -> Unit> = listOf(
            ConfigurationRoutes::install,
            AccountRoutes::install,
            MenuRoutes::install,
            CheckoutRoutes::install,
            DiscoveryRoutes::install,
            TakeawayRoutes::install,
            ReviewsRoutes::install,
            LegacyAccountRoutes::install,
            LeanplumRoutes::install,
            RestaurantListRoutes::install,
            GooglePlacesRoutes::install,
            GeocodeRoutes::install,
            TippingRoutes::install,
            LegacyCheckoutRoutes::install,
            LegacyOrderFlowRoutes::install,
            LegacyMenuRoutes::install,
            SupportRoutes::install,
            JetPayRoutes::install,
            RestaurantExtrasRoutes::install,
            BffRoutes::install,
            LegacySearchRoutes::install,
            MenuScreensRoutes::install,
            HelpCentreRoutes::install,
            RestaurantInfoRoutes::install,
        )

        private fun parse(encoded: String): Map<String, String> = encoded.split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }

        private fun String.decode() = URLDecoder.decode(this, "UTF-8")
    }
}
