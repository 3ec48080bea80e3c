/*
 * Renders a stamp-card help sheet whose numeric values are formatted as money by the fragment's
 * formatter, using the sheet's default locale.
 */
package com.renvalio.menu.ui

import androidx.compose.runtime.Composable
import stampcard.StampCardHelpData
import stampcardtheme.StampCardHelpDefaults
import stampcardui.StampCardHelpSheet

class StampCardHelpContent(
    private val data: StampCardHelpData,
    private val fragment: MenuLandingPageFragment,
) {

    @Composable
    fun showStampCardHelpContent() {
        StampCardHelpSheet(
            stampCardHelpData = data,
            formatValue = { value ->
                formatStampCardValue(fragment, value)
            },
            locale = StampCardHelpDefaults.locale(),
        )
    }

    /**
     * The sheet's formatValue lambda calls this with the class's own fragment, so each Double goes
     * through that fragment's formatter as the amount argument.
     */
    private fun formatStampCardValue(
            fragment: MenuLandingPageFragment,
            value: Double,
        ): String {
        return fragment.getMoneyFormatter().format(
            amount = value
        )
    }
}
