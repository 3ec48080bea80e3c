// Stand-in of the help centre's one-help service: an order's support channels (`GET /v1/{tenant}/helpchannels/{orderId}`: the tenant's channels, with chat while the order is active), the tenant's information banner (`/v1/{tenant}/informationbanner`) and support tickets (`POST /v1/{tenant}/supportticket`, kept); data under `oneHelp`, orders from `checkout.orders`.
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object HelpCentreRoutes {
    fun install(server: BackendServer) {
        fun oneHelp() = server.data.getAsJsonObject("oneHelp") ?: JsonObject().also { server.data.add("oneHelp", it) }

        server.route("GET", "/v1/([^/]+)/helpchannels/([^/]+)") { _, m ->
            val (tenant, orderId) = m.destructured
            val order = server.data.getAsJsonObject("checkout")?.getAsJsonArray("orders")?.map { it.asJsonObject }
                ?.firstOrNull { it.get("id")?.asString == orderId && it.get("tenant")?.asString == tenant }
                ?: return@route BackendServer.Reply(404, "{\"error\":\"order $orderId not found\"}")
            val channels = oneHelp().getAsJsonObject("channels")?.getAsJsonArray(tenant)?.map { it.asString }.orEmpty().toMutableList()
            if (order.getAsJsonObject("status")?.get("isActive")?.asBoolean == true) channels.add(0, "chat")
            BackendServer.Reply(200, JsonObject().apply { add("channels", JsonArray().apply { channels.forEach(::add) }) }.toString())
        }
        server.route("GET", "/v1/([^/]+)/informationbanner") { _, m ->
            oneHelp().getAsJsonObject("banners")?.getAsJsonObject(m.groupValues[1])?.let { BackendServer.Reply(200, it.toString()) }
                ?: BackendServer.Reply(404, "{\"error\":\"no banner\"}")
        }
        server.route("POST", "/v1/([^/]+)/supportticket") { call, m ->
            val ticket = call.json()
            if (ticket.get("details")?.asString.isNullOrBlank()) return@route BackendServer.Reply(400, "{\"error\":\"details are required\"}")
            val tickets = oneHelp().getAsJsonArray("tickets") ?: JsonArray().also { oneHelp().add("tickets", it) }
            tickets.add(ticket.apply { addProperty("tenant", m.groupValues[1]) })
            BackendServer.Reply(204, "")
        }
    }
}
