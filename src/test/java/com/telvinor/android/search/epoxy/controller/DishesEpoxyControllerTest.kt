/*
 * Drives DishesEpoxyController with page states and checks the Epoxy models it builds and what
 * their taps report. Every callback appends a string to events, so one list assertion checks which
 * callbacks ran, with what arguments and in what order.
 */
package com.telvinor.android.search.epoxy.controller

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.epoxy.EpoxyModel
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.paging.PageState
import com.telvinor.android.common.paging.Pages
import com.telvinor.android.search.R
import com.telvinor.android.search.epoxy.models.DishEpoxyModel
import com.telvinor.android.search.epoxy.models.NoDishesEpoxyModel
import com.telvinor.android.search.epoxy.models.PaginationErrorEpoxyModel
import com.telvinor.android.search.model.DishUiModel
import com.telvinor.android.search.model.DishesPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.ui.widget.DishSearchCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // view and model logic only; no app start
class DishesEpoxyControllerTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val events = mutableListOf<String>()
    private val controller = DishesEpoxyController(
        onDishClick = { dish, query, index -> events += "dish ${dish.dishName} $query $index" },
        onRefreshPage = { events += "refresh $it" },
        onGoToRestaurants = { events += "restaurants" },
        onGoBackToRestaurantList = { events += "list" },
        onShowPaginationError = { events += "pagination error" }
    )

    /**
     * The eighth argument reaches the card's totalRatings view wrapped in brackets, as "(12)".
     */
    private fun dish(name: String) = DishUiModel(name, name, "r1", "Pizza Roma", "€ 9,50", "", "4.5", "12", false, false, emptyList())

    /**
     * Texts are initialised first because the models read them. The build runs on the main looper,
     * so the looper is idled before the models are copied.
     */
    private fun show(vararg pages: PageState<DishesPageUiModel>): List<EpoxyModel<*>> {
        TextProvider.init(context)
        controller.dishesResource = SearchResourceState.PagesUpdate(Pages(pages.toList()), SearchInput("pizza"))
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels
    }

    /**
     * The dish count passed to the page model always equals the size of its dish list.
     */
    private fun page(number: Int, restaurants: Int?, dishes: List<DishUiModel>) =
        PageState.Success(number, DishesPageUiModel(restaurants, dishes.size, dishes), 2, number + 1, dishes.size)

    @Test
    fun `found dishes are listed on cards and a tap reports the dish, the query and its place`() {
        // With one page of two dishes, models[1] is the Diavola card, so no model comes before the
        // dishes.
        val models = show(page(1, null, listOf(dish("Margherita"), dish("Diavola"))))
        val card = LayoutInflater.from(context).inflate(R.layout.dish_epoxy_model, FrameLayout(context), false)
        (models[1] as DishEpoxyModel).bind(card)
        card.performClick()

        assertEquals("Diavola", (card as DishSearchCard).findViewById<TextView>(R.id.dishName).text.toString())
        assertEquals("(12)", card.findViewById<TextView>(R.id.totalRatings).text.toString())
        // The tap reports the dish, the query from SearchInput and the zero-based index 1.
        assertEquals(listOf("dish Diavola pizza 1"), events)
    }

    @Test
    fun `restaurants but no dishes offer the restaurants, and a failed later page offers a retry of that page`() {
        // A page with a restaurant count but no dishes builds exactly one model, the no-dishes
        // prompt.
        val noDishes = show(page(1, 3, emptyList())).single()
        assertTrue(noDishes is NoDishesEpoxyModel)
        (noDishes as NoDishesEpoxyModel).showRestaurantsClicked.value()

        // The second assignment replaces all models; an Error page after a success puts the retry
        // row last.
        val models = show(page(1, null, listOf(dish("Margherita"))), PageState.Error(2))
        val error = models.last() as PaginationErrorEpoxyModel
        error.onCLick.value()

        // The restaurants tap comes first, and the pagination-error callback is recorded before
        // the refresh of page 2 that the retry asks for.
        assertEquals(listOf("restaurants", "pagination error", "refresh 2"), events)
    }
}
