/*
 * Converts a legacy Favorite into the NewFavorite model, passing its fields positionally in
 * constructor order.
 */
@file:JvmName("MigrationFavoriteKt")

package com.telvinor.android.database

import com.telvinor.android.data.Favorite
import com.telvinor.android.repositories.favorite.model.NewFavorite

internal fun Favorite.toNew(): NewFavorite {
    // The enum's ordinal is stored, so reordering the polygonStatus enum changes the saved number.
    val ordinal = this.polygonStatus.ordinal
    return NewFavorite(
        this.id,
        this.name,
        ordinal,
        this.logoURL,
        this.address,
        this.postcode,
        this.currentFormattedAddress,
        this.latitude,
        this.longitude,
        this.deliveryArea,
        this.country,
        "",
        this.dateAdded
    )
}
