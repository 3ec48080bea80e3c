package com.telvinor.android.repositories.additivesallergens

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Root

/** The CDN's answer on a restaurant's additives and allergens; FastlyRequestHelper reads it, no caller reads its fields yet. */
@Root(name = "additivesallergens", strict = false)
class AdditivesAllergensResult : RequestResult()
