package locationhistory

/**
 * The search locations the older order flow kept (its locationhistory.db), read once to move
 * them into the recent searches.
 */
interface LegacyLocationHistoryRepository {
    suspend fun getAll(): List<LegacyLocationHistoryEntry>

    suspend fun deleteAll()
}

/** One location the older order flow searched from. */
data class LegacyLocationHistoryEntry(
    val formattedAddress: String,
    val countryIsoCode: String,
    val latitude: Double,
    val longitude: Double,
    val postcode: String,
    val street: String,
    val houseNumber: String,
    val timestamp: Long,
)
