// Stand-in routes of the version-status files (data file's "versionStatus"), the consumer's notification preferences ("notificationPreferences")
// the retail-media click tracking ("retailMedia") and the tenants' legal pages ("legalPages").
package com.renvalio.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject


object SupportRoutes {
    fun install(server: BackendServer) {
        // A tenant's version-status file, e.g. /android/uk.json.
        server.route("GET", "/android/([a-z]+)\\.json") { _, m ->
            val status = server.data.getAsJsonObject("versionStatus")?.getAsJsonObject(m.groupValues[1])
                ?: return@route BackendServer.Reply(404, mapOf("error" to "no version status for ${m.groupValues[1]}"))
            BackendServer.Reply(200, status.toString())
        }

        // One legal page of a tenant, e.g. /legal/bg/termsofservice, as HTML.
        server.route("GET", "/legal/([a-z]+)/([a-z_]+)") { _, m ->
            val (tenant, item) = m.destructured
            val page = server.data.getAsJsonObject("legalPages").getAsJsonObject(tenant)?.get(item)?.asString
                ?: return@route BackendServer.Reply(404, "<p>No page $item for $tenant</p>", "text/html")
            BackendServer.Reply(200, "<html><body>$page</body></html>", "text/html")
        }

        // One click on a promoted listing: the campaign must run in the tenant and the session be named.
        server.route("POST", "/retail-media/([^/]+)/click") { call, m ->
            val tenant = m.groupValues[1]
            val retail = server.data.getAsJsonObject("retailMedia")
            val body = call.json()
            val session = call.header("x-jet-retail-media-session-id")
            val campaign = body.get("campaignId")?.asString
            val campaigns = retail.getAsJsonObject("campaigns").getAsJsonArray(tenant)?.map { it.asString }.orEmpty()
            when {
                session.isNullOrBlank() -> BackendServer.Reply(400, mapOf("error" to "missing session id"))
                campaign !in campaigns -> BackendServer.Reply(404, mapOf("error" to "campaign $campaign not in $tenant"))
                else -> {
                    synchronized(retail) {
                        retail.getAsJsonArray("clicks").add(body.deepCopy().apply { addProperty("tenant", tenant); addProperty("sessionId", session) })
                    }
                    BackendServer.Reply(204, "")
                }
            }
        }

        // The channels a tenant's consumer gets one type of message on: saved ones, else the type's defaults.
        val preferences = server.data.getAsJsonObject("notificationPreferences")
        fun preference(tenant: String, type: String): BackendServer.Reply {
            val saved = preferences.getAsJsonObject("saved").getAsJsonObject(tenant)?.getAsJsonArray(type)
            val channels = saved ?: preferences.getAsJsonObject("defaults").getAsJsonArray(type)
                ?: return BackendServer.Reply(404, mapOf("error" to "no message type $type"))
            return BackendServer.Reply(200, mapOf("isDefault" to (saved == null), "subscribedChannels" to channels.map { it.asString }))
        }
        server.route("GET", "/consumer/([^/]+)/communication-preferences/([^/]+)") { _, m -> preference(m.groupValues[1], m.groupValues[2]) }
        server.route("PUT", "/consumer/([^/]+)/communication-preferences/([^/]+)") { call, m ->
            val (tenant, type) = m.destructured
            val known = preferences.getAsJsonArray("channels").map { it.asString }
            val wanted = call.json().getAsJsonArray("subscribedChannels")?.map { it.asString }
            when {
                preferences.getAsJsonObject("defaults").get(type) == null -> BackendServer.Reply(404, mapOf("error" to "no message type $type"))
                wanted == null || !known.containsAll(wanted) -> BackendServer.Reply(400, mapOf("error" to "unknown channel in $wanted"))
                else -> synchronized(preferences) {
                    val saved = preferences.getAsJsonObject("saved")
                    val tenantSaved = saved.getAsJsonObject(tenant) ?: JsonObject().also { saved.add(tenant, it) }
                    tenantSaved.add(type, JsonArray().apply { wanted.distinct().forEach(::add) })
                    preference(tenant, type)
                }
            }
        }
    }
}
