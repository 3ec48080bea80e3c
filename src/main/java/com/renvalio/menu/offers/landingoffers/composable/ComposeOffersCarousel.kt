/*
 * Android View that hosts the Compose offers carousel, so it can be placed in XML or view-based
 * layouts. The mode is held in Compose state, so calling setOffersCarouselMode makes Content
 * recompose with the new value.
 */
package com.renvalio.menu.offers.landingoffers.composable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import offerscarousel.OffersCarousel
import offersmodel.OffersCarouselMode

class ComposeOffersCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val offersCarouselModeState = mutableStateOf<OffersCarouselMode?>(null)

    @Composable
    override fun Content() {
        // A null mode renders nothing, and any UI events from the carousel are discarded.
        getOffersCarouselMode()?.let { offersCarouselMode ->
            OffersCarousel(
                offersCarouselMode,
                onUiEvent = { _, _ -> }
            )
        }
    }

    fun getOffersCarouselMode(): OffersCarouselMode? {
        return this.offersCarouselModeState.value
    }

    fun setOffersCarouselMode(offersCarouselMode: OffersCarouselMode?) {
        this.offersCarouselModeState.value = offersCarouselMode
    }
}
