package com.telvinor.android.core.restaurantlist

import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.common.ext.asRating
import com.telvinor.android.common.ext.asRatingString
import com.telvinor.android.common.ext.formatKilometresToString
import com.telvinor.android.repositories.addresses.AddressFormatterImpl
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

fun RestaurantList.toCardList(
    country: Country,
    language: Language,
    orderMode: OrderMode,
    selectedCuisine: String? = null,
    showFreeDeliveryFrom: Boolean = false
): List<RestaurantListCard> {
    val cards = mutableListOf<RestaurantListCard>()
    val restaurantCards = map { it.toCard(country, language, orderMode, showFreeDeliveryFrom) }
    val (availableRestaurants, closedRestaurants) =
        restaurantCards.partition { !it.isClosed }
    if (availableRestaurants.isNotEmpty()) {
        cards.add(
            RestaurantListCard.SectionHeader(
                getAvailableRestaurantsTitle(selectedCuisine, availableRestaurants.size)
            )
        )
    }
    cards.addAll(availableRestaurants)
    if (closedRestaurants.isNotEmpty()) {
        cards.add(RestaurantListCard.SectionHeader(getClosedRestaurantsTitle(orderMode)))
    }
    cards.addAll(closedRestaurants)
    return cards
}

fun getAvailableRestaurantsTitle(cuisineName: String?, restaurantsCount: Int): String {
    return if (cuisineName == null) {
        if (restaurantsCount > 1) {
            TextProvider["restaurants", "header", "order_from_restaurants"]
                .replace("\$", restaurantsCount.toString()) // plural
        } else {
            TextProvider["restaurants", "header", "order_from_restaurants_single"] // singular
        }
    } else {
        if (restaurantsCount > 1) {
            TextProvider[
                "restaurants", "header", "order_cuisine_from_number_restaurants"] // plural
                .replace("\$cuisine", cuisineName)
                .replace("\$number", restaurantsCount.toString())
        } else {
            TextProvider[
                "restaurants", "header", "order_cuisine_from_restaurants_single"] // singular
                .replace("\$cuisine", cuisineName)
        }
    }
}

fun getClosedRestaurantsTitle(orderMode: OrderMode): String {
    return if (orderMode == OrderMode.PICKUP) {
        TextProvider[
            "restaurants",
            "general",
            "closed_for_pickup"
        ]
    } else {
        TextProvider[
            "restaurants",
            "general",
            "closed_for_delivery"
        ]
    }
}

fun RestaurantListItem.toCard(
    country: Country,
    language: Language,
    orderMode: OrderMode,
    showMinimumDeliveryFrom: Boolean = false
): RestaurantListCard.Restaurant {
    val details = mutableListOf<RestaurantListCard.Restaurant.Detail>()
    var accessibilityText = StringBuilder()

    when {
        this.isFavorite -> {
            accessibilityText.append(
                TextProvider["restaurants", "restaurant", "favorite"]
            )
            accessibilityText.append(". ")
        }
        this.isNew -> {
            accessibilityText.append(TextProvider["restaurants", "restaurant", "new"])
            accessibilityText.append(". ")
        }
        this.isTip -> {
            accessibilityText.append(TextProvider["restaurants", "restaurant", "tip"])
            accessibilityText.append(". ")
        }
    }

    val subCuisinesList = getSubCuisinesText(language, 3)

    accessibilityText.append(this.name)
    accessibilityText.append(". ")
    accessibilityText.append(subCuisinesList)
    accessibilityText.append(".")

    if (this.rating == 0f) {
        accessibilityText.append(TextProvider["accessibility", "review", "no_rating"])
        accessibilityText.append(". ")
    } else {
        val rating =
            TextProvider["accessibility", "restaurant_list", "rating"]
                .replace("\$stars", DecimalFormat("#.#").format(this.rating))
        val numberOfRatings =
            TextProvider["menu", "review", "total_reviews"]
                .replace("\$number", "${this.ratingCount}")
        accessibilityText.append(rating)
        accessibilityText.append(", ")
        accessibilityText.append(numberOfRatings)
        accessibilityText.append(". ")
    }

    val openingStatus = this.getOpeningStatus(orderMode)
    when (openingStatus) {
        OpeningStatus.OPEN -> {
            if (orderMode == OrderMode.DELIVERY) {
                details.add(
                    RestaurantListCard.Restaurant.Detail(
                        RestaurantListCard.Restaurant.Detail.Icon.CLOCK,
                        TextProvider["restaurants", "restaurant", "minutes_abbreviation"]
                            .replace("\$", this.estimatedDeliveryTime.toString() + " ")
                    )
                )
            }
        }
        OpeningStatus.PREORDER -> {
            // if the opening time can't be parsed, give the user some generic information
            val openingTimeInputFormat = "HH:mm:ss"
            val openingTimeOutputFormat = "HH:mm"
            val openingTimeInput = SimpleDateFormat(openingTimeInputFormat, Locale.ENGLISH)
            val openingTimeOutput = SimpleDateFormat(openingTimeOutputFormat, Locale.ENGLISH)
            val openingTime: String? =
                this.getOpeningTime(orderMode)?.takeIf { it.isNotBlank() }?.let {
                    try {
                        openingTimeOutput.format(openingTimeInput.parseObject(it))
                    } catch (e: ParseException) {
                        null
                    }
                }
            if (openingTime == null) {
                details.add(
                    RestaurantListCard.Restaurant.Detail(
                        RestaurantListCard.Restaurant.Detail.Icon.CLOCK,
                        TextProvider["restaurants", "restaurant", "preorder"]
                    )
                )
                accessibilityText.append(TextProvider["accessibility", "restaurant_list", "order_ahead_unknown"])
                accessibilityText.append(". ")
            } else {
                details.add(
                    RestaurantListCard.Restaurant.Detail(
                        RestaurantListCard.Restaurant.Detail.Icon.CLOCK,
                        TextProvider[
                            "restaurants",
                            "restaurant",
                            "preorder_time_abbrev"]
                            .replace("\$time", openingTime)
                    )
                )
                accessibilityText.append(
                    TextProvider["accessibility", "restaurant_list", "order_ahead"]
                        .replace("\$time", openingTime)
                )
                accessibilityText.append(". ")
            }
        }
        OpeningStatus.CLOSED -> {
            val textId =
                if (orderMode == OrderMode.PICKUP) {
                    "closed_for_pickup"
                } else {
                    "closed_for_delivery"
                }
            details.add(
                RestaurantListCard.Restaurant.Detail(
                    RestaurantListCard.Restaurant.Detail.Icon.CLOCK,
                    TextProvider["restaurants", "general", textId],
                    RestaurantListCard.Restaurant.Detail.Color.RED,
                    RestaurantListCard.Restaurant.Detail.Color.RED
                )
            )
            accessibilityText.append(TextProvider["accessibility", "general", textId])
            accessibilityText.append(". ")
        }
        else -> Unit
    }

    if (openingStatus != OpeningStatus.CLOSED) {
        when (orderMode) {
            OrderMode.DELIVERY -> {
                val minimumDeliveryCostFormatted = this.minimumDeliveryCosts.asCurrencyString(country, language)
                details.add(
                    RestaurantListCard.Restaurant.Detail(
                        RestaurantListCard.Restaurant.Detail.Icon.BIKE,
                        when {
                            this.minimumDeliveryCosts.compareTo(BigDecimal.ZERO) == 0 -> {
                                if (showMinimumDeliveryFrom) {
                                    TextProvider[
                                        "restaurants",
                                        "restaurant_card",
                                        "free_single_word"]
                                } else {
                                    TextProvider["basket", "basket", "free"]
                                }
                            }
                            else -> minimumDeliveryCostFormatted
                        },
                        if (showMinimumDeliveryFrom && this.minimumDeliveryCosts.compareTo(BigDecimal.ZERO) == 0) {
                            RestaurantListCard.Restaurant.Detail.Color.GREEN
                        } else {
                            null
                        },
                        if (showMinimumDeliveryFrom && this.minimumDeliveryCosts.compareTo(BigDecimal.ZERO) == 0) {
                            RestaurantListCard.Restaurant.Detail.Color.GREEN
                        } else {
                            null
                        }
                    )
                )
                accessibilityText.append(
                    TextProvider[
                        "accessibility",
                        "restaurant_list",
                        "average_delivery_time"]
                        .replace("\$minutes", "${this.estimatedDeliveryTime}")
                )
                accessibilityText.append(". ")
                if (minimumDeliveryCosts > BigDecimal.ZERO) {
                    accessibilityText.append(
                        TextProvider[
                            "accessibility",
                            "restaurant_list",
                            "delivery_costs"]
                            .replace("\$costs", minimumDeliveryCostFormatted)
                    )
                    accessibilityText.append(". ")
                }
                if (minimumOrderCosts > BigDecimal.ZERO) {
                    val minimumOrderCostsFormatted = this.minimumOrderCosts.asCurrencyString(country, language)
                    details.add(
                        RestaurantListCard.Restaurant.Detail(
                            RestaurantListCard.Restaurant.Detail.Icon.BAG,
                            "${TextProvider[
                                "menu", "header", "minimum_costs"]} " +
                                minimumOrderCostsFormatted
                        )
                    )
                    accessibilityText.append(
                        TextProvider[
                            "accessibility",
                            "restaurant_list",
                            "minimum_order_amount"]
                            .replace("\$costs", minimumOrderCostsFormatted)
                    )
                    accessibilityText.append(". ")
                }
            }
            OrderMode.PICKUP,
            OrderMode.DINE_IN -> {
                val distance = if (orderMode == OrderMode.DINE_IN) {
                    this.dineInDistanceFromUserLocationMetres / 1000.0
                } else {
                    this.distance
                }
                val formattedDistance = formatKilometresToString(distance, language.iso)
                details.add(
                    RestaurantListCard.Restaurant.Detail(
                        RestaurantListCard.Restaurant.Detail.Icon.ARROW,
                        formattedDistance
                    )
                )

                if (distance > 0) {
                    accessibilityText.append(formattedDistance)
                    accessibilityText.append(". ")
                }

                val address = AddressFormatterImpl().invoke(
                    street = this.address.street,
                    houseNumber = this.address.houseNumber,
                    cityCountry = this.address.city,
                    cityCountryCode = country.isoCode
                )
                details.add(
                    RestaurantListCard.Restaurant.Detail(
                        RestaurantListCard.Restaurant.Detail.Icon.MARKER,
                        address ?: ""
                    )
                )
                if (!address.isNullOrBlank()) {
                    accessibilityText.append(TextProvider["accessibility", "checkout", "address_button"])
                    accessibilityText.append(", ")
                    accessibilityText.append(address)
                    accessibilityText.append(". ")
                }
            }
            OrderMode.DELIVERY_AND_PICKUP ->
                throw IllegalStateException("delivery type should not be DELIVERY_AND_PICKUP")
        }
        if (this.isPromoted()) {
            details.add(
                RestaurantListCard.Restaurant.Detail(
                    RestaurantListCard.Restaurant.Detail.Icon.BOXED_ARROW,
                    TextProvider[
                        "restaurants",
                        "restaurant",
                        "promoted"]
                )
            )
        }
        if (orderMode == OrderMode.DELIVERY && showMinimumDeliveryFrom &&
            minimumDeliveryCostFrom.compareTo(BigDecimal.ZERO) != 0
        ) {
            details.add(
                RestaurantListCard.Restaurant.Detail(
                    RestaurantListCard.Restaurant.Detail.Icon.FREE_DELIVERY,
                    TextProvider[
                        "restaurants",
                        "restaurant_card",
                        "free_delivery_label"].replace(
                            "\$costs",
                            minimumDeliveryCostFrom.asCurrencyString(country, language)
                        ),
                    RestaurantListCard.Restaurant.Detail.Color.GREEN,
                    RestaurantListCard.Restaurant.Detail.Color.GREEN
                )
            )
        }
    }

    return RestaurantListCard.Restaurant(
        id = this.id,
        name = this.name,
        imageUrl = this.logoImageUrl,
        featureImageUrl = this.headerImageUrl,
        badge = when {
            this.isFavorite -> RestaurantListCard.Restaurant.Badge.FAVORITE
            this.isNew -> RestaurantListCard.Restaurant.Badge.NEW
            this.isTip -> RestaurantListCard.Restaurant.Badge.TIP
            else -> null
        },
        cuisine = subCuisinesList,
        rating = this.rating.toDouble().asRating(language.iso),
        ratingAmount = this.ratingCount.asRatingString(language.iso),
        details = details,
        accessibilityDescription = accessibilityText.toString(),
        isClosed = getOpeningStatus(orderMode) == OpeningStatus.CLOSED
    )
}

fun RestaurantListItem.toCard(
    country: Country,
    language: Language,
    orderMode: OrderMode
) = toCard(country, language, orderMode, showMinimumDeliveryFrom = false)
