/*
 * Renders a horizontally paged offer carousel whose items per page, spacing, alignment and edge
 * padding follow the active breakpoint. The pager starts at componentState.currentOffer. A
 * debounced flow reports settled pages upward as UiEvent.Page, and a separate effect scrolls the
 * pager whenever currentOffer changes, but only in the one-item-per-page case. Each page's content
 * comes from the NavigationFeature held by the SDK provider, and its events pass through
 * onEventSent. Private helpers compute the edge padding, a page size that divides the width by
 * items per page, and a spoken page readout.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.di.LocalSdkProvider

import kotlin.math.ceil

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import model.BreakpointCalculator
import model.ComponentState
import model.PeekThroughSize
import model.UiModel

import navigation.NavigationFeature

import styling.rememberBreakpointState
import styling.resolveStyle
import styling.styleModifier

private const val ACCESSIBILITY_READOUT_TEXT = "Page %d of %d"
private const val DEBOUNCE_SWIPEABLE_TIMEOUT = 300L
private const val OFFSCREEN_PAGE_COUNT = 5
private const val SNAP_VELOCITY_THRESHOLD = 20

@OptIn(FlowPreview::class, ExperimentalFoundationApi::class)
@Composable
fun Carousel(
    uiModel: UiModel,
    windowSize: DpSize,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val sdkProvider = LocalSdkProvider.current
    val partnerAppConfigMode = sdkProvider.partnerInfo.partnerAppConfigMode

    // The lookup must produce a NavigationFeature; if the entry is absent or of another type,
    // composition throws through error.
    val navigationFeature = sdkProvider.features[NavigationFeature::class.java] as? NavigationFeature
        ?: error("Unable to find '${NavigationFeature::class.java}' feature.")

    // Breakpoint index clamped to the available per-breakpoint entries
    val boundedBreakpointIndex = if (breakpointIndex <= (uiModel.breakpointItems?.size ?: 0) - 1) {
        breakpointIndex
    } else {
        // An index past the end falls back to the last entry when the list is non-empty, so index
        // 3 with two entries gives 1; a null or empty list gives 0.
        if (!uiModel.breakpointItems.isNullOrEmpty()) {
            uiModel.breakpointItems?.lastIndex ?: 0
        } else {
            0
        }
    }

    // pageCount is supplied as a lambda, so the pager reads totalOffers each time it asks for the
    // count instead of keeping one fixed value.
    val pagerState = rememberPagerState(
        initialPage = componentState.currentOffer,
        pageCount = { componentState.totalOffers },
    )

    val focusRequester = remember { FocusRequester() }
    // Keyed on pagerState, so a single collector runs for the pager's lifetime. Debouncing means
    // only a page held for 300 ms is reported: a quick swipe through pages 1, 2 and 3 emits only
    // page 3.
    LaunchedEffect(pagerState) {
        snapshotFlow {
            pagerState.currentPage
        }
            .debounce { DEBOUNCE_SWIPEABLE_TIMEOUT }
            .collect { page ->
                onEventSent(UiEvent.Page(page, BreakpointCalculator.itemsPerPage(breakpointIndex, uiModel.viewableItems)))
            }
    }

    // Reruns on every currentOffer change. The scroll is launched in sdkState.coroutineScope, not
    // in this effect's scope, so a later key change does not cancel an animation already in
    // progress. Focus is requested after the scroll so the box's page readout becomes the focused
    // element.
    LaunchedEffect(componentState.currentOffer) {
        if (shouldAllowNavigateToNext(
                breakpointIndex = breakpointIndex,
                viewableItemsList = uiModel.viewableItems,
            )
        ) {
            sdkState.coroutineScope.launch {
                // Skipping when the pager is already on the target page avoids a redundant
                // animation and focus request.
                if (componentState.currentOffer != pagerState.currentPage) {
                    pagerState.animateScrollToPage(
                        page = componentState.currentOffer,
                    )
                    focusRequester.requestFocus()
                }
            }
        }
    }

    // Holds the width in pixels. It is 0 until the first onSizeChanged, so a percentage
    // peek-through is zero on the first composition; the update then triggers recomposition with
    // the real width.
    val viewWidth = remember { mutableStateOf(0) }
    val breakpointState = rememberBreakpointState(
        uiModel.defaultItem,
        uiModel.breakpoints,
        windowSize,
        componentState,
        breakpointIndex,
    ).value

    val resolvedStyle = resolveStyle(
        breakpointState,
        uiModel.breakpointItems?.getOrNull(boundedBreakpointIndex)?.value,
        uiModel.defaultItem,
        componentState.interactionState,
        uiModel.additionalStyles,
    )

    Box(
        modifier = Modifier
            .semantics {
                // Recomputed from currentOffer, so the spoken page number follows programmatic
                // scrolls.
                contentDescription = getAccessibilityDescription(
                    currentOffer = componentState.currentOffer,
                    breakpointIndex = breakpointIndex,
                    uiModel = uiModel,
                    componentState = componentState,
                )
            }
            .focusRequester(focusRequester)
            .focusable(),
    ) {
        val pagerModifier = modifier
            .then(styleModifier(resolvedStyle, componentState.interactionState))
            .onSizeChanged {
                viewWidth.value = it.width
            }
        val verticalAlignment = uiModel.verticalAlignments[boundedBreakpointIndex].value
        val pageSize = carouselPageSize(breakpointIndex, uiModel.viewableItems)
        val peekThroughDimension = getPeekThroughDimension(
            breakpointIndex = breakpointIndex,
            viewWidth = viewWidth.value,
            peekThroughSizes = uiModel.peekThroughSizes,
            density = LocalDensity.current,
            currentOffer = componentState.currentOffer,
            totalOffers = componentState.totalOffers,
            viewableItemsList = uiModel.viewableItems,
        )
        // Falls back to no spacing when spacings are absent or the bounded index has no entry.
        val pageSpacing = uiModel.pageSpacings?.getOrNull(boundedBreakpointIndex)?.value ?: 0.dp

        // Snapping is capped at itemsPerPage pages, so one fling moves at most one screenful of
        // items.
        HorizontalPager(
            state = pagerState,
            modifier = pagerModifier,
            contentPadding = peekThroughDimension,
            pageSize = pageSize,
            pageSpacing = pageSpacing,
            verticalAlignment = verticalAlignment,
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost(
                    BreakpointCalculator.itemsPerPage(breakpointIndex, uiModel.viewableItems),
                ),
            ),
        ) { page ->
            navigationFeature.Content(
                page,
                partnerAppConfigMode,
                { isUserScrolled ->
                    if (isUserScrolled) onEventSent(UiEvent.Swipe)
                },
                { event ->
                    if (event is UiEvent.Selected) {
                        // isLastItem is overwritten to be true exactly when one item fills a page,
                        // whatever value the event carried.
                        onEventSent(
                            event.copy(
                                isLastItem = BreakpointCalculator.itemsPerPage(
                                    breakpointIndex,
                                    uiModel.viewableItems,
                                ) == 1,
                            ),
                        )
                    } else {
                        onEventSent(event)
                    }
                },
            )
            // Keyed on Unit inside page content, so it fires each time a page enters composition,
            // including when a page scrolls back in after leaving.
            LaunchedEffect(Unit) {
                onEventSent(UiEvent.PageDisplayed(BreakpointCalculator.itemsPerPage(breakpointIndex, uiModel.viewableItems)))
            }
        }
    }
}

/**
 * Returns start and end padding that let neighbouring pages peek in. No peek sizes means zero
 * padding on both sides.
 */
@Composable
private fun getPeekThroughDimension(
    breakpointIndex: Int,
    viewWidth: Int,
    peekThroughSizes: List<PeekThroughSize>,
    density: Density,
    currentOffer: Int,
    totalOffers: Int,
    viewableItemsList: List<Int>,
): PaddingValues {
    val numberOfItemsPerPage = BreakpointCalculator.itemsPerPage(breakpointIndex, viewableItemsList)
    if (peekThroughSizes.isEmpty()) {
        return PaddingValues(0.dp)
    }

    // Breakpoints beyond the list reuse the last size. Fixed sizes are taken as dp, and
    // percentages are applied to the pixel width and converted to dp through density.
    val widthFraction = when (val peekThroughSize = peekThroughSizes[breakpointIndex.coerceAtMost(peekThroughSizes.size - 1)]) {
        is PeekThroughSize.Fixed -> peekThroughSize.value.dp
        is PeekThroughSize.Percentage -> with(density) { (viewWidth * (peekThroughSize.value / 100)).toDp() }
    }

    // The start peek is hidden on the first offer. With several items per page, it appears only
    // once currentOffer exceeds itemsPerPage: at 2 per page, offers 1 and 2 give 0 and offer 3
    // gives the peek.
    val peekThroughMargin =
        if (currentOffer != 0 && (numberOfItemsPerPage <= 1 || currentOffer > numberOfItemsPerPage)) {
            widthFraction
        } else {
            0.dp
        }

    // The end peek is hidden once the last items are in view. With 5 offers at 2 per page, offer 3
    // gives 3+2>=5, so 0, while offer 2 keeps the peek. At one per page, only offer 4 hides it.
    val endPeekthroughSpace =
        if ((numberOfItemsPerPage > 1 && (currentOffer + numberOfItemsPerPage >= totalOffers)) ||
            (numberOfItemsPerPage == 1 && currentOffer >= totalOffers - 1)
        ) {
            0.dp
        } else {
            widthFraction
        }

    return PaddingValues(
        start = peekThroughMargin,
        end = endPeekthroughSpace,
    )
}

/**
 * Each page gets availableSpace divided by itemsPerPage using integer division, and pageSpacing is
 * not subtracted: 1000 px at 3 per page gives 333 px per page.
 */
@ExperimentalFoundationApi
private fun carouselPageSize(breakpointIndex: Int, viewableItemsList: List<Int>): PageSize =
    object : PageSize {
        override fun Density.calculateMainAxisPageSize(
            availableSpace: Int,
            pageSpacing: Int,
        ): Int {
            val numberOfItemsPerPage = BreakpointCalculator.itemsPerPage(breakpointIndex, viewableItemsList)
            return (availableSpace / numberOfItemsPerPage)
        }
    }

private fun getAccessibilityDescription(
    currentOffer: Int,
    breakpointIndex: Int,
    uiModel: UiModel,
    componentState: ComponentState,
): String {
    val numberOfItemsPerPage = BreakpointCalculator.itemsPerPage(breakpointIndex, uiModel.viewableItems)
    // Offer 3 at 2 per page gives ceil(1.5)+1 = 3, and 5 offers give ceil(2.5) = 3 pages, so the
    // readout is "Page 3 of 3"; offer 0 is always page 1.
    val pageNumber = ceil(currentOffer.toDouble() / numberOfItemsPerPage).toInt() + 1
    val totalPages = ceil(componentState.totalOffers.toDouble() / numberOfItemsPerPage).toInt()

    return ACCESSIBILITY_READOUT_TEXT.format(pageNumber, totalPages)
}

/**
 * Returns true for an empty list or when the clamped breakpoint shows at most one item. With [1,
 * 2], breakpoint 5 clamps to index 1, whose value 2 gives false.
 */
private fun shouldAllowNavigateToNext(breakpointIndex: Int, viewableItemsList: List<Int>): Boolean {
    if (viewableItemsList.isEmpty()) {
        return true
    }
    val index = breakpointIndex.coerceAtMost(viewableItemsList.lastIndex)
    return viewableItemsList[index] <= 1
}
