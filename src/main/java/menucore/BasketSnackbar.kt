package menucore

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import menuresources.R
import uiextensions.showStyled

/** Tells that the item went in the basket. */
fun CoordinatorLayout.showBasketSnackbar() = Snackbar.make(this, R.string.menu_added_to_basket, Snackbar.LENGTH_SHORT).showStyled()
