/*
 * Copies up to five address-history entries from shared preferences into LocationHistoryRepository
 * and clears the keys of each slot it handles. startMigration launches one coroutine that visits
 * slots 0 to 4 in order; each slot is seven keys named by a prefix plus the slot index. A slot
 * without a country or formatted address, or whose country matches no COUNTRIES_MAP value, is
 * logged and cleared. A slot whose insert returns a null id keeps its keys, so it is tried again
 * on the next call.
 */
package com.telvinor.android.database

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.deprecateddata.NominatimResult
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.location.model.LocationHistoryNominatim
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository
import com.telvinor.android.repositories.sharedprefs.SharedPreferenceProvider
import java.util.Calendar
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MigrationLocationHistory @Inject constructor(
    private val dispatchers: CoroutineContextProvider,
    private val repository: LocationHistoryRepository
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = dispatchers.io

    fun startMigration() {
        // No dispatcher is passed, so the launch runs on coroutineContext, which is
        // dispatchers.io.
        launch {
            migrateLocationHistoryNominatimToRoom()
        }
    }

    /**
     * Slots are handled one after another; each slot's repository.add finishes before the next
     * slot is read.
     */
    internal suspend fun migrateLocationHistoryNominatimToRoom() {
        (0..4).forEach { i ->
            val nominatimResult = NominatimResult()

            // Keys are prefix plus index, e.g. slot 3 reads Nom_country_3. A missing key gives the
            // default: empty text or 0.0.
            nominatimResult.country = SharedPreferenceProvider.getUserData(NOM_COUNTRY + i, "")
            nominatimResult.postalcode = SharedPreferenceProvider.getUserData(NOM_POSTCODE + i, "")
            nominatimResult.formattedAddress =
                SharedPreferenceProvider.getUserData(NOM_ADDRESS + i, "")
            nominatimResult.street = SharedPreferenceProvider.getUserData(NOM_STREET + i, "")
            nominatimResult.housenumber = SharedPreferenceProvider.getUserData(NOM_NUMBER + i, "")
            // A missing coordinate reads as 0.0 and is stored as is; only country and address are
            // checked below.
            nominatimResult.latitude = SharedPreferenceProvider.getUserData(NOM_LAT + i, 0.0)
            nominatimResult.longitude = SharedPreferenceProvider.getUserData(NOM_LNG + i, 0.0)
            nominatimResult.type = "postalcode"

            // An unused slot reads all defaults and also takes this branch, so it is logged and
            // its keys removed on every run.
            if (nominatimResult.country.isNullOrEmpty() || nominatimResult.formattedAddress.isNullOrEmpty()) {
                TakeawayLog.log(
                    format = "Migration failed: ${nominatimResult.country}, ${nominatimResult.postalcode}, ${nominatimResult.street}, ${nominatimResult.housenumber}, ${nominatimResult.formattedAddress}, ${nominatimResult.latitude}, ${nominatimResult.longitude}"
                )
                removeNominatimResultFromSharedPreference(i)
            } else {
                // Reverse lookup from the stored country value to its map key. If nothing matches,
                // the slot is logged and cleared like other slots that cannot be stored.
                val countryIsoCode = Country.COUNTRIES_MAP.entries.firstOrNull { entry ->
                    entry.value == nominatimResult.country
                }?.key
                if (countryIsoCode == null) {
                    TakeawayLog.log(
                        format = "Migration failed: unknown country ${nominatimResult.country}"
                    )
                    removeNominatimResultFromSharedPreference(i)
                    // Acts like continue: the loop moves on to the next index without adding
                    // anything.
                    return@forEach
                }
                val addressHistoryNominatim = createAddressHistoryNominatim(
                    countryIsoCode,
                    nominatimResult.postalcode,
                    nominatimResult.street,
                    nominatimResult.housenumber,
                    nominatimResult.formattedAddress,
                    nominatimResult.latitude,
                    nominatimResult.longitude
                )
                // The id is nullable; when it is null the slot is neither logged as migrated nor
                // cleared.
                val idInDb = repository.add(addressHistoryNominatim)

                // stored entries are only removed once they made it into the database
                idInDb?.let {
                    TakeawayLog.log(
                        format = "Migrated: ${nominatimResult.country}, ${nominatimResult.postalcode}, ${nominatimResult.street}, ${nominatimResult.housenumber}, ${nominatimResult.formattedAddress}, ${nominatimResult.latitude}, ${nominatimResult.longitude}"
                    )
                    removeNominatimResultFromSharedPreference(i)
                }
            }
        }
    }

    /**
     * Removes all seven keys of one slot, matching the keys read in the loop, so a new key must be
     * added in both places.
     */
    private fun removeNominatimResultFromSharedPreference(index: Int) {
        SharedPreferenceProvider.removeUserData(NOM_COUNTRY + index)
        SharedPreferenceProvider.removeUserData(NOM_POSTCODE + index)
        SharedPreferenceProvider.removeUserData(NOM_ADDRESS + index)
        SharedPreferenceProvider.removeUserData(NOM_STREET + index)
        SharedPreferenceProvider.removeUserData(NOM_NUMBER + index)
        SharedPreferenceProvider.removeUserData(NOM_LAT + index)
        SharedPreferenceProvider.removeUserData(NOM_LNG + index)
    }

    private fun createAddressHistoryNominatim(
        isoCode: String,
        postCode: String,
        street: String,
        houseNumber: String,
        formattedAddress: String,
        latitude: Double,
        longitude: Double
    ): LocationHistoryNominatim {

        // isoCode is the COUNTRIES_MAP key found by the reverse lookup, not the country value
        // stored in preferences.
        val addressHistoryNominatim =
            LocationHistoryNominatim(formattedAddress, isoCode, latitude, longitude)
        addressHistoryNominatim.postcode = postCode
        addressHistoryNominatim.street = street
        addressHistoryNominatim.houseNumber = houseNumber
        // The entry gets the current time in epoch milliseconds, since no time is read from the
        // preferences.
        addressHistoryNominatim.timestamp = Calendar.getInstance().timeInMillis

        return addressHistoryNominatim
    }

    private companion object {
        /**
         * Prefixes for the per-slot keys; the slot index 0 to 4 is appended to each.
         */
        private const val NOM_COUNTRY = "Nom_country_"
        private const val NOM_POSTCODE = "Nom_postcode_"
        private const val NOM_ADDRESS = "Nom_address_"
        private const val NOM_STREET = "Nom_street_"
        private const val NOM_NUMBER = "Nom_number_"
        private const val NOM_LAT = "Nom_lat_"
        private const val NOM_LNG = "Nom_lng_"
    }
}
