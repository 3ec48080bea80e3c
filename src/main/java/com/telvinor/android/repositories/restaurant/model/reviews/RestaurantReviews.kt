package com.telvinor.android.repositories.restaurant.model.reviews

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Root

/** The CDN's answer on a page of a restaurant's reviews; FastlyRequestHelper reads it, no caller reads its fields yet. */
@Root(name = "reviews", strict = false)
class RestaurantReviews : RequestResult()
