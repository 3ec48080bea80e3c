package config

import appconfig.CountryCode
import featureflags.Team

/**
 * One value per country the app serves, owned by a [team]; [get] answers for the given country.
 */
abstract class CountryConfiguration<T>(private val countryCode: CountryCode) {
    abstract val team: Team
    abstract val at: T
    abstract val au: T
    abstract val be: T
    abstract val bg: T
    abstract val ca: T
    abstract val ch: T
    abstract val de: T
    abstract val dk: T
    abstract val es: T
    abstract val ie: T
    abstract val it: T
    abstract val lu: T
    abstract val nl: T
    abstract val pl: T
    abstract val sk: T
    abstract val uk: T

    fun get(): T = when (countryCode) {
        CountryCode.AT -> at
        CountryCode.AU -> au
        CountryCode.BE -> be
        CountryCode.BG -> bg
        CountryCode.CA -> ca
        CountryCode.CH -> ch
        CountryCode.DE -> de
        CountryCode.DK -> dk
        CountryCode.ES -> es
        CountryCode.IE -> ie
        CountryCode.IT -> it
        CountryCode.LU -> lu
        CountryCode.NL -> nl
        CountryCode.PL -> pl
        CountryCode.SK -> sk
        CountryCode.UK -> uk
    }

    /** Canada has no value of its own yet and borrows the one given. */
    protected fun todoCa(value: T): T = value
}
