package com.telvinor.android.analytics.google.tagmanager

/** The Tag Manager container's data layer, as the Google tracker pushes its events onto it. */
interface GTMContainerService {
    /** Pushes [update] (keys and values of one event, or keys with null to clear them) onto the data layer. */
    fun push(update: Map<String, Any?>)
}
