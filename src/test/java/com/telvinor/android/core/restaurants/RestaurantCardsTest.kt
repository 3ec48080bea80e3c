/*
 * Checks how restaurant list items become display cards, both through RestaurantsSearchViewModel's
 * search and through the toCardList extension. The four fixed items cover delivery only, pickup
 * only, both modes, and one closed favourite. The view model hands results out through LiveData.
 * So the test observes searchResults and idles the Robolectric main looper after each call before
 * reading the value.
 */
package com.telvinor.android.core.restaurants

import com.telvinor.android.FakeConfigRepository
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import com.telvinor.android.core.restaurantlist.RestaurantListCard.Restaurant.Badge
import com.telvinor.android.core.restaurantlist.RestaurantListCard.Restaurant.Detail.Icon
import com.telvinor.android.core.restaurantlist.toCardList
import com.telvinor.android.repositories.addresses.model.Address
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.Cuisine
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RestaurantCardsTest {
    /**
     * Runs before the field initialisers below, so TextProvider is ready before any card text is
     * built.
     */
    init { TextProvider.init(ApplicationProvider.getApplicationContext()) }

    private val nl = Country("nl", cuisines = listOf(Cuisine(1, mapOf(Language.NL to "Italiaans"))))
    private val config = FakeConfigRepository(Language.NL) { nl }

    /**
     * Every item has cuisine 1, a delivery cost of 2.50 and the same status for delivery and
     * pickup. Only mode, status and favourite differ between items.
     */
    private fun item(id: String, name: String, mode: OrderMode, status: OpeningStatus, favorite: Boolean = false) = RestaurantListItem(
        id = id, name = name, orderMode = mode, logoImageUrl = "", address = Address("Damrak", "1", "Amsterdam"), headerImageUrl = "",
        isFavorite = favorite, cuisineIds = listOf(1), deliveryOpeningStatus = status, pickupOpeningStatus = status,
        minimumDeliveryCosts = BigDecimal("2.50"), minimumDeliveryCostFrom = BigDecimal.ZERO
    )

    private val restaurants = RestaurantList(listOf(
        item("1", "Pizza Roma", OrderMode.DELIVERY, OpeningStatus.OPEN),
        item("2", "Pizzeria Napoli", OrderMode.PICKUP, OpeningStatus.OPEN),
        item("3", "Sushi Bar", OrderMode.DELIVERY_AND_PICKUP, OpeningStatus.OPEN),
        item("4", "Pizza Hut", OrderMode.DELIVERY_AND_PICKUP, OpeningStatus.CLOSED, favorite = true)
    ))

    @Test
    fun searchShowsMatchingRestaurantsOfTheOrderModeAsCards() {
        val viewModel = RestaurantsSearchViewModel(config, CoroutineContextProvider())
        // The observer is attached before any input, so searchResults has an active observer when
        // values arrive.
        viewModel.searchResults.observeForever { }
        viewModel.setRestaurants(restaurants)
        // Posted work runs only when the main looper is idled, so each step is followed by
        // idleMainLooper.
        ShadowLooper.idleMainLooper()

        viewModel.search("pizza")
        ShadowLooper.idleMainLooper()

        val cards = viewModel.searchResults.value!!
        // "Pizzeria" does not contain "pizza", so Napoli is left out by its name alone. Pizza Hut
        // is listed even though it is closed.
        assertEquals(listOf("Pizza Roma", "Pizza Hut"), cards.map { it.name })
        assertEquals("Italiaans", cards[0].cuisine)
        // The bike detail shows the delivery cost in Dutch formatting, 2,50; the assertion message
        // prints the whole text if this fails.
        assertEquals(listOf(Icon.CLOCK, Icon.BIKE), cards[0].details.map { it.icon })
        assertTrue(cards[0].details[1].text, cards[0].details[1].text.contains("2,50"))
        // Pizza Hut, closed and a favourite, is flagged closed and carries the favourite badge.
        assertEquals(true to Badge.FAVORITE, cards[1].isClosed to cards[1].badge)
    }

    @Test
    fun theOpenHeaderCountsOnlyOpenRestaurantsAndClosedOnesFollowUnderTheirOwn() {
        // Keeps one open restaurant and one closed one. The header reads 1 because only the open
        // one is counted.
        val cards = RestaurantList(restaurants.filter { it.id == "1" || it.id == "4" }).toCardList(nl, Language.NL, OrderMode.DELIVERY)

        assertEquals(
            listOf("Order from 1 restaurant", "Pizza Roma", "Closed for delivery", "Pizza Hut"),
            cards.map { (it as? RestaurantListCard.SectionHeader)?.title ?: (it as RestaurantListCard.Restaurant).name }
        )
    }
}
