// Stand-in for reverse geocoding: the web service's method getaddressfromlocation and Google's geocode/json, both answered from the nearest address of the data file's "legacyGeocode".
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** An address counts when it lies within [RADIUS_KM] of the coordinates asked about. */
object GeocodeRoutes {
    private const val RADIUS_KM = 2.0

    fun install(server: BackendServer) {
        server.route("POST", "/ws/(phone|tablet)/?") { call, _ ->
            val values = LegacyOrderFlowRoutes.signedValues(server, call)?.takeIf { it.firstOrNull() == "getaddressfromlocation" } ?: return@route null
            val found = nearest(server, values.getOrNull(1)?.toDoubleOrNull(), values.getOrNull(2)?.toDoubleOrNull())
            BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + (found?.let {
                "<location><country>${it["country"].asString}</country><postcode>${it["postcode"].asString}</postcode><address>${it["address"].asString}</address></location>"
            } ?: "<error><errorCode>404</errorCode><errorMessage>NO_ADDRESS_FOUND</errorMessage></error>"), "text/xml")
        }
        // Only latlng is read, so the API key Google requires is never checked, and at most one
        // result comes back, with just a postal-code and a country component; an unparsable latlng
        // gives ZERO_RESULTS here, where Google answers INVALID_REQUEST.
        server.route("GET", "/maps/api/geocode/json") { call, _ ->
            val latLng = call.query["latlng"].orEmpty().split(',').map { it.trim().toDoubleOrNull() }
            val found = nearest(server, latLng.getOrNull(0), latLng.getOrNull(1))
            val results = JsonArray()
            found?.let {
                results.add(JsonObject().apply {
                    addProperty("formatted_address", it["address"].asString)
                    add("address_components", JsonArray().apply {
                        add(component(it["postcode"].asString, it["postcode"].asString, "postal_code"))
                        add(component(it["countryName"]?.asString ?: it["country"].asString, it["country"].asString.uppercase(), "country"))
                    })
                })
            }
            BackendServer.Reply(200, JsonObject().apply {
                addProperty("status", if (found == null) "ZERO_RESULTS" else "OK")
                add("results", results)
            }.toString())
        }
    }

    internal fun component(long: String, short: String, type: String) = JsonObject().apply {
        addProperty("long_name", long)
        addProperty("short_name", short)
        add("types", JsonArray().apply { add(type) })
    }

    private fun nearest(server: BackendServer, lat: Double?, lng: Double?): JsonObject? {
        if (lat == null || lng == null) return null
        return server.data.getAsJsonArray("legacyGeocode")?.map { it.asJsonObject }
            ?.map { it to distanceKm(lat, lng, it["lat"].asDouble, it["lng"].asDouble) }
            ?.filter { it.second <= RADIUS_KM }?.minByOrNull { it.second }?.first
    }

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

}
