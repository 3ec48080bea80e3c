/*
 * Per-country rules kept as fixed lookups on a Country's internal code or ISO code: how locations
 * are resolved (polygons, reverse geocoding, coordinates), address checks, payment and currency,
 * allergen loading and checkout cost texts. Most rules are a String extension over a list plus a
 * Country wrapper that picks which code to test, so a rule keyed on one code ignores the other.
 */
package com.telvinor.android.repositories.config.country

import com.telvinor.android.common.TextProvider
import com.telvinor.android.repositories.time.TimeUtils
import java.util.TimeZone

/**
 * Returns false for any string, so usesLocationTree below is false for every country.
 */
fun String.internalCountryCodeUsesLocationTree() = false

fun String.internalCountryCodeIsPolygonOnly() = listOf(
    "7",   //Denmark
    "8",   //France
    "45",  //Bulgaria
    "169", //Norway
    "184", //Romania
).contains(this)

fun String.countryIsoCodeIsPolygonOnly() = listOf(
    "DK", //Denmark
    "FR", //France
    "NO", //Norway
    "BG", //Bulgaria
    "RO", //Romania
).contains(this)

fun String.polygonCountryHasPostcode() = listOf(
    "DK", //Denmark
    "NO", //Norway
).contains(this)

/**
 * Both codes must be listed: a country with internal code "8" but ISO code "MC" is not
 * polygon-only.
 */
val Country.isPolygonOnly
    get() = countryInternalCode.internalCountryCodeIsPolygonOnly() && this.isoCode.countryIsoCodeIsPolygonOnly()

/**
 * Tests only the ISO code, so it does not itself require isPolygonOnly.
 */
val Country.isPolygonWithPostcode
    get() = isoCode.polygonCountryHasPostcode()

fun Country.shouldShowNotePlaceholder() = this.isApplicationCountry && isoCode == "FR"
fun Country.requiresHygieneRating() = isoCode == "DK"

fun String.useReverseGeocode() = listOf(
    "1",
    "2",
    "3",
    "5",
    "6",   //Switzerland
    "10",
    "181",
).contains(this)

fun Country.useReverseGeocode() = this.countryInternalCode.useReverseGeocode()

fun String.useCoordinatesOnly() = listOf(
    "180" //Poland
).contains(this)

fun Country.useCoordinatesOnly() = this.countryInternalCode.useCoordinatesOnly()

fun Country.usesLocationTree() = this.countryInternalCode.internalCountryCodeUsesLocationTree()

fun String.internalCountryCodeHasHouseNumberInFront() = listOf<String>("8").contains(this)
fun String.countryIsoCodeHasHouseNumberInFront() = listOf<String>("FR").contains(this)

/**
 * Both patterns need at least one letter, Latin or, for BG, also Cyrillic U+0400–U+04FF; as a full
 * match "12" fails and "12 Main" passes, and . does not match line breaks.
 */
fun String.getAddressRegexByIsoCode() = when {
    this == "BG" -> Regex(".*[A-Za-z\\u0400-\\u04FF]+.*")
    else -> Regex(".*[A-Za-z]+.*")
}

fun Country.getAddressRegex() = this.isoCode.getAddressRegexByIsoCode()
fun Country.hasHouseNumberInFront() = this.countryInternalCode.internalCountryCodeHasHouseNumberInFront()

fun String.countryCodeHasAmbiguousAddresses() = listOf("DE").contains(this)

fun Country.hasAmbiguousAddresses() = this.isoCode.countryCodeHasAmbiguousAddresses()

val Country.isGooglePaySupportedCountry
    get() = when (this.countryInternalCode) {
        "1",
        "2",
        "3",
        "5",
        "6",   //Switzerland
        "7",   //Denmark
        "8",   //France
        "10",
        "169", //Norway
        "180", //Poland
        "181",
        -> true
        else -> false
    }

/**
 * Any internal code not listed, including the empty default, gives EUR.
 */
val Country.currencyCode
    get() = when (this.countryInternalCode) {
        "6" -> "CHF" // countries with different currency
        "7" -> "DKK" // countries with different currency
        "45" -> "BGN" // countries with different currency
        "169" -> "NOK" // countries with different currency
        "180" -> "PLN" // countries with different currency
        "184" -> "RON" // countries with different currency
        else -> "EUR" // default is EUR
    }

val Country.timeZone: TimeZone
    get() = TimeUtils.getTimeZone(this.isoCode)

val Country.showImpressumInMenuList
    get() = this.countryInternalCode == "2"

val Country.additivesAllergensMode
    get() = when (this.isoCode) {
        "NO",
        "DK",
        "DE",
        "FR",
        -> AdditivesAllergensMode.ON_DEMAND
        else -> AdditivesAllergensMode.PREFETCHED
    }

/**
 * The three strings differ only in the last: service_fee for CH, transaction_costs elsewhere.
 */
val Country.transactionCostString
    get() = when (this.isoCode) {
        "CH" -> Triple("basket", "basket", "service_fee")
        else -> Triple("basket", "basket", "transaction_costs")
    }

/**
 * For CH the given message is ignored and two checkout texts are joined with a space.
 */
fun Country.getTransactionCostMessage(generalPaymentCostMessage: String): String = when (this.isoCode) {
    "CH" -> "${TextProvider.get("checkout2", "checkout_overview", "payment_service_fee_percentage")} ${TextProvider.get("checkout2", "checkout_overview", "payment_secure_SSL")}"
    else -> generalPaymentCostMessage
}

/**
 * Reads only its argument, not the receiver: "LI" gives "CH", "MC" gives "FR", anything else comes
 * back unchanged; stateList below lists the reverse.
 */
fun Country.getMacroState(isoCode: String) = when (isoCode) {
    "LI" -> "CH"
    "MC" -> "FR"
    else -> isoCode
}

val Country.stateList
    get() = when (this.isoCode) {
        "CH" -> listOf("CH", "LI")
        "FR" -> listOf("FR", "MC")
        else -> listOf(this.isoCode)
    }
