/*
 * Represents the offer message for a menu category as a closed set of Parcelable variants. Each
 * variant can travel in Android bundles, and code can match on all of them with an exhaustive
 * when.
 */
package com.renvalio.menu.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import offers.OfferMessage

sealed interface DisplayCategoryOfferMessage : Parcelable, OfferMessage {

    @Parcelize
    object None : DisplayCategoryOfferMessage

    @Parcelize
    object CategoryHasItemWithOffer : DisplayCategoryOfferMessage

    @Parcelize
    data class Bogof(val maxRedemptions: Int? = null) : DisplayCategoryOfferMessage

    /**
     * Unlike Bogof and FreeItem, both discount variants carry an offerId, and callers must pass
     * maxRedemptions even when it is null.
     */
    @Parcelize
    data class ItemLevelDiscountWithValueOff(
            val discountAmount: Int,
            val offerId: String,
            val maxRedemptions: Int?
    ) : DisplayCategoryOfferMessage

    @Parcelize
    data class ItemLevelDiscountWithPercentOff(
            val discountPercentage: Int,
            val offerId: String,
            val maxRedemptions: Int?
    ) : DisplayCategoryOfferMessage

    // Free menu items offer types
    @Parcelize
    data class FreeItem(val maxRedemptions: Int? = null) : DisplayCategoryOfferMessage
}
