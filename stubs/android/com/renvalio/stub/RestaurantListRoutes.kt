// Stand-in for the older flow's restaurant list (web service method getrestaurants), computed from the data file's "legacyOrderFlow.restaurants" and "legacyRestaurantList".
package com.renvalio.stub

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * The restaurants delivering to a delivery area (a postcode, its parent postcode or a subarea id),
 * or within [RADIUS_KM] of the coordinates when no area is given, best match first: each with its
 * opening status per mode at [now] (open, opening later today, or closed) and the delivery costs
 * of the most exact area that matches.
 */
object RestaurantListRoutes {
    /** The stand-in's clock; a test may set it. */
    @Volatile
    var now: () -> LocalDateTime = { LocalDateTime.now() }

    private const val RADIUS_KM = 5.0

    /** The web service's signed form POSTs of method getrestaurants; others are left to the next routes. */
    fun install(server: BackendServer) {
        server.route("POST", "/ws/(phone|tablet)/?") { call, _ ->
            val data = server.data.getAsJsonObject("legacyOrderFlow") ?: JsonObject()
            val values = LegacyOrderFlowRoutes.signedValues(server, call)?.takeIf { it.firstOrNull() == "getrestaurants" } ?: return@route null
            restaurants(data, server.data.getAsJsonObject("legacyRestaurantList") ?: JsonObject(), values)
        }
    }

    /** var2 area id, var3 latitude, var4 longitude, var5 the country's internal code. */
    private fun restaurants(data: JsonObject, list: JsonObject, values: List<String>): BackendServer.Reply {
        data.getAsJsonArray("countries")?.map { it.asJsonObject }?.firstOrNull { it["internalCode"].asString == values.getOrNull(4) }
            ?: return xml("<error><errorCode>404</errorCode><errorMessage>UNKNOWN_COUNTRY</errorMessage></error>")
        val area = values.getOrNull(1).orEmpty().replace(" ", "").uppercase()
        val lat = values.getOrNull(2)?.toDoubleOrNull()
        val lng = values.getOrNull(3)?.toDoubleOrNull()
        val time = now()
        val items = data.getAsJsonArray("restaurants")?.map { it.asJsonObject }.orEmpty().mapNotNull { r ->
            val extra = list.getAsJsonObject(r["id"].asString) ?: JsonObject()
            val areas = r.getAsJsonArray("deliveryAreas").map { it.asJsonObject }
            val matched = if (area.isNotEmpty()) areas.filter { area.startsWith(it["id"].asString.uppercase()) }.maxByOrNull { it["id"].asString.length }
            else areas.firstOrNull()?.takeIf { lat != null && lng != null && extra.has("lat") && distanceKm(lat, lng, extra["lat"].asDouble, extra["lng"].asDouble) <= RADIUS_KM }
            matched?.let { r to (extra to it) }
        }
        return xml("<restaurants>" + items.joinToString("") { (r, e) -> item(r, e.first, e.second, time) } + "</restaurants>")
    }

    private fun item(r: JsonObject, extra: JsonObject, area: JsonObject, time: LocalDateTime): String {
        val (deliveryStatus, deliveryOpens) = status(r, "delivery", time)
        val (pickupStatus, pickupOpens) = status(r, "pickup", time)
        val free = extra["freeDeliveryFrom"]?.asString?.let { "<range><minimum>$it</minimum><cost>0.00</cost></range>" }.orEmpty()
        fun text(key: String) = extra[key]?.asString.orEmpty()
        return "<restaurant><id>${r["id"].asString}</id><name>${r["name"].asString}</name><slug>${text("slug")}</slug>" +
            "<logo>${text("logo")}</logo><header>${text("header")}</header><ordermode>${r["orderMode"].asInt}</ordermode>" +
            "<street>${text("street")}</street><city>${text("city")}</city><postcode>${text("postcode")}</postcode>" +
            "<lat>${text("lat")}</lat><lng>${text("lng")}</lng><cuisines>${extra.getAsJsonArray("cuisines")?.joinToString(",") { it.asString }.orEmpty()}</cuisines>" +
            "<rating>${extra["rating"]?.asString ?: "0"}</rating><ratingcount>${extra["ratingCount"]?.asInt ?: 0}</ratingcount>" +
            "<deliverystatus>$deliveryStatus</deliverystatus><pickupstatus>$pickupStatus</pickupstatus>" +
            "<deliveryopeningtime>$deliveryOpens</deliveryopeningtime><pickupopeningtime>$pickupOpens</pickupopeningtime>" +
            "<estimateddeliverytime>${extra["estimatedDeliveryTime"]?.asInt ?: 0}</estimateddeliverytime>" +
            "<minimumorder>${area["minimum"].asString}</minimumorder>" +
            "<deliverycosts><range><minimum>0.00</minimum><cost>${area["cost"].asString}</cost></range>$free</deliverycosts>" +
            "<discounts>${extra["discounts"]?.asBoolean ?: false}</discounts><stampcards>${extra["stampCards"]?.asBoolean ?: false}</stampcards>" +
            "<new>${extra["new"]?.asBoolean ?: false}</new></restaurant>"
    }

    /**
     * Weekdays are numbered 1 (Sunday) to 7 (Saturday); an opening whose end is before its start
     * runs past midnight into the next day.
     */
    internal fun status(r: JsonObject, mode: String, time: LocalDateTime): Pair<String, String> {
        val openings = r.getAsJsonObject("openingTimes")?.getAsJsonArray(mode)?.map { it.asJsonObject }.orEmpty()
        val today = time.dayOfWeek.value % 7 + 1
        val yesterday = (today + 5) % 7 + 1
        val now = time.toLocalTime()
        var opensLater: LocalTime? = null
        for (o in openings) {
            val days = o["days"].asJsonArray.map { it.asInt }
            val start = LocalTime.parse(o["start"].asString)
            val end = LocalTime.parse(o["end"].asString)
            val overnight = end <= start
            if (today in days && !now.isBefore(start) && (overnight || now.isBefore(end))) return "OPEN" to ""
            if (yesterday in days && overnight && now.isBefore(end)) return "OPEN" to ""
            if (today in days && now.isBefore(start) && (opensLater == null || start < opensLater)) opensLater = start
        }
        return opensLater?.let { "PREORDER" to it.toString() } ?: ("CLOSED" to "")
    }

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }


    private fun xml(body: String) = BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body", "text/xml")
}
