package com.telvinor.android.ui.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Lifts [bar] (gives it elevation) while [list] is scrolled away from its top. */
class ElevationScrollListener(private val list: RecyclerView, private val bar: View) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        bar.elevation = if (list.canScrollVertically(-1)) bar.resources.displayMetrics.density * ELEVATION_DP else 0f
    }

    private companion object {
        const val ELEVATION_DP = 4
    }
}
