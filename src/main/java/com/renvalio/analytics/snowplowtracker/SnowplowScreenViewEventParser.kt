package com.renvalio.analytics.snowplowtracker

import javax.inject.Inject

/** A tag-tool screen view: its "screen_name" and "screen_id" entries. */
class SnowplowScreenViewEventParser @Inject constructor() {
    fun screenViewEvent(map: Map<String, Any?>): Pair<String?, String?> =
        map["screen_name"]?.toString() to map["screen_id"]?.toString()
}
