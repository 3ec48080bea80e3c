package com.telvinor.android.repositories.menu.datasources

import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.shared.request.result.RequestResult

/** A restaurant's menu card with the restaurant it belongs to. */
class MenuResponse(val menu: Menu, val restaurant: Restaurant) : RequestResult()
