package com.renvalio.menu.ui.adapter.composable

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import menucomponents.PharmacyLicenseCard
import menucomponents.PharmacyLicenseCards
import pharmacy.DisplayPharmacyCard
import scaffold.FeesSheetScaffold
import viewutils.refreshContent

class PharmacyLicenseCardWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    private val pharmacyCards = mutableStateListOf<DisplayPharmacyCard>()

    /**
     * Held as state, so a listener passed later reaches cards that are already composed; until
     * then clicks are ignored.
     */
    private var clickListener by mutableStateOf<(String) -> Unit>(::ignoreClick)

    private var modifier: Modifier = Modifier

    init {
        setViewCompositionStrategy(ViewCompositionStrategy.d_2.b)
    }

    private fun ignoreClick(text: String) {
        /** Ignore clicks if a listener is not configured yet. */
    }

    @Composable
    override fun Content() {
        FeesSheetScaffold {
            // An empty list draws nothing inside the scaffold; exactly one card uses the
            // single-card layout, two or more use the list.
            if (pharmacyCards.size == 1) {
                PharmacyLicenseCard(
                    licenseCard = pharmacyCards.first(),
                    licenseCardLink = clickListener,
                    modifier = modifier
                )
            } else if (pharmacyCards.size > 1) {
                PharmacyLicenseCards(
                    licenseCards = pharmacyCards,
                    licenseCardLink = clickListener,
                    modifier = modifier
                )
            }
        }
    }

    /**
     * Accepts a list of [DisplayPharmacyCard] to display as pharmacy cards.
     *
     * A single card is shown on its own, more than one card is shown as a list of cards.
     *
     * @param displayPharmacyCards the list of cards to pass to the view.
     * @param clickListener receives the clicks on the cards.
     */
    fun showPharmacyCards(
        displayPharmacyCards: List<DisplayPharmacyCard>,
        clickListener: (String) -> Unit
    ) {
        // The contents are replaced in place, so the same observed state list stays in use;
        // passing an empty list clears every card.
        pharmacyCards.clear()
        pharmacyCards.addAll(displayPharmacyCards)
        this.clickListener = clickListener

        refreshContent(this)
    }
}
