/*
 * Maps a domain page of two dishes through DishesPageUiMapper, DishUiMapper and
 * AdditionalInfoUiMapper. It checks the price, the rating and rating-count text, and the
 * additional-info rows.
 */
package com.telvinor.android.search.mapper

import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.domain.search.models.DishDomainModel
import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.models.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // model logic only; no app start
class DishesPageUiMapperTest {
    private val mapper = DishesPageUiMapper(
        DishUiMapper(
            AdditionalInfoUiMapper(DeliveryTimeUiMapper(), DeliveryFeeUiMapper(), MinimumOrderUiMapper(), DistanceMetresUiMapper())
        )
    )

    /**
     * Only the rating and the rating count vary; the price is 12.5, the delivery fee zero and the
     * minimum order 10.
     */
    private fun dish(rating: Double, count: Int) = DishDomainModel(
        "d1", "img", "Pizza", BigDecimal("12.5"), "Dam 1", "", "r1", "Luigi", Status.Opened, "luigi",
        rating, count, null, 25, BigDecimal.ZERO, BigDecimal("10")
    )

    @Test
    fun `a dish page shows price in the country's money and ratings in the user's language`() {
        TextProvider.init(ApplicationProvider.getApplicationContext())
        val page = mapper.mapToUi(
            DishesPageDomainModel(1, 2, 20, 1, listOf(dish(4.46, 1234), dish(3.0, 0))),
            "nl", "nl", "en", OrderModeDomainEnum.DELIVERY
        )
        assertEquals(2, page.dishesCount)
        // A dish page maps to no restaurant count.
        assertNull(page.restaurantCount)
        val (first, second) = page.dishes
        // The price uses the country's format: a euro sign, a no-break space and a decimal comma.
        assertEquals("€ 12,50", first.price.replace('\u00a0', ' '))
        // 4.46 is rounded to one decimal, and 1234 gets a comma as thousands separator in the
        // user's language, unlike the price.
        assertEquals("4.5" to "1,234", first.restaurantRating to first.restaurantTotalRatings)
        assertEquals("3.0", second.restaurantRating)
        assertNull(second.restaurantTotalRatings) // no ratings: no count shown
        // Row 1 of the additional info is the zero delivery fee, shown as free.
        assertEquals("Free delivery", first.additionalInfo[1].text)
    }
}
