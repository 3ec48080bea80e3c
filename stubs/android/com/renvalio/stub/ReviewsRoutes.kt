// Stand-in route of the restaurant lookup by SEO name (reviews deep links), over the data file's "reviews".
package com.renvalio.stub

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
    }
}
