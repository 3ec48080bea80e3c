/*
 * Builds a real SearchViewModel over real use cases and mappers. Only the search, location and
 * analytics repositories are replaced here, and the fake country, language and order-mode
 * repositories are used. Typed text goes through onNewTextInput, the main looper clock is moved
 * on, and the test checks which searches reached the repository and what restaurantResource holds.
 * Short text neither searches nor leaves NotLoading. A longer text searches page 1 once in the
 * selected delivery area and publishes a page of mapped restaurants.
 */
package com.telvinor.android.search.presentation

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.analytics.mapper.AnalyticsSearchQueryMapper
import com.telvinor.android.common.paging.PageState
import com.telvinor.android.domain.analytics.model.SearchTabTrackingEnum
import com.telvinor.android.domain.analytics.respository.AnalyticsRepository
import com.telvinor.android.domain.analytics.model.ScreenEnum
import com.telvinor.android.domain.analytics.usecase.AnalyticsInteractor
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.language.usecase.GetLanguage
import com.telvinor.android.domain.ordermode.usecase.GetOrderMode
import com.telvinor.android.domain.search.models.DishesPageDomainModel
import com.telvinor.android.domain.search.models.SearchRestaurantsPageDomainModel
import com.telvinor.android.domain.search.repository.FakeCountryRepository
import com.telvinor.android.domain.search.repository.FakeLanguageRepository
import com.telvinor.android.domain.search.repository.FakeOrderModeRepository
import com.telvinor.android.domain.search.repository.FakeSearchRepository
import com.telvinor.android.domain.search.repository.SearchRepository
import com.telvinor.android.domain.search.repository.parameters.SearchDomainParameters
import com.telvinor.android.domain.search.usecase.AddRecentSearch
import com.telvinor.android.domain.search.usecase.GetDishesPage
import com.telvinor.android.domain.search.usecase.GetRecentSearches
import com.telvinor.android.domain.search.usecase.GetRestaurantsPage
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.search.mapper.AdditionalInfoUiMapper
import com.telvinor.android.search.mapper.BadgeUiMapper
import com.telvinor.android.search.mapper.DeliveryFeeUiMapper
import com.telvinor.android.search.mapper.DeliveryTimeUiMapper
import com.telvinor.android.search.mapper.DishUiMapper
import com.telvinor.android.search.mapper.DishesPageUiMapper
import com.telvinor.android.search.mapper.DistanceMetresUiMapper
import com.telvinor.android.search.mapper.MinimumOrderUiMapper
import com.telvinor.android.search.mapper.SearchRestaurantUiMapper
import com.telvinor.android.search.mapper.SearchRestaurantsPageUiMapper
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.analytics.SearchTabTrackingEnumMapper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // view model logic only; no app start
class SearchViewModelTest {
    /**
     * Each restaurant search is logged as text#page@area, so one assertion checks the query, the
     * page number and the delivery area.
     */
    private val searched = mutableListOf<String>()
    private val searchRepository = object : SearchRepository {
        // Every page echoes the requested page and limit and holds the first two fake restaurants.
        override suspend fun searchRestaurants(params: SearchDomainParameters): SearchRestaurantsPageDomainModel {
            searched += "${params.searchString}#${params.page}@${params.deliveryAreaId}"
            return SearchRestaurantsPageDomainModel(params.page, 2, params.limit, 1, FakeSearchRepository.fakeRestaurants.take(2))
        }

        // Dish searches are not logged and return no dishes.
        override suspend fun searchDishes(params: SearchDomainParameters) =
            DishesPageDomainModel(params.page, 0, params.limit, 1, emptyList())
    }
    private val location = object : SelectedLocationRepository {
        // The location is always the same postcode, and its value is what reaches deliveryAreaId
        // in the log.
        override fun getSelectedLocation() = SelectedLocation.Postcode("area-10115")
        override fun setSelectedLocation(selectedLocation: SelectedLocation?) = Unit
        override fun clearSelectedLocation() = Unit
    }
    /**
     * Every tracking call does nothing, so analytics cannot affect the outcome.
     */
    private val analytics = object : AnalyticsRepository {
        override fun trackScreenName(screenEnum: ScreenEnum) = Unit
        override fun trackHasSwitchedSearchTab(searchTab: SearchTabTrackingEnum, searchString: String) = Unit
        override fun trackHasStartedSearching(deliveryType: String) = Unit
        override fun trackHasResetSearching(searchString: String, deliveryType: String) = Unit
        override fun trackSelectItem(searchTab: SearchTabTrackingEnum, searchString: String, itemId: String, itemName: String, index: Int, affiliation: String) = Unit
    }

    private fun viewModel(): SearchViewModel {
        // One DomainConstants instance is shared by the view model and both page use cases, and
        // one AdditionalInfoUiMapper is shared by the restaurant and dish mappers.
        val constants = DomainConstants()
        val info = AdditionalInfoUiMapper(DeliveryTimeUiMapper(), DeliveryFeeUiMapper(), MinimumOrderUiMapper(), DistanceMetresUiMapper())
        return SearchViewModel(
            constants,
            GetRestaurantsPage(constants, FakeCountryRepository, location, FakeLanguageRepository, FakeOrderModeRepository, searchRepository),
            GetDishesPage(constants, FakeCountryRepository, location, FakeLanguageRepository, FakeOrderModeRepository, searchRepository),
            GetRecentSearches(), AddRecentSearch(),
            SearchRestaurantsPageUiMapper(SearchRestaurantUiMapper(info, BadgeUiMapper())),
            DishesPageUiMapper(DishUiMapper(info)),
            AnalyticsInteractor(analytics, FakeCountryRepository, FakeOrderModeRepository),
            SearchTabTrackingEnumMapper(), AnalyticsSearchQueryMapper(),
            GetCountry(FakeCountryRepository), GetLanguage(FakeLanguageRepository), GetOrderMode(FakeOrderModeRepository)
        )
    }

    private fun type(vm: SearchViewModel, text: String) {
        vm.onNewTextInput(text)
        // Moves the main looper clock on by 400 ms so that the pause the view model waits for
        // before searching has passed; queued work runs as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun `typed text searches restaurants once it has three letters and the typing pauses`() {
        // Texts are initialised before the view model is built because the mappers read them when
        // they build pages.
        TextProvider.init(ApplicationProvider.getApplicationContext())
        val vm = viewModel()

        type(vm, "pi")
        // Two letters are too few: the resource stays NotLoading and nothing is searched.
        assertEquals(SearchResourceState.NotLoading, vm.restaurantResource.value)
        assertEquals(emptyList<String>(), searched)

        type(vm, "pizza")
        // There is exactly one search, for page 1, in the delivery area taken from the location
        // fake.
        assertEquals(listOf("pizza#1@area-10115"), searched)
        val first = (vm.restaurantResource.value as SearchResourceState.PagesUpdate).pages.list.first()
        // The page holds both restaurants the fake returned, each mapped to the UI model.
        assertEquals(2, (first as PageState.Success<RestaurantPageUiModel>).page.restaurants.size)
    }
}
