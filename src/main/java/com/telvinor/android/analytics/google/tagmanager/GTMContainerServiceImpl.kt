package com.telvinor.android.analytics.google.tagmanager

import com.google.android.gms.tagmanager.TagManager
import javax.inject.Inject

/** Pushes onto the data layer of the Tag Manager that holds the app's [container]. */
class GTMContainerServiceImpl @Inject constructor(
    private val tagManager: TagManager,
    private val container: GTMContainer
) : GTMContainerService {

    override fun push(update: Map<String, Any?>) {
        tagManager.dataLayer.push(update)
    }
}
