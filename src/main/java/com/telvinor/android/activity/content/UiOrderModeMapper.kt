package com.telvinor.android.activity.content

import javax.inject.Inject

/** The restaurant list's mapper of order modes for its screen, which the graph injects into RestaurantListContent; no caller reads a member of it yet. */
class UiOrderModeMapper @Inject constructor()
