// Stand-in for the older flow's BFF text search (GET search): restaurants and dishes matching a typed text, computed from the data file's "legacyOrderFlow.restaurants", "legacyRestaurantList", "legacyMenus" and "legacySearch" (cuisine labels).
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal

/**
 * A restaurant matches when its name or one of its cuisines contains the text, a dish when its own name
 * does (case-insensitive); only restaurants delivering to the postal code (or any area when none is given)
 * count in delivery mode. `select` picks the list, `page` (from 1) and `limit` the page of it.
 */
object LegacySearchRoutes {
    fun install(server: BackendServer) {
        server.route("GET", "(/api/v1)?/search") { call, _ -> search(server.data, call.query) }
    }

    private fun search(data: JsonObject, query: Map<String, String>): BackendServer.Reply {
        val text = query["searchString"].orEmpty().trim().lowercase()
        val pickup = query["filterShippingType"] == "pickup"
        val area = query["postalCode"].orEmpty().replace(" ", "").uppercase()
        val labels = data.getAsJsonObject("legacySearch")?.getAsJsonObject("cuisineLabels") ?: JsonObject()
        val list = data.getAsJsonObject("legacyRestaurantList") ?: JsonObject()
        val menus = data.getAsJsonObject("legacyMenus") ?: JsonObject()
        val time = RestaurantListRoutes.now()
        val restaurants = data.getAsJsonObject("legacyOrderFlow")?.getAsJsonArray("restaurants").orEmpty().map { it.asJsonObject }.mapNotNull { r ->
            val areas = r.getAsJsonArray("deliveryAreas").map { it.asJsonObject }
            val matched = areas.filter { area.startsWith(it["id"].asString.uppercase()) }.maxByOrNull { it["id"].asString.length }
                ?: areas.firstOrNull()?.takeIf { area.isEmpty() || pickup }
            val mode = r["orderMode"]?.asInt ?: 0
            if (matched == null || (pickup && mode == 1)) null else restaurant(r, list.getAsJsonObject(r["id"].asString) ?: JsonObject(), matched, labels, pickup, time)
        }
        val found = JsonArray()
        if (query["select"] == "dishes") {
            restaurants.forEach { (json, _) ->
                val menu = menus.getAsJsonObject(json["id"].asString) ?: return@forEach
                menu.getAsJsonArray("categories").flatMap { it.asJsonObject.getAsJsonArray("products") }.map { it.asJsonObject }
                    .filter { text in it["name"].asString.lowercase() }
                    .forEach { found.add(dish(it, json, pickup)) }
            }
        } else {
            restaurants.filter { (json, cuisines) -> text in json["name"].asString.lowercase() || cuisines.any { text in it.lowercase() } }
                .forEach { found.add(it.first) }
        }
        val page = (query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val limit = (query["limit"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val slice = JsonArray().also { out -> found.drop((page - 1) * limit).take(limit).forEach(out::add) }
        val body = JsonObject().apply {
            addProperty("currentPage", page)
            addProperty("totalCount", found.size())
            addProperty("pageSize", limit)
            addProperty("pageCount", (found.size() + limit - 1) / limit)
            add(if (query["select"] == "dishes") "dishes" else "restaurants", slice)
        }
        return BackendServer.Reply(200, body.toString())
    }

    private fun restaurant(r: JsonObject, extra: JsonObject, area: JsonObject, labels: JsonObject, pickup: Boolean, time: java.time.LocalDateTime): Pair<JsonObject, List<String>> {
        val (status, opens) = RestaurantListRoutes.status(r, if (pickup) "pickup" else "delivery", time)
        val cuisines = JsonArray()
        val names = extra.getAsJsonArray("cuisines").orEmpty().map { id ->
            (labels[id.asString]?.asString ?: id.asString).also { label ->
                cuisines.add(JsonObject().apply { addProperty("id", id.asInt); addProperty("cuisineTypeLabel", label) })
            }
        }
        val json = JsonObject().apply {
            addProperty("id", r["id"].asString)
            addProperty("address", extra["street"]?.asString ?: r["address"].asString)
            addProperty("branchName", extra["city"]?.asString.orEmpty())
            add("cuisineTypes", cuisines)
            addProperty("logoUrl", extra["logo"]?.asString.orEmpty())
            addProperty("name", r["name"].asString)
            addProperty("primarySlug", extra["slug"]?.asString ?: r["id"].asString)
            addProperty("isNew", extra["new"]?.asBoolean ?: false)
            add("rating", JsonObject().apply {
                addProperty("score", extra["rating"]?.asString?.toDouble() ?: 0.0)
                addProperty("votes", extra["ratingCount"]?.asInt ?: 0)
            })
            add("shippingInfoDetails", JsonObject().apply {
                addProperty("isOpenForOrder", status == "OPEN")
                addProperty("isOpenForPreorder", status == "PREORDER")
                if (opens.isNotEmpty()) addProperty("nextOpeningHour", opens)
                addProperty("duration", extra["estimatedDeliveryTime"]?.asInt ?: 0)
                addProperty("deliveryFeeDefault", if (pickup) BigDecimal.ZERO else BigDecimal(area["cost"].asString))
                addProperty("minOrderValue", if (pickup) BigDecimal.ZERO else BigDecimal(area["minimum"].asString))
            })
            add("supports", JsonObject().apply {
                addProperty("discounts", extra["discounts"]?.asBoolean ?: false)
                addProperty("stampCards", extra["stampCards"]?.asBoolean ?: false)
            })
        }
        return json to names
    }

    /** A product is priced by its first size in the searched mode; it can be ordered while its restaurant is open. */
    private fun dish(product: JsonObject, restaurant: JsonObject, pickup: Boolean): JsonObject {
        val size = product.getAsJsonArray("sizes").first().asJsonObject
        val shipping = restaurant.getAsJsonObject("shippingInfoDetails")
        return JsonObject().apply {
            addProperty("id", product["id"].asString)
            addProperty("imageUrl", "")
            addProperty("isAvailable", shipping["isOpenForOrder"].asBoolean)
            addProperty("isAvailableForPreOrder", shipping["isOpenForPreorder"].asBoolean)
            addProperty("name", product["name"].asString)
            shipping["nextOpeningHour"]?.let { add("nextAvailableHour", it) }
            addProperty("price", BigDecimal(size[if (pickup) "pickupPrice" else "deliveryPrice"].asString))
            add("restaurant", JsonObject().apply {
                listOf("id", "address", "branchName", "name", "primarySlug", "rating", "shippingInfoDetails").forEach { add(it, restaurant[it]) }
            })
        }
    }

    private fun JsonArray?.orEmpty(): List<com.google.gson.JsonElement> = this?.toList() ?: emptyList()
}
