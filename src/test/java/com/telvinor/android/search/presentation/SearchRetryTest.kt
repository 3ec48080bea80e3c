/*
 * Checks the two flows that re-request a failed last page. One retries after the error row is
 * scrolled away and back, and the other retries when the user switches back to a tab whose last
 * page failed. The retried page number is emitted to a shared flow.
 */
package com.telvinor.android.search.presentation

import com.telvinor.android.common.paging.PageState
import com.telvinor.android.common.paging.Pages
import com.telvinor.android.search.model.RestaurantPageUiModel
import com.telvinor.android.search.model.SearchResourceState
import com.telvinor.android.search.presentation.models.PositionsUpdate
import com.telvinor.android.search.presentation.models.SearchInput
import com.telvinor.android.search.presentation.models.TabStatePresentationEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchRetryTest {
    /**
     * Page 1 loaded and page 2 failed, so 2 is the page any retry must name.
     */
    private val failedSecondPage = SearchResourceState.PagesUpdate(
        Pages(listOf(PageState.Success(1, RestaurantPageUiModel(30, null, emptyList()), 2, 2, 20), PageState.Error(2))),
        SearchInput("pizza")
    )
    private val seen = PositionsUpdate(4, 4, 5)
    private val hidden = PositionsUpdate(1, 2, 5)

    @Test
    fun `a failed last page is retried after it was seen, scrolled away and seen again`() = runBlocking {
        // Unconfined runs collectors inside each emit, so every step is handled before the next
        // line runs; the Job lets cancel end them.
        val scope = CoroutineScope(Dispatchers.Unconfined + Job())
        val positions = MutableSharedFlow<PositionsUpdate>()
        // Replay keeps the emitted page numbers, so the test can read them from replayCache.
        val retries = MutableSharedFlow<Int>(replay = 10)
        initFlowToRetryErrorWhenScrolling(MutableStateFlow(failedSecondPage), positions, retries, scope)

        positions.emit(hidden) // hidden before it was ever seen: no retry
        positions.emit(seen)
        // The first sighting alone does not retry; the error must be seen, scrolled away and seen
        // again.
        assertEquals(emptyList<Int>(), retries.replayCache)
        positions.emit(hidden)
        positions.emit(seen)
        // That second sighting retries page 2, exactly once.
        assertEquals(listOf(2), retries.replayCache)
        scope.cancel()
    }

    @Test
    fun `switching to a tab whose last page failed retries that page`() = runBlocking {
        val scope = CoroutineScope(Dispatchers.Unconfined + Job())
        val tab = MutableStateFlow(TabStatePresentationEnum.RESTAURANTS)
        val restaurantRetries = MutableSharedFlow<Int>(replay = 10)
        initFlowToRetryErrorWhenSwitchingTabs(
            tab, MutableStateFlow(failedSecondPage), MutableStateFlow(SearchResourceState.Empty),
            restaurantRetries, MutableSharedFlow(replay = 10), scope
        )
        tab.value = TabStatePresentationEnum.DISHES
        // The starting tab does not trigger a retry, and switching to dishes, whose resource is
        // empty, retries nothing.
        assertEquals(emptyList<Int>(), restaurantRetries.replayCache)
        tab.value = TabStatePresentationEnum.RESTAURANTS
        assertEquals(listOf(2), restaurantRetries.replayCache)
        scope.cancel()
    }
}
