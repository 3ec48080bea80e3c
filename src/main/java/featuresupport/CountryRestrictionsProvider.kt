package featuresupport

import appconfig.CountryCode
import featuremanagement.RestrictionsProvider
import javax.inject.Inject

/**
 * Restricts features to the countries their configuration lists.
 */
class CountryRestrictionsProvider @Inject constructor(private val countryCode: CountryCode) : RestrictionsProvider {
    override val attribute = "country"

    override fun value(): String = countryCode.name
}
