// Stand-in routes of the order-flow backend: the remote flag datafiles (Optimizely's CDN), from the data file's "takeaway".
package com.renvalio.stub

object TakeawayRoutes {
    fun install(server: BackendServer) {
        server.route("GET", "/takeaway/optimizely/datafiles/(.+)\\.json") { _, match ->
            server.data.getAsJsonObject("takeaway")?.getAsJsonObject("optimizely")?.getAsJsonObject("datafiles")
                ?.getAsJsonObject(match.groupValues[1])?.let { BackendServer.Reply(200, it.toString()) }
                ?: BackendServer.Reply(404, """{"error":"no datafile"}""")
        }
    }
}
