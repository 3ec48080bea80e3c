package model

/** A region whose deep links the tester lists; ALL lists every region's. */
enum class Region {
    ALL, AT, AU, BE, BG, CA, CH, DE, DK, ES, IE, IT, LU, NL, PL, SK, UK;

    companion object {
        /** The region of that country name, or ALL for a name no region has. */
        fun fromName(name: String): Region = entries.firstOrNull { it.name == name } ?: ALL
    }
}
