/*
 * RestaurantList wraps a list of RestaurantListItem and delegates the List interface to it, so
 * every transformation returns a new RestaurantList and leaves the receiver unchanged. The filters
 * keep items that match an order mode, a cuisine, a price or cost range, a rating or a flag, and
 * the flag filters and the cuisine filter route through the predicate overload of filter. sort and
 * sortedBy order items by the per-item sortingValues map, and sort also ranks by opening status
 * and favorites first. withCuisines and withDistance copy each item with a derived field, so they
 * can be chained before or after filtering.
 */
package com.telvinor.android.repositories.restaurant.model

import android.location.Location
import com.telvinor.android.repositories.config.country.Cuisine
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OpeningStatus.CLOSED
import com.telvinor.android.repositories.enums.OpeningStatus.OPEN
import com.telvinor.android.repositories.enums.OpeningStatus.PREORDER
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.SortingValue
import com.telvinor.android.repositories.enums.SortingValue.ALPHABETICAL
import com.telvinor.android.repositories.enums.SortingValue.AVERAGE_PRICE
import com.telvinor.android.repositories.enums.SortingValue.BEST_MATCH_DELIVERY
import com.telvinor.android.repositories.enums.SortingValue.BEST_MATCH_PICKUP
import com.telvinor.android.repositories.enums.SortingValue.DELIVERY_COST
import com.telvinor.android.repositories.enums.SortingValue.DISCOUNTS
import com.telvinor.android.repositories.enums.SortingValue.DISTANCE
import com.telvinor.android.repositories.enums.SortingValue.ESTIMATED_DELIVERY_TIME
import com.telvinor.android.repositories.enums.SortingValue.MINIMAL_ORDER
import com.telvinor.android.repositories.enums.SortingValue.NEWEST
import com.telvinor.android.repositories.enums.SortingValue.POPULARITY
import com.telvinor.android.repositories.enums.SortingValue.REVIEW
import com.telvinor.android.repositories.utils.fuzzySearch
import java.math.BigDecimal

/**
 * Models a list of [RestaurantListItem]s. Applies transformations to this list to produce new lists.
 */
data class RestaurantList(

    private val restaurants: List<RestaurantListItem> = listOf(),

) : List<RestaurantListItem> by restaurants {

    /**
     * If [orderMode] is delivery or pickup restaurants that have [OrderMode.DELIVERY_AND_PICKUP]
     * as a fulfillment method are still included.
     */
    fun filter(orderMode: OrderMode): RestaurantList = this
        .filter {
            // Dine-in relies only on the isAvailableForDineIn flag and ignores the item's own
            // orderMode.
            if (orderMode == OrderMode.DINE_IN) { // Dine In case
                it.isAvailableForDineIn
            } else { // Pickup and Delivery case
                // With a request for DELIVERY, an item with PICKUP is dropped but an item with
                // DELIVERY_AND_PICKUP is kept. With a request for DELIVERY_AND_PICKUP, every item
                // passes.
                it.orderMode == orderMode ||
                    it.orderMode == OrderMode.DELIVERY_AND_PICKUP ||
                    orderMode == OrderMode.DELIVERY_AND_PICKUP
            }
        }
        .toRestaurantList()

    /**
     * A null cuisine means no filtering, and the same instance is returned instead of a copy.
     */
    fun filter(cuisine: Cuisine?): RestaurantList {
        return if (cuisine == null) {
            this
        } else {
            this.filter { restaurant ->
                restaurant.cuisineIds.contains(cuisine.id)
            }.toRestaurantList()
        }
    }

    /**
     * Both bounds are inclusive. With a minimum of 5 and a maximum of 10, a value of 10 is kept
     * and 10.01 is dropped.
     */
    fun filterMinimumOrderAmount(minimum: BigDecimal, maximum: BigDecimal) = this
        .filter {
            (it.minimumOrderCosts >= minimum) &&
                (it.minimumOrderCosts <= maximum)
        }
        .toRestaurantList()

    /**
     * compareTo is used so that 0.00 counts as zero, because BigDecimal equals depends on scale.
     * The range includes the minimum but excludes the maximum: with 1 and 3, the values 1 and 2.99
     * are kept, 3 is dropped, and 0 is always kept.
     */
    fun filterDeliveryCost(minimum: BigDecimal, maximum: BigDecimal) = this
        .filter {
            // The restaurants with no delivery cost shouldn't be filtered by this criterion
            (it.minimumDeliveryCosts.compareTo(BigDecimal.ZERO) == 0 || (!(it.minimumDeliveryCosts < minimum || it.minimumDeliveryCosts >= maximum)))
        }
        .toRestaurantList()

    fun filterMinimumRating(minimumRatingStars: Int) =
        this.filter {
            // A rating equal to minimumRatingStars is kept.
            it.rating >= minimumRatingStars
        }
            .toRestaurantList()

    /**
     * If [discountsOnly] is `true`, removes all [RestaurantListItem]s from this [RestaurantList] that do not have
     * [RestaurantListItem.hasDiscounts] set to `true`.
     */
    fun filterDiscounts(discountsOnly: Boolean = true) =
        this.filter {
            // When discountsOnly is false the predicate is always true, so all items come back in
            // a new RestaurantList.
            !(discountsOnly && !it.hasDiscounts)
        }
            .toRestaurantList()

    fun filterStampCards(stampCardsOnly: Boolean = true) =
        this.filter {
            // Works like filterDiscounts: it narrows the list only when stampCardsOnly is true.
            !(stampCardsOnly && !it.hasStampCards)
        }
            .toRestaurantList()

    fun filterSodexo(sodexoOnly: Boolean = true) =
        this.filter {
            // Works like filterDiscounts: it narrows the list only when sodexoOnly is true.
            !(sodexoOnly && !it.hasSodexo)
        }
            .toRestaurantList()

    fun filterFreeDelivery(freeDelivery: Boolean = true) =
        this.filter {
            // The zero check uses compareTo so that it does not depend on scale, so a cost of 0.00
            // still counts as free delivery.
            !(freeDelivery && it.minimumDeliveryCosts.compareTo(BigDecimal.ZERO) != 0)
        }
            .toRestaurantList()

    /**
     * Casting to Iterable selects the standard library filter. Without the cast, the call would
     * resolve to this member overload and recurse into itself.
     */
    fun filter(predicate: (RestaurantListItem) -> Boolean): RestaurantList =
        (this as Iterable<RestaurantListItem>).filter(predicate).toRestaurantList()

    /**
     * Only the restaurant name is matched against the query.
     */
    fun search(query: String): RestaurantList = this.fuzzySearch(query) { restaurant -> restaurant.name }
        .toRestaurantList()

    /**
     * Sorts closed restaurants last, then favorites first, then open before non-open and preorder before
     * non-preorder restaurants, and finally by the value for [sortingValue].
     */
    fun sort(orderMode: OrderMode, sortingValue: SortingValue): RestaurantList =
        RestaurantList(
            this.sortedWith(
                Comparator { obj1, obj2 ->
                    val openingStatusA = obj1.getOpeningStatus(orderMode)
                    // Opening status is recomputed on every comparison, not once per item.
                    val openingStatusB = obj2.getOpeningStatus(orderMode)
                    // A missing sorting value counts as 0.0. For descending keys it therefore
                    // sinks below positive values, and for ascending keys it rises above them.
                    val sortingA = obj1.sortingValues[sortingValue] ?: 0.0
                    val sortingB = obj2.sortingValues[sortingValue] ?: 0.0

                    // Each tier decides the result only when the two items differ on it, otherwise
                    // it falls through. The order of tiers is closed last, then favorites, then
                    // open, then preorder.
                    if (openingStatusA == CLOSED && openingStatusB != CLOSED) {
                        return@Comparator 1
                    } else if (openingStatusA != CLOSED && openingStatusB == CLOSED) {
                        return@Comparator -1
                    }

                    if (obj1.isFavorite && !obj2.isFavorite) {
                        return@Comparator -1
                    } else if (!obj1.isFavorite && obj2.isFavorite) {
                        return@Comparator 1
                    }

                    if (openingStatusA == OPEN && openingStatusB != OPEN) {
                        return@Comparator -1
                    } else if (openingStatusA != OPEN && openingStatusB == OPEN) {
                        return@Comparator 1
                    }

                    if (openingStatusA == PREORDER && openingStatusB != PREORDER) {
                        return@Comparator -1
                    } else if (openingStatusA != PREORDER && openingStatusB == PREORDER) {
                        return@Comparator 1
                    }

                    // For these keys a higher value ranks first. For example, a REVIEW value of
                    // 4.5 sorts before 3.0.
                    if (sortingValue == NEWEST || sortingValue == POPULARITY || sortingValue == REVIEW || sortingValue == DISCOUNTS) {
                        if (sortingA > sortingB) {
                            return@Comparator -1
                        } else if (sortingA < sortingB) {
                            return@Comparator 1
                        } else {
                            return@Comparator 0
                        }
                    }

                    // For these keys a lower value ranks first. For example, a DISTANCE of 1.2
                    // against 3.5 returns -1, which puts the first item ahead.
                    if (sortingValue == BEST_MATCH_DELIVERY ||
                        sortingValue == DISTANCE ||
                        sortingValue == ESTIMATED_DELIVERY_TIME ||
                        sortingValue == MINIMAL_ORDER ||
                        sortingValue == DELIVERY_COST ||
                        sortingValue == AVERAGE_PRICE ||
                        sortingValue == BEST_MATCH_PICKUP
                    ) {
                        return@Comparator if (sortingA > sortingB) {
                            1
                        } else if (sortingA < sortingB) {
                            -1
                        } else {
                            0
                        }
                    }

                    // ALPHABETICAL and any other key end here with 0. Because sortedWith is
                    // stable, tied items keep their input order and are not sorted by name.
                    0
                },
            ),
        )

    /**
     * Applies a sort method on a [RestaurantList]. The default sorting is by delivery.
     * @param sortMethod the value to sort by
     * @see SortingValue
     * @return The [RestaurantListItem]s in sorted order.
     */
    fun sortedBy(
        sortMethod: SortingValue = SortingValue.BEST_MATCH_DELIVERY,
    ): RestaurantList {
        // Unlike sort, this ignores opening status and favorites. A missing map value is null,
        // which the standard sortedBy places first when ascending and last when descending.
        return when (sortMethod) {
            BEST_MATCH_DELIVERY,
            MINIMAL_ORDER,
            DELIVERY_COST,
            ESTIMATED_DELIVERY_TIME,
            AVERAGE_PRICE,
            BEST_MATCH_PICKUP,
            DISTANCE,
            -> (this as Iterable<RestaurantListItem>).sortedBy { it.sortingValues[sortMethod] }.toRestaurantList()

            POPULARITY,
            NEWEST,
            REVIEW,
            DISCOUNTS,
            -> (this as Iterable<RestaurantListItem>).sortedByDescending { it.sortingValues[sortMethod] }
                .toRestaurantList()
            // Names are compared by String natural order, which is case-sensitive.
            ALPHABETICAL,

            -> (this as Iterable<RestaurantListItem>).sortedBy { it.name }.toRestaurantList()
        }
    }

    /**
     * compareBy places items whose selector returns null first.
     */
    fun sortedBy(selector: (RestaurantListItem) -> Comparable<*>?): RestaurantList =
        this.sortedWith(compareBy(selector)).toRestaurantList()

    /**
     * compareByDescending places items whose selector returns null last.
     */
    fun sortedByDescending(selector: (RestaurantListItem) -> Comparable<*>?): RestaurantList =
        this.sortedWith(compareByDescending(selector)).toRestaurantList()

    /**
     * Add Cuisine data to a restaurant.
     */
    fun withCuisines(cuisineList: List<Cuisine>): RestaurantList = map { restaurant ->
        val cuisines = cuisineList.filter {
            // The result follows the order of cuisineList, not the order of cuisineIds, and ids
            // missing from cuisineList are silently dropped.
            restaurant.cuisineIds.contains(it.id)
        }

        restaurant.copy(cuisinesList = cuisines)
    }.toRestaurantList()

    fun withDistance(distanceTo: Location): RestaurantList = map { restaurant ->
        val restaurantLocation = Location("manual").apply {
            // If either coordinate is null, neither is set and the Location keeps its default
            // coordinates.
            restaurant.address.latitude?.also { latitude ->
                restaurant.address.longitude?.also { longitude ->
                    setLatitude(latitude)
                    setLongitude(longitude)
                }
            }
        }
        // distanceTo returns metres as a Float, so 2500 m becomes 2.5 km as a Double.
        val distance = distanceTo.distanceTo(restaurantLocation) / 1000.0 // in km
        // Only distance changes; the item's sortingValues are left as they are.
        restaurant.copy(distance = distance)
    }.toRestaurantList()

    /**
     * Sorts a given list by restaurant opening status [OpeningStatus.OPEN], [OpeningStatus.PREORDER] or [OpeningStatus.CLOSED]
     * @param orderMode the fulfillment method for which to return the order status for.
     */
    fun sortedByOpenClosedStatus(orderMode: OrderMode): RestaurantList =
        (this as Iterable<RestaurantListItem>).sortedBy { it.getOpeningStatus(orderMode) }
            .toRestaurantList()
}
