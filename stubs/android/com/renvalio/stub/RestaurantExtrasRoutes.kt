// Stand-in for the older flow's CDN answers on a restaurant's extras (its legal imprint, its products' additives and allergens), over the data file's "restaurantExtras".
package com.renvalio.stub

import com.google.gson.JsonObject

/**
 * A restaurant's imprint as XML from the data file; a request carrying the extras' Last-Modified date
 * gets 304, a restaurant without an imprint 404.
 */
object RestaurantExtrasRoutes {
    fun install(server: BackendServer) {
        server.route("GET", "/ws/[0-9.]+/getimpressumdata/([^/]+)") { call, match ->
            val data = server.data.getAsJsonObject("restaurantExtras") ?: JsonObject()
            impressum(data, call, match.groupValues[1])
        }
        server.route("GET", "/ws/[0-9.]+/getproductinfo/([^/]+)/([^/]+)") { _, match ->
            val product = server.data.getAsJsonObject("restaurantExtras")?.getAsJsonObject("additivesAllergens")
                ?.getAsJsonObject(match.groupValues[1])?.getAsJsonObject(match.groupValues[2])
                ?: return@route null
            val list = { name: String, entry: String ->
                product.getAsJsonArray(name)?.joinToString("") { "<$entry>${escape(it.asString)}</$entry>" }.orEmpty()
            }
            BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><additivesallergens><allergens>${list("allergens", "allergen")}" +
                "</allergens><additives>${list("additives", "additive")}</additives></additivesallergens>", "text/xml")
        }
    }

    private fun impressum(data: JsonObject, call: BackendServer.Call, restaurantId: String): BackendServer.Reply {
        val impressum = data.getAsJsonObject("impressum")?.getAsJsonObject(restaurantId)
            ?: return BackendServer.Reply(404, "", "text/xml")
        val lastModified = data["lastModified"]?.asString.orEmpty()
        if (call.header("if-modified-since") == lastModified) return BackendServer.Reply(304, "", "text/xml")
        val fields = impressum.entrySet().joinToString("") { (name, value) ->
            "<${name.lowercase()}>${escape(value.asString)}</${name.lowercase()}>"
        }
        return BackendServer.Reply(200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><impressum>$fields</impressum>", "text/xml",
            mapOf("Last-Modified" to lastModified))
    }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
