package appconfig

/**
 * The countries the app serves; `name` is the tenant code sent to the backend.
 */
enum class CountryCode {
    AT, AU, BE, BG, CA, CH, DE, DK, ES, IE, IT, LU, NL, PL, SK, UK;

    companion object {
        /** The build's own country, set once at start-up by [configureSupport]. */
        var supported: CountryCode? = null
            private set

        fun fromCode(code: String): CountryCode = valueOf(code.uppercase())

        fun configureSupport(countryCode: CountryCode) {
            supported = countryCode
        }
    }
}
