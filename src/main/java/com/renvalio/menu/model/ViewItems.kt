/*
 * Defines a closed set of payload variants, each a data class that writes its fields into an
 * Android Parcel and rebuilds itself from one. Each variant pairs a hand-written writeToParcel
 * with a CREATOR companion that must read the same fields in the same order, because a Parcel
 * holds no field names and one misplaced read shifts every later one. Most nested payloads are
 * written inline through their own writeToParcel and read back through their type's creator; only
 * FromMenuLandingPage writes a type-tagged parcelable.
 */
package com.renvalio.menu.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Being sealed, its direct subclasses are known at compile time, so a when over a ViewItems value
 * can be exhaustive without an else branch.
 */
sealed class ViewItems : ItemActions() {
    data class FromCategory(val displayCategory: DisplayCategory) : ViewItems() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the category inline with no class marker, so the creator must name
            // DisplayCategory.CREATOR explicitly instead of using readParcelable.
            displayCategory.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<FromCategory> {
            override fun createFromParcel(parcel: Parcel) = FromCategory(
                DisplayCategory.CREATOR.createFromParcel(parcel)
            )

            /**
             * Parcelable.Creator requires this; it returns an array of the requested size with
             * every slot null.
             */
            override fun newArray(size: Int): Array<FromCategory?> = arrayOfNulls(size)
        }
    }

    data class FromExternalProduct(val variationId: String) : ViewItems() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(variationId)
        }

        companion object CREATOR : Parcelable.Creator<FromExternalProduct> {
            /**
             * The !! means a null string in the parcel throws a NullPointerException instead of
             * building a variant with a missing id.
             */
            override fun createFromParcel(parcel: Parcel) = FromExternalProduct(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FromExternalProduct?> = arrayOfNulls(size)
        }
    }

    data class FromShowcase(
        val showcaseCategory: MenuShowcaseCategory,
        val menuOriginTracking: MenuOriginTracking
    ) : ViewItems() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Order matters: category first, then tracking, matching the two reads in
            // createFromParcel below.
            showcaseCategory.writeToParcel(dest, flags)
            menuOriginTracking.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<FromShowcase> {
            /**
             * parcelableCreator finds the CREATOR of MenuOriginTracking from its reified type and
             * reads it from where writeToParcel left it, right after the showcase category.
             */
            override fun createFromParcel(parcel: Parcel) =
                FromShowcase(
                    MenuShowcaseCategory.CREATOR.createFromParcel(parcel),
                    parcelableCreator<MenuOriginTracking>().createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<FromShowcase?> = arrayOfNulls(size)
        }
    }

    data class FromMenuLandingPageWithMenuShowcase(
        val menuShowcaseItem: DisplayItem.ProductItem.MenuShowcaseItem,
        val index: Int,
        val menuOriginTracking: MenuOriginTracking
    ) : ViewItems() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written as item, int, tracking; the creator reads them in that order, so moving
            // writeInt alone would make the index come from the tracking's bytes.
            menuShowcaseItem.writeToParcel(dest, flags)
            dest.writeInt(index)
            menuOriginTracking.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<FromMenuLandingPageWithMenuShowcase> {
            override fun createFromParcel(parcel: Parcel) = FromMenuLandingPageWithMenuShowcase(
                DisplayItem.ProductItem.MenuShowcaseItem.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcelableCreator<MenuOriginTracking>().createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<FromMenuLandingPageWithMenuShowcase?> =
                arrayOfNulls(size)
        }
    }

    data class FromMenuLandingPage(val selectedDisplayItem: DisplayItem) : ViewItems() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable stores the concrete class name before the data, so any DisplayItem
            // subtype survives the round trip, and the reader needs a class loader to resolve that
            // name.
            dest.writeParcelable(selectedDisplayItem, flags)
        }

        companion object CREATOR : Parcelable.Creator<FromMenuLandingPage> {
            /**
             * Uses this class's own loader to resolve the stored DisplayItem class; !! throws if
             * the parcel held null.
             */
            override fun createFromParcel(parcel: Parcel) =
                FromMenuLandingPage(
                    parcel.readParcelable<DisplayItem>(FromMenuLandingPage::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<FromMenuLandingPage?> = arrayOfNulls(size)
        }
    }

    data class FromSearch(val restaurantId: String) : ViewItems() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same layout as FromExternalProduct: one string, read back with !!.
            dest.writeString(restaurantId)
        }

        companion object CREATOR : Parcelable.Creator<FromSearch> {
            override fun createFromParcel(parcel: Parcel) = FromSearch(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FromSearch?> = arrayOfNulls(size)
        }
    }
}
