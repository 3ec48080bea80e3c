// Stand-in for the older flow's menu cards on the CDN (the menu part of getrestaurantdata's answer) and the BFF's menu rules, computed from the data file's "legacyMenus".
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A restaurant's menu card as the CDN's restaurant data carries it: categories (with the times they
 * can be ordered at) and their products with sizes priced per mode, the additions, their groups and
 * the bag. A restaurant without a card gets none.
 */
object LegacyMenuRoutes {
    /** The BFF's menu rules of a restaurant: an age restriction on each product (and its sizes) and addition with a minimum age; an unknown restaurant is 404. */
    fun install(server: BackendServer) {
        server.route("GET", "/v1/menu-rules/([a-z]{2})/([^/]+)") { _, match ->
            val menu = server.data.getAsJsonObject("legacyMenus")?.getAsJsonObject(match.groupValues[2])
                ?: return@route BackendServer.Reply(404, "{}")
            val rules = { items: List<JsonObject> ->
                JsonArray().apply {
                    items.filter { it.has("minimumAge") }.forEach { item ->
                        add(JsonObject().apply {
                            addProperty("id", item.text("id"))
                            add("rules", JsonArray().apply {
                                add(JsonObject().apply { addProperty("type", "AGE_RESTRICTION"); addProperty("minimumAge", item["minimumAge"].asInt) })
                            })
                        })
                    }
                }
            }
            BackendServer.Reply(200, JsonObject().apply {
                // a product's rule holds for each of its sizes, the ids its orders' lines carry
                add("products", rules(menu.list("categories").flatMap { it.list("products") }.flatMap { p ->
                    listOf(p) + p.list("sizes").map { s -> s.deepCopy().apply { p["minimumAge"]?.let { add("minimumAge", it) } } }
                }))
                add("additions", rules(menu.list("additions")))
            }.toString())
        }
    }

    fun card(data: JsonObject, restaurantId: String): String {
        val menu = data.getAsJsonObject("legacyMenus")?.getAsJsonObject(restaurantId) ?: return ""
        val categories = menu.list("categories").joinToString("") { c ->
            val times = c.list("times").joinToString("") { t ->
                t["days"].asJsonArray.joinToString("") { "<time><day>${it.asInt}</day><start>${t.text("start")}</start><end>${t.text("end")}</end></time>" }
            }
            val products = c.list("products").joinToString("") { p ->
                "<product>${p.field("id")}${p.field("name")}<sizes>${p.list("sizes").joinToString("") { price("size", it) }}</sizes></product>"
            }
            "<category>${c.field("id")}${c.field("name")}<times>$times</times><products>$products</products></category>"
        }
        val additions = menu.list("additions").joinToString("") { price("addition", it) }
        val groups = menu.list("additionGroups").joinToString("") { g ->
            "<group>${g.field("id")}${g.field("name")}${g.field("type")}<additions>${g.ids("additions")}</additions></group>"
        }
        val bag = menu.getAsJsonObject("bag")?.let { price("bag", it) }.orEmpty()
        return "<categories>$categories</categories><additions>$additions</additions><additiongroups>$groups</additiongroups>$bag"
    }

    private fun price(tag: String, o: JsonObject) = "<$tag>${o.field("id")}${o.field("name")}" +
        "<deliveryprice>${o.text("deliveryPrice")}</deliveryprice><pickupprice>${o.text("pickupPrice")}</pickupprice>" +
        (o["orderMode"]?.let { "<ordermode>${it.asInt}</ordermode>" } ?: "") +
        "<excludedfrommincost>${o["excludedFromMinCost"]?.asBoolean ?: false}</excludedfrommincost>" +
        "<additiongroups>${o.ids("additionGroups")}</additiongroups></$tag>"

    private fun JsonObject.list(name: String): List<JsonObject> = getAsJsonArray(name)?.map(JsonElement::getAsJsonObject).orEmpty()
    private fun JsonObject.text(name: String) = get(name)?.asString.orEmpty()
    private fun JsonObject.field(name: String) = "<$name>${text(name)}</$name>"
    private fun JsonObject.ids(name: String) = getAsJsonArray(name)?.joinToString(",") { it.asString }.orEmpty()
}
