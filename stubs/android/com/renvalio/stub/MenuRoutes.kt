// Stand-in routes of the menu services (menu manifest/items/details/override, menu search, product information, recommendations, offers, stamp cards), over the data file's "menu".
package com.renvalio.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalTime
import java.time.OffsetDateTime

object MenuRoutes {
    /** Whether the basket service's restaurant [seoName] has a service fee for [serviceType] (one naming no types has it for all). */
    private fun hasServiceFee(server: BackendServer, seoName: String?, serviceType: String) = server.data.getAsJsonObject("checkout")
        ?.getAsJsonArray("restaurants")?.map { it.asJsonObject }?.firstOrNull { it.str("seoName") == seoName }
        ?.getAsJsonArray("charges")?.map { it.asJsonObject }?.filter { it.str("adjustmentType") == "ServiceFee" }
        ?.any { fee -> fee.getAsJsonArray("serviceTypes")?.any { it.asString == serviceType } != false } == true

    fun install(server: BackendServer) {
        val menu = { server.data.getAsJsonObject("menu") ?: JsonObject() }
        val restaurants = { menu().getAsJsonObject("restaurants") ?: JsonObject() }
        val restaurant = { id: String -> restaurants().getAsJsonObject(id) }
        val items = { r: JsonObject -> r.getAsJsonArray("items").map { it.asJsonObject } }
        val notFound = { what: String -> BackendServer.Reply(404, mapOf("error" to "$what not found")) }

        // The manifest, by restaurant id or SEO name: its categories, where items and details are read, and what the
        // landing page shows of the restaurant where the data has it (rating, fee bands, group ordering, stamp card, links).
        server.route("GET", "/menus/([^/]+)/manifest") { _, m ->
            val key = m.groupValues[1]
            val (id, r) = restaurants().entrySet().firstOrNull { it.key == key || it.value.asJsonObject.str("seoName") == key }
                ?.let { it.key to it.value.asJsonObject } ?: return@route notFound("menu $key")
            BackendServer.Reply(200, mapOf(
                "RestaurantId" to id,
                "RestaurantName" to r.str("name"),
                "Categories" to r.getAsJsonArray("categories").map { it.asJsonObject }.map {
                    mapOf("Id" to it.str("id"), "Name" to it.str("name"), "Description" to it.str("description"), "ItemIds" to it.getAsJsonArray("itemIds"),
                        "Images" to it.getAsJsonArray("images")?.map { path -> mapOf("Source" to server.url, "Path" to path.asString) })
                },
                "ItemsUrl" to "${server.url}menus/$id/items",
                "ItemDetailsUrl" to "${server.url}menus/$id/items/",
                // The rating its reviews have, and the legal details its info screen shows.
                "Rating" to server.data.getAsJsonObject("reviews")?.getAsJsonObject("restaurants")?.getAsJsonObject(id)?.getAsJsonObject("rating")
                    ?.let { mapOf("Average" to it.get("average").asDouble, "Count" to it.get("count").asLong) },
                "DeliveryFeeBands" to r.getAsJsonArray("deliveryFeeBands")?.map { it.asJsonObject }?.map {
                    mapOf("MinimumOrderValue" to it.get("minimumOrderValue").asDouble, "MaximumOrderValue" to it.get("maximumOrderValue")?.asDouble, "Fee" to it.get("fee").asDouble)
                },
                "IsGroupOrderingEnabled" to (r.get("groupOrdering")?.asBoolean ?: false),
                // Whether the basket service charges its orders a service fee, per service type ("checkout" data's charges).
                "HasDeliveryServiceFee" to hasServiceFee(server, r.str("seoName"), "delivery"),
                "HasCollectionServiceFee" to hasServiceFee(server, r.str("seoName"), "collection"),
                "StampCard" to r.getAsJsonObject("stampCard")?.takeIf { it.has("stampsRequired") }
                    ?.let { mapOf("StampsRequired" to it.get("stampsRequired").asInt, "RewardValue" to it.get("rewardValue").asDouble) },
                "Colophon" to server.data.getAsJsonObject("restaurantInfo")?.getAsJsonObject(id)?.getAsJsonObject("colophon")?.let {
                    mapOf("CompanyName" to it.str("companyName"), "Address" to it.str("address"), "RegistrationNumber" to it.str("registrationNumber"),
                        "WebsiteUrl" to r.getAsJsonObject("links")?.str("website"), "Url" to r.getAsJsonObject("links")?.str("colophon"))
                },
                "ReportUrl" to r.getAsJsonObject("links")?.str("report"),
            ))
        }
        server.route("GET", "/menus/([^/]+)/items") { _, m ->
            val r = restaurant(m.groupValues[1]) ?: return@route notFound("menu ${m.groupValues[1]}")
            BackendServer.Reply(200, mapOf("Items" to items(r).map {
                // An item's list price is its cheapest variation.
                mapOf("Id" to it.str("id"), "Name" to it.str("name"), "Description" to it.str("description"),
                    "Price" to it.getAsJsonArray("variations").minOf { v -> v.asJsonObject.get("price").asDouble })
            }))
        }
        server.route("GET", "/menus/([^/]+)/items/([^/]+)") { _, m ->
            val r = restaurant(m.groupValues[1]) ?: return@route notFound("menu ${m.groupValues[1]}")
            val item = items(r).firstOrNull { it.str("id") == m.groupValues[2] } ?: return@route notFound("item ${m.groupValues[2]}")
            BackendServer.Reply(200, mapOf("Id" to item.str("id"), "Name" to item.str("name"), "Description" to item.str("description"),
                "Variations" to item.getAsJsonArray("variations").map { it.asJsonObject }.map {
                    mapOf("Id" to it.str("id"), "Name" to it.str("name"), "Price" to it.get("price").asDouble)
                }))
        }
        // The items offline at the asked order time: those outside their availableFrom..availableUntil hours, with the time
        // each comes on sale later that day; and whether the restaurant is open then by its opening times ("restaurantInfo").
        server.route("GET", "/restaurant/([^/]+)/([^/]+)/menu/dynamic") { call, m ->
            val r = restaurant(m.groupValues[2]) ?: return@route notFound("restaurant ${m.groupValues[2]}")
            val time = runCatching { OffsetDateTime.parse(call.query["orderTime"]) }.getOrNull()
                ?: return@route BackendServer.Reply(400, mapOf("error" to "orderTime must be an ISO-8601 date-time"))
            val at = time.toLocalTime()
            val offline = items(r).filter { item ->
                val from = item.str("availableFrom")?.let(LocalTime::parse) ?: LocalTime.MIN
                val until = item.str("availableUntil")?.let(LocalTime::parse) ?: LocalTime.MAX
                at.isBefore(from) || !at.isBefore(until)
            }
            BackendServer.Reply(200, mapOf(
                "OfflineItemIds" to offline.map { it.str("id") },
                "AvailableFrom" to offline.mapNotNull { item -> item.str("availableFrom")?.takeIf { at.isBefore(LocalTime.parse(it)) }?.let { item.str("id") to it } }.toMap(),
                "IsOpen" to isOpen(server.data.getAsJsonObject("restaurantInfo")?.getAsJsonObject(m.groupValues[2])?.getAsJsonObject("openingTimes"), time),
            ))
        }
        // Items whose name or description holds every word of the search term, case-insensitive.
        server.route("GET", "/search/menu/([^/]+)/([^/]+)") { call, m ->
            val r = restaurant(m.groupValues[2]) ?: return@route notFound("restaurant ${m.groupValues[2]}")
            val words = call.query["searchTerm"].orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
            if (words.isEmpty()) return@route BackendServer.Reply(400, mapOf("error" to "searchTerm is required"))
            val found = items(r).filter { item ->
                val text = "${item.str("name")} ${item.str("description").orEmpty()}".lowercase()
                words.all { it in text }
            }
            BackendServer.Reply(200, mapOf("products" to found.map { mapOf("id" to it.str("id")) }))
        }
        // Allergens and additives of one product; "provided" says whether the restaurant gave any.
        server.route("GET", "/restaurants/([^/]+)/([^/]+)/products/([^/]+)/information") { _, m ->
            val r = restaurant(m.groupValues[2]) ?: return@route notFound("restaurant ${m.groupValues[2]}")
            val item = items(r).firstOrNull { it.str("id") == m.groupValues[3] } ?: return@route notFound("product ${m.groupValues[3]}")
            val allergens = item.getAsJsonArray("allergens")
            val additives = item.getAsJsonArray("additives")
            BackendServer.Reply(200, mapOf(
                "allergens" to mapOf("provided" to (allergens != null), "allergenSets" to (allergens ?: JsonArray())),
                "additives" to mapOf("provided" to (additives != null), "additiveSets" to (additives ?: JsonArray())),
            ))
        }
        // Popular dishes: the restaurant's items by popularity, most popular first, the top five.
        server.route("POST", "/recommendations/([^/]+)/dishes/menu") { call, _ ->
            val r = restaurant(call.json().str("restaurantId") ?: "") ?: return@route notFound("restaurant")
            val top = items(r).sortedByDescending { it.get("popularity")?.asInt ?: 0 }.take(5)
            BackendServer.Reply(200, mapOf("themes" to listOf(mapOf("recommendations" to top.map { mapOf("productId" to it.str("id")) }))))
        }
        // Cross-sell: the most popular items of the categories the basket has nothing from.
        server.route("POST", "/recommendations/([^/]+)/basketproducts") { call, _ ->
            val body = call.json()
            val r = restaurant(body.str("restaurantId") ?: "") ?: return@route notFound("restaurant")
            val inBasket = body.getAsJsonArray("productIds")?.map { it.asString }?.toSet().orEmpty()
            val byId = items(r).associateBy { it.str("id") }
            val suggestions = r.getAsJsonArray("categories").map { it.asJsonObject.getAsJsonArray("itemIds").map { id -> id.asString } }
                .filter { ids -> ids.none { it in inBasket } }
                .mapNotNull { ids -> ids.maxByOrNull { byId[it]?.get("popularity")?.asInt ?: 0 } }
            BackendServer.Reply(200, mapOf("productIds" to suggestions))
        }
        server.route("GET", "/consumeroffers/notifications/([^/]+)") { call, _ ->
            val ids = call.query["restaurantIds"].orEmpty().split(',').toSet()
            val offers = menu().getAsJsonArray("offers")?.map { it.asJsonObject.deepCopy() }.orEmpty().filter { it.str("restaurantId") in ids }
            val wanted = call.query["optionalProperties"].orEmpty().split(',')
            if ("offerMenuItems" !in wanted) offers.forEach { it.remove("offerMenuItems") }
            BackendServer.Reply(200, mapOf("notifications" to offers))
        }
        // A restaurant's stamp card offer, for anyone.
        server.route("GET", "/consumers/([^/]+)/stampcards/status/([^/]+)/restaurant") { _, m ->
            val id = m.groupValues[2]
            val r = restaurant(id) ?: return@route notFound("restaurant $id")
            val card = r.getAsJsonObject("stampCard") ?: return@route notFound("stamp card of $id")
            BackendServer.Reply(200, mapOf(
                "restaurantInfo" to mapOf("id" to id, "name" to r.str("name"), "seoName" to r.str("seoName")),
                "offerInformation" to mapOf("discountPercentage" to card.get("discountPercentage").asInt),
                "subscriptionInfo" to mapOf("isSubscribed" to card.get("subscribed").asBoolean),
            ))
        }
        // The signed-in consumer's stamp cards (all, or one restaurant's): the bearer token names the consumer.
        server.route("GET", "/consumers/([^/]+)/stampcards/status(/([^/]+))?") { call, m ->
            val token = call.header("Authorization")?.removePrefix("Bearer ")?.trim()
                ?: return@route BackendServer.Reply(401, mapOf("error" to "not signed in"))
            val mine = menu().getAsJsonObject("stampCards")?.getAsJsonArray(token)?.map { it.asJsonObject }.orEmpty()
            val statuses = mine.mapNotNull { card ->
                val id = card.str("restaurantId") ?: return@mapNotNull null
                val r = restaurant(id) ?: return@mapNotNull null
                mapOf(
                    "restaurantInfo" to mapOf("id" to id, "name" to r.str("name"), "seoName" to r.str("seoName")),
                    "inProgressStampCards" to listOf(mapOf("stampsCollected" to card.get("stampsCollected").asInt,
                        "currentDiscountValue" to card.get("currentDiscountValue").asInt, "expectedRewardIssueDate" to null)),
                    "rewards" to card.getAsJsonArray("rewards"),
                    "restaurantSubscriptionInfo" to mapOf("isSubscribed" to (r.getAsJsonObject("stampCard")?.get("subscribed")?.asBoolean ?: false)),
                )
            }
            // Written with its nulls: the status model reads expectedRewardIssueDate as a required key.
            val json = GsonBuilder().serializeNulls().create()
            val one = m.groups[3]?.value ?: return@route BackendServer.Reply(200, json.toJson(mapOf("restaurants" to statuses)))
            statuses.firstOrNull { (it["restaurantInfo"] as Map<*, *>)["id"] == one }?.let { BackendServer.Reply(200, json.toJson(it)) }
                ?: notFound("stamp card at $one")
        }
    }

    /**
     * Whether any service's hours hold [time]: each range holds on its days (1 Monday .. 7 Sunday), and one that ends at or
     * before its start runs past midnight into the next day. A restaurant whose hours are not given is open.
     */
    private fun isOpen(hours: JsonObject?, time: OffsetDateTime): Boolean {
        hours ?: return true
        val at = time.toLocalTime()
        return hours.entrySet().flatMap { it.value.asJsonArray.map { range -> range.asJsonObject } }.any { range ->
            val days = range.getAsJsonArray("days").map { it.asInt }
            val start = LocalTime.parse(range.str("start"))
            val end = LocalTime.parse(range.str("end"))
            if (start < end) time.dayOfWeek.value in days && !at.isBefore(start) && at.isBefore(end)
            else time.dayOfWeek.value in days && !at.isBefore(start) || time.minusDays(1).dayOfWeek.value in days && at.isBefore(end)
        }
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
}
