// Stand-in routes of the restaurant lookup by SEO name (reviews deep links) and of a restaurant's reviews, over the data file's "reviews".
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ReviewsRoutes {
    fun install(server: BackendServer) {
        // A restaurant of the tenant by its SEO name: id, name, web address and rating.
        server.route("GET", "/restaurants/([^/]+)/seo/([^/]+)") { _, m ->
            val (tenant, seoName) = m.destructured
            val restaurant = server.data.getAsJsonObject("reviews")?.getAsJsonObject("restaurants")?.entrySet()
                ?.map { it.value.asJsonObject }
                ?.firstOrNull { it.get("seoName").asString == seoName && it.get("tenant").asString == tenant }
                ?: return@route BackendServer.Reply(404, mapOf("error" to "restaurant $seoName not found in $tenant"))
            BackendServer.Reply(200, JsonObject().apply {
                listOf("id", "name", "seoUrl", "rating").forEach { add(it, restaurant.get(it)) }
            })
        }
        // A restaurant's reviews, newest first.
        server.route("GET", "/restaurants/([^/]+)/([^/]+)/reviews") { _, m ->
            val (tenant, id) = m.destructured
            val restaurant = server.data.getAsJsonObject("reviews")?.getAsJsonObject("restaurants")?.getAsJsonObject(id)
                ?.takeIf { it.get("tenant").asString == tenant }
                ?: return@route BackendServer.Reply(404, mapOf("error" to "restaurant $id not found in $tenant"))
            val reviews = restaurant.getAsJsonArray("reviews")?.map { it.asJsonObject }.orEmpty()
                .sortedByDescending { it.get("date").asString }
            BackendServer.Reply(200, JsonObject().apply { add("reviews", JsonArray().apply { reviews.forEach(::add) }) })
        }
    }
}
