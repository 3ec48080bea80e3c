// Stand-in routes of the location and help services: address autocomplete and geocoding over the data file's "discovery.addresses", help articles from "discovery.helpArticles".
package com.renvalio.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renvalio.stub.BackendServer.Reply
import kotlin.math.hypot

object DiscoveryRoutes {
    fun install(server: BackendServer) {
        fun addresses(tenant: String) =
            server.data.getAsJsonObject("discovery")?.getAsJsonArray("addresses").orEmpty().map { it.asJsonObject }
                .filter { it.str("tenant") == tenant }

        server.route("GET", "/autocomplete/addresses/([^/]+)") { call, m ->
            val input = call.query["input"].orEmpty().trim().lowercase()
            val limit = call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
            val found = addresses(m.groupValues[1]).filter { input.isNotEmpty() && input in it.description().lowercase() }
                .sortedBy { it.distanceTo(call.header("x-je-clientlatlon")) }.take(limit)
            ok(mapOf(
                "data" to found.map { mapOf("description" to it.description(), "id" to it.str("id"), "postcode" to it.str("postcode"), "type" to "Address", "next" to "Details") },
                "session" to call.query["session"].orEmpty(),
            ))
        }
        server.route("GET", "/autocomplete/addresses/([^/]+)/([^/]+)") { _, m ->
            addresses(m.groupValues[1]).firstOrNull { it.str("id") == m.groupValues[2] }
                ?.let { ok(mapOf("features" to listOf(it.feature()))) } ?: notFound("address ${m.groupValues[2]}")
        }
        server.route("GET", "/geocode/([^/]+)/reverse") { call, m ->
            val latlong = call.query["latlong"] ?: return@route Reply(400, mapOf("error" to "latlong is required"))
            addresses(m.groupValues[1]).minByOrNull { it.distanceTo(latlong) }?.let { ok(it.feature()) } ?: notFound("address near $latlong")
        }
        // Forward geocoding: an address matches the lines it contains (postcodes compared without spaces); best match first.
        fun matches(tenant: String, body: JsonObject): List<JsonObject> {
            val lines = body.getAsJsonArray("addressLines").orEmpty().map { it.asString.normalised() }.filter { it.isNotEmpty() }
            return addresses(tenant).map { a -> a to lines.count { it in a.description().normalised() } }
                .filter { it.second > 0 }.sortedByDescending { it.second }.map { it.first }
        }
        server.route("POST", "/geocode/([^/]+)") { call, m ->
            matches(m.groupValues[1], call.json()).firstOrNull()?.let { ok(it.feature()) } ?: notFound("address")
        }
        server.route("POST", "/geocode/detailed/([^/]+)") { call, m ->
            ok(mapOf("features" to matches(m.groupValues[1], call.json()).map { it.feature() }))
        }

        // Help articles of a tenant and language: by path (v2/{tenant}/{lang}, {tenant}/{lang}) or with the tenant in x-tenant.
        fun articles(tenant: String?, locale: String): Reply {
            val list = tenant?.let { server.data.getAsJsonObject("discovery")?.getAsJsonObject("helpArticles")?.getAsJsonObject(it) }
                ?.getAsJsonArray(locale) ?: return notFound("help articles $tenant/$locale")
            return Reply(200, mapOf("Articles" to list))
        }
        server.route("GET", "/(?:v2/)?([^/]+)/([a-z]{2})-helparticles\\.json") { _, m -> articles(m.groupValues[1], m.groupValues[2]) }
        server.route("GET", "/([a-z]{2})-helparticles\\.json") { call, m -> articles(call.header("x-tenant"), m.groupValues[1]) }

        // Help customisation: a new help session each time, the tenant's help config ("discovery.helpConfig") and the request's context as data layer.
        var sessions = 0
        fun customisation(countryCode: String, dataLayer: Map<String, String?>) = ok(mapOf(
            "helpSessionId" to "hs-${++sessions}",
            "config" to (server.data.getAsJsonObject("discovery")?.getAsJsonObject("helpConfig")?.getAsJsonObject(countryCode) ?: JsonObject()),
            "personalisation" to null,
            "dataLayer" to dataLayer + ("countryCode" to countryCode),
            // The tenant's help actions ("helpActions"), offered on each article and help session.
            "topLevelActions" to (server.data.getAsJsonObject("helpActions")?.getAsJsonArray(countryCode) ?: JsonArray()),
            "immediateAction" to null,
        ))
        server.route("GET", "/customisation/([^/]+)") { call, m ->
            customisation(m.groupValues[1], mapOf("orderId" to call.query["orderId"], "requestContext" to call.query["requestContext"], "trigger" to call.query["trigger"]))
        }
        server.route("GET", "/articles/([^/]+)/([^/]+)") { call, m ->
            val (countryCode, articleId) = m.destructured
            val known = server.data.getAsJsonObject("discovery")?.getAsJsonObject("helpArticles")?.getAsJsonObject(countryCode)?.entrySet().orEmpty()
                .any { (_, list) -> list.asJsonArray.any { it.asJsonObject.str("Id") == articleId } }
            if (known) customisation(countryCode, mapOf("orderId" to call.query["orderId"], "articleId" to articleId)) else notFound("article $articleId")
        }

        // Support requests are kept under "discovery.supportRequests" with a ticket number; a request needs a message and a way to reply.
        server.route("POST", "/support-requests/([^/]+)") { call, m ->
            val request = call.json()
            if (request.str("body").isNullOrBlank()) return@route Reply(400, mapOf("error" to "body is required"))
            if (request.str("requesterEmail").isNullOrBlank() && request.str("requesterPhone").isNullOrBlank() && call.header("authorization") == null) {
                return@route Reply(400, mapOf("error" to "requesterEmail or requesterPhone is required"))
            }
            val discovery = server.data.getAsJsonObject("discovery") ?: JsonObject().also { server.data.add("discovery", it) }
            val tickets = discovery.getAsJsonArray("supportRequests") ?: JsonArray().also { discovery.add("supportRequests", it) }
            val ticket = "T-${tickets.size() + 1}"
            tickets.add(request.deepCopy().apply {
                addProperty("ticket", ticket)
                addProperty("tenant", m.groupValues[1])
                // The contact reason defaults to the query type (a client may leave that default out).
                if (str("contactReasonId") == null) addProperty("contactReasonId", str("queryType"))
            })
            ok(mapOf("LocalisedTitle" to "Request $ticket received", "LocalisedBody" to "We will reply to your request $ticket soon."))
        }
    }

    /** Null fields are sent as null: the app's models have no defaults for them. */
    private fun ok(body: Any) = Reply(200, GsonBuilder().serializeNulls().create().toJson(body))

    private fun notFound(what: String) = Reply(404, mapOf("error" to "$what not found"))

    private fun JsonArray?.orEmpty() = this ?: JsonArray()

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.description() = listOfNotNull(str("line1"), str("city"), str("postcode")).joinToString(", ")

    private fun String.normalised() = lowercase().replace(" ", "")

    /** Distance in degrees to "lat,long"; addresses sort last without it. */
    private fun JsonObject.distanceTo(latlong: String?): Double {
        val (lat, lon) = latlong?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 } ?: return 0.0
        return hypot(get("latitude").asDouble - lat, get("longitude").asDouble - lon)
    }

    /** A GeoJSON feature: coordinates are [longitude, latitude]. */
    private fun JsonObject.feature() = mapOf(
        "geometry" to mapOf("coordinates" to listOf(get("longitude").asDouble, get("latitude").asDouble)),
        "properties" to mapOf(
            "address" to listOfNotNull(str("line1"), str("city")),
            "countryCode" to str("country"),
            "formattedAddress" to description(),
            "source" to mapOf("systemId" to "stub", "externalId" to str("id")),
            "structuredAddress" to mapOf(
                "premise" to null, "streetNumberOrBuilding" to null, "streetNumber" to null, "street" to null,
                "line1" to str("line1"), "locality" to null, "city" to str("city"), "postcode" to str("postcode"),
                "adminAreaLevel1" to null, "country" to str("country"),
            ),
            "accuracyScore" to 100, "geocodingProvider" to "stub", "matchScore" to 100, "tenant" to str("tenant"),
        ),
    )
}
