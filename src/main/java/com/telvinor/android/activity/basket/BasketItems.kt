package com.telvinor.android.activity.basket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvinor.android.deprecateddata.Product

/** A row of the basket list; the row's layout is its view type. */
class BasketViewHolder(view: View) : RecyclerView.ViewHolder(view)

/**
 * A product line removed from the basket, to put back on undo: the product, its position in the
 * basket's product list and how many of it there were.
 */
data class Undoable(val product: Product, val position: Int, val count: Int)

/** A basket product that cannot be ordered at the chosen time, with the warning shown for it. */
data class UnavailableItemUiModel(val productName: String, val timePeriod: String, val warningMessage: String)
