/*
 * Switches the list's foreground between a gradient drawable and a transparent colour on every
 * scroll, depending on whether any item lies past the last fully visible one.
 */
package com.renvalio.menu.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.R

class HorizontalCategoryScrollListener(private val view: RecyclerView) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast throws if the list uses any other layout manager; GridLayoutManager passes
        // because it extends LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val totalItemCount = layoutManager.itemCount
        // When no item is fully visible this is -1, so -1 + 1 = 0 is below any non-empty count and
        // the gradient shows; with 10 items and position 9 fully visible, 10 >= 10 clears it.
        val lastVisibleItemPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()

        // The gradient is shown only while more items remain beyond the last fully visible one.
        if (lastVisibleItemPosition + 1 >= totalItemCount) {
            recyclerView.setForeground(ColorDrawable(Color.TRANSPARENT))
        } else {
            val gradientForeground = ResourcesCompat.getDrawable(
                view.resources,
                R.drawable.horizontal_category_gradient,
                view.context.theme
            )
            recyclerView.setForeground(gradientForeground)
        }
    }
}
