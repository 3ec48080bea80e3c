package com.renvalio.restaurantinfo.model

/** Which restaurant the info screen asks for: by its SEO name, its id, or both. */
sealed class InfoRequest {
    data class BySeoName(val restaurantSeoName: String) : InfoRequest()

    data class BySeoNameAndId(val restaurantSeoName: String, val restaurantId: String) : InfoRequest()

    data class ById(val restaurantId: String) : InfoRequest()
}
