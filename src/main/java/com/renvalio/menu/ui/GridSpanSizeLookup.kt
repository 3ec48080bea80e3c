package com.renvalio.menu.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpanSizeLookup(private val recyclerView: RecyclerView, private val defaultSpans: Int) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // With no adapter attached the type is null, so every position gets the default span
        // count.
        val viewType = recyclerView.adapter?.getItemViewType(position)
        // View types 6 and 4 take a single span; everything else uses the default span count.
        return if (viewType == 6 || viewType == 4) {
            1
        } else {
            defaultSpans
        }
    }
}
