/*
 * Simple XML target for the CDN answer. Unknown elements are ignored, and an absent list keeps its
 * empty default, so the mapper never sees null.
 */
package com.telvinor.android.repositories.additivesallergens

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** The CDN's answer on a product's additives and allergens. */
@Root(name = "additivesallergens", strict = false)
class AdditivesAllergensResult : RequestResult() {
    @field:ElementList(name = "allergens", entry = "allergen", required = false)
    var allergens: MutableList<String> = mutableListOf()

    @field:ElementList(name = "additives", entry = "additive", required = false)
    var additives: MutableList<String> = mutableListOf()
}
