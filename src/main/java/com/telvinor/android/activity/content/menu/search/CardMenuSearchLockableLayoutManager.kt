package com.telvinor.android.activity.content.menu.search

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The menu search's list layout; its scrolling can be locked (e.g. while a product opens). */
class CardMenuSearchLockableLayoutManager(context: Context) : LinearLayoutManager(context) {

    var isScrollEnabled = true

    override fun canScrollVertically() = isScrollEnabled && super.canScrollVertically()
}
