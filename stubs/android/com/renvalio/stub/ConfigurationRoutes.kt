// Stand-in routes of the configuration service: the feature flag configuration, from the data file's "features".
package com.renvalio.stub

object ConfigurationRoutes {
    fun install(server: BackendServer) {
        server.route("GET", "/features/.*") { _, _ -> BackendServer.Reply(200, server.data.getAsJsonObject("features") ?: Any()) }
    }
}
