// Stand-in for Google's places autocomplete, place details and forward geocoding (place/autocomplete/json, place/details/json, geocode/json?address=), computed from the data file's "legacyGeocode" addresses.
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Each address of the data is a place, its id its country and postcode. Autocomplete suggests the
 * places of the asked country whose address holds what was typed; details gives a place's address
 * and position; geocoding finds the place whose postcode the written address holds, else whose
 * address holds its first part.
 */
object GooglePlacesRoutes {
    fun install(server: BackendServer) {
        server.route("GET", "/maps/api/place/autocomplete/json") { call, _ ->
            val input = call.query["input"].orEmpty().trim().lowercase()
            val country = call.query["components"].orEmpty().substringAfter("country:").lowercase()
            val predictions = JsonArray()
            places(server).filter { (country.isEmpty() || it["country"].asString == country) && input.isNotEmpty() && input in it["address"].asString.lowercase() }
                .forEach { place ->
                    predictions.add(JsonObject().apply {
                        addProperty("place_id", id(place))
                        addProperty("description", place["address"].asString)
                    })
                }
            reply(if (predictions.size() == 0) "ZERO_RESULTS" else "OK") { add("predictions", predictions) }
        }
        server.route("GET", "/maps/api/place/details/json") { call, _ ->
            val place = places(server).firstOrNull { id(it) == call.query["place_id"] }
            reply(if (place == null) "NOT_FOUND" else "OK") { place?.let { add("result", result(it)) } }
        }
        server.route("GET", "/maps/api/geocode/json") { call, _ ->
            val address = call.query["address"]?.takeIf { it.isNotBlank() } ?: return@route null
            val compact = address.replace(" ", "").uppercase()
            val street = address.substringBefore(',').trim().lowercase()
            val all = places(server)
            val place = all.firstOrNull { it["postcode"].asString.uppercase() in compact } ?: all.firstOrNull { street in it["address"].asString.lowercase() }
            reply(if (place == null) "ZERO_RESULTS" else "OK") { add("results", JsonArray().apply { place?.let { add(result(it)) } }) }
        }
    }

    private fun places(server: BackendServer) = server.data.getAsJsonArray("legacyGeocode")?.map { it.asJsonObject }.orEmpty()

    private fun id(place: JsonObject) = place["country"].asString + "-" + place["postcode"].asString

    private fun result(place: JsonObject) = JsonObject().apply {
        addProperty("place_id", id(place))
        addProperty("formatted_address", place["address"].asString)
        add("address_components", JsonArray().apply {
            add(GeocodeRoutes.component(place["postcode"].asString, place["postcode"].asString, "postal_code"))
            add(GeocodeRoutes.component(place["countryName"]?.asString ?: place["country"].asString, place["country"].asString.uppercase(), "country"))
        })
        add("geometry", JsonObject().apply {
            add("location", JsonObject().apply { addProperty("lat", place["lat"].asDouble); addProperty("lng", place["lng"].asDouble) })
        })
    }

    private fun reply(status: String, body: JsonObject.() -> Unit) =
        BackendServer.Reply(200, JsonObject().apply { addProperty("status", status); body() }.toString())
}
