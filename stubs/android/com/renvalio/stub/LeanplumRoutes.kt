// Stand-in for Leanplum's API as the messaging SDK's stand-in (stubs/android/com/leanplum) calls it: a user's inbox messages, over the data file's "leanplum".
package com.renvalio.stub

import com.google.gson.JsonArray

object LeanplumRoutes {
    fun install(server: BackendServer) {
        // the messages of the user the SDK names (none for another user)
        server.route("GET", "/leanplum/inbox") { call, _ ->
            BackendServer.Reply(200, server.data.getAsJsonObject("leanplum")?.getAsJsonObject("inbox")?.get(call.query["userId"].orEmpty().lowercase()) ?: JsonArray())
        }
    }
}
