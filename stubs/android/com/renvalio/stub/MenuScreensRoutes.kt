// Stand-in of the menu area's web pages: the stamp cards page (`GET /stampcards/{country}?lang=`), in the asked language where the country's page has it, else in the country's first one; data under `stampCardsPages`.
package com.renvalio.stub

object MenuScreensRoutes {
    fun install(server: BackendServer) {
        server.route("GET", "/stampcards/([^/]+)") { call, m ->
            val pages = server.data.getAsJsonObject("stampCardsPages")?.getAsJsonObject(m.groupValues[1])
                ?: return@route BackendServer.Reply(404, "<html><body><p>No stamp cards here.</p></body></html>", "text/html")
            val lang = call.query["lang"]?.takeIf { pages.has(it) } ?: pages.keySet().first()
            val page = pages.getAsJsonObject(lang)
            val title = page.get("title").asString
            val body = page.getAsJsonArray("paragraphs").joinToString("") { "<p>${it.asString}</p>" }
            BackendServer.Reply(200, "<!DOCTYPE html><html lang=\"$lang\"><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>", "text/html")
        }
    }
}
