// Stand-in route of a restaurant's info (the info screen: address, opening times, cuisines, about, licence, hygiene rating), over the data file's "restaurantInfo" (keyed by the menu's restaurant ids).
package com.renvalio.stub

import com.google.gson.JsonObject

object RestaurantInfoRoutes {
    fun install(server: BackendServer) {
        // By restaurant id or SEO name; the name and SEO name come from the restaurant's menu entry.
        server.route("GET", "/restaurants/([^/]+)/([^/]+)/info") { _, m ->
            val key = m.groupValues[2]
            val restaurants = server.data.getAsJsonObject("menu")?.getAsJsonObject("restaurants") ?: JsonObject()
            val (id, restaurant) = restaurants.entrySet().firstOrNull { it.key == key || it.value.asJsonObject.str("seoName") == key }
                ?.let { it.key to it.value.asJsonObject } ?: return@route notFound(key)
            val info = server.data.getAsJsonObject("restaurantInfo")?.getAsJsonObject(id) ?: return@route notFound(key)
            BackendServer.Reply(200, JsonObject().apply {
                addProperty("id", id)
                addProperty("seoName", restaurant.str("seoName"))
                addProperty("name", restaurant.str("name"))
                // The report page that the menu's footer links to.
                addProperty("reportUrl", restaurant.getAsJsonObject("links")?.str("report"))
                listOf("address", "cuisines", "about", "email", "alcoholLicence", "traderDeclaration", "colophon")
                    .forEach { field -> info.get(field)?.let { add(field, it) } }
                // The data's hours by service become a list in the data's order.
                add("openingTimes", com.google.gson.JsonArray().apply {
                    info.getAsJsonObject("openingTimes")?.entrySet()?.forEach { (service, times) ->
                        add(JsonObject().apply { addProperty("serviceType", service); add("times", times) })
                    }
                })
                // A rating's image and report pages are the stand-in's own addresses for it.
                info.getAsJsonObject("hygieneRating")?.let { rating ->
                    add("hygieneRating", rating.deepCopy().apply {
                        addProperty("imageUrl", "${server.url}hygiene-ratings/images/${rating.str("rating")}.png")
                        addProperty("moreInfoUrl", "${server.url}hygiene-ratings/$id")
                    })
                }
            })
        }
    }

    private fun notFound(key: String) = BackendServer.Reply(404, mapOf("error" to "restaurant $key not found"))

    private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
}
