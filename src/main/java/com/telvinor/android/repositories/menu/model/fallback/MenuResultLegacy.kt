package com.telvinor.android.repositories.menu.model.fallback

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Root

/** The CDN's answer on a restaurant's menu card; FastlyRequestHelper reads it, no caller reads its fields yet. */
@Root(name = "menu", strict = false)
class MenuResultLegacy : RequestResult()
