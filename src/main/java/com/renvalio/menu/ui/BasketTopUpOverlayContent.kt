/*
 * Renders a top-up banner as a button inside a fees sheet scaffold and reports its more-info taps
 * to the object returned by fragment.viewModelOf().
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import basket.TopUpBanner
import basketui.TopUpBannerButton
import events.BannerActionClicked
import scaffold.FeesSheetScaffold

internal class BasketTopUpOverlayContent(
    private val banner: TopUpBanner,
    private val fragment: MenuLandingPageFragment,
) {

    @Composable
    fun showOverlayContent() {
        // Only topContent is supplied; the banner's text is both displayed and sent in
        // BannerActionClicked, so the event carries exactly what the user saw.
        FeesSheetScaffold(
            topContent = {
                TopUpBannerButton(
                    text = banner.text,
                    onMoreInfoClick = {
                        fragment.viewModelOf().dispatchUiEvent(
                            BannerActionClicked(banner.text)
                        )
                    },
                )
            },
        )
    }
}
