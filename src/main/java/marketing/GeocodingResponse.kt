package marketing

/** Where the customer stands on the checkout's marketing opt-in. */
enum class GeocodingResponse {
    OPT_IN_NOT_SHOWN,
    OPTED_OUT,
}
