package appconfig

/** The market a country's site serves; [code] is its lower-case country code (e.g. "de"). */
data class Market(val code: String)

fun CountryCode.toMarket(): Market = Market(name.lowercase())
