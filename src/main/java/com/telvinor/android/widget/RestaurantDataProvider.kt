package com.telvinor.android.widget

import com.google.gson.Gson
import com.telvinor.android.repositories.favorite.model.NewFavorite

/** A favourite restaurant as the restaurant widget's job extras carry it (JSON). */
object RestaurantDataProvider {
    private val gson = Gson()

    @JvmStatic
    fun serializeFavorite(favorite: NewFavorite): String = gson.toJson(favorite)

    @JvmStatic
    fun deserializeFavorite(json: String): NewFavorite = gson.fromJson(json, NewFavorite::class.java)
}
