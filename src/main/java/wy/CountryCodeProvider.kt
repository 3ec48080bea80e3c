package wy

import appconfig.CountryCode
import config.CountryConfiguration

/** A value per country, given by a country code mapping (e.g. an analytics schema's country). */
abstract class CountryCodeProvider<T>(countryCode: CountryCode) : CountryConfiguration<T>(countryCode)
