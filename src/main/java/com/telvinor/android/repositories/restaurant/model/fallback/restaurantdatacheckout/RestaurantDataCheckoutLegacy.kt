package com.telvinor.android.repositories.restaurant.model.fallback.restaurantdatacheckout

import com.telvinor.android.repositories.shared.request.result.RequestResult
import org.simpleframework.xml.Root

/** The CDN's answer on a restaurant's checkout data; FastlyRequestHelper reads it, no caller reads its fields yet. */
@Root(name = "restaurantdatacheckout", strict = false)
class RestaurantDataCheckoutLegacy : RequestResult()
