/*
 * Defines where a basket action came from as a sealed set of Parcelable variants, so the origin
 * can be carried in a Parcel and rebuilt on the other side. Each variant writes its own fields by
 * hand in writeToParcel, and a nested Parcelable.Creator reads them back in exactly the same
 * order. Singleton objects write one placeholder int and their creators return the same instance.
 * Data classes encode booleans as 0/1 ints, nested DishType values with writeParcelable, and
 * MenuOriginTracking by calling its writeToParcel inline. A change to any write sequence needs the
 * matching change in its reader, or every later read from a shared parcel shifts.
 */
package com.renvalio.menu.analytics

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.renvalio.menu.domain.model.DishType
import com.renvalio.menu.model.MenuOriginTracking

/**
 * The sealed base declares no Parcel logic of its own, so each subtype must supply
 * describeContents, writeToParcel and a static CREATOR, or it cannot be unparceled.
 */
sealed class BasketActionOriginTracking : Parcelable {
    // basket items
    object Basket : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        /**
         * Writes one placeholder int so the object still puts data in the parcel. BasketCreator
         * reads exactly this int back, and the two sides must stay paired, or later values in the
         * same parcel are read from the wrong position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @Suppress("unused")
        @JvmField
        val CREATOR = BasketCreator()

        class BasketCreator : Parcelable.Creator<Basket> {
            override fun createFromParcel(parcel: Parcel): Basket {
                // Discards the placeholder and returns the singleton, so code that compares
                // origins by identity or with when still matches Basket after a round trip.
                parcel.readInt()
                return Basket
            }
            // Returns an array of nulls of the requested length, as the Creator contract expects.
            override fun newArray(size: Int): Array<Basket?> = arrayOfNulls(size)
        }
    }

    // basket remove
    object BasketRemove : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        /**
         * Same one-int placeholder layout as Basket. It must stay in step with
         * BasketRemoveCreator, which reads one int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @Suppress("unused")
        @JvmField
        val CREATOR = BasketRemoveCreator()

        class BasketRemoveCreator : Parcelable.Creator<BasketRemove> {
            override fun createFromParcel(parcel: Parcel): BasketRemove {
                // Consumes the placeholder and returns the BasketRemove singleton.
                parcel.readInt()
                return BasketRemove
            }
            override fun newArray(size: Int): Array<BasketRemove?> = arrayOfNulls(size)
        }
    }

    // basket stepper add
    object BasketStepperAdd : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        /**
         * Same placeholder layout, which BasketStepperAddCreator reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @Suppress("unused")
        @JvmField
        val CREATOR = BasketStepperAddCreator()

        class BasketStepperAddCreator : Parcelable.Creator<BasketStepperAdd> {
            override fun createFromParcel(parcel: Parcel): BasketStepperAdd {
                parcel.readInt()
                return BasketStepperAdd
            }
            override fun newArray(size: Int): Array<BasketStepperAdd?> = arrayOfNulls(size)
        }
    }

    // basket stepper remove
    object BasketStepperRemove : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        /**
         * Same placeholder layout, which BasketStepperRemoveCreator reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @Suppress("unused")
        @JvmField
        val CREATOR = BasketStepperRemoveCreator()

        class BasketStepperRemoveCreator : Parcelable.Creator<BasketStepperRemove> {
            override fun createFromParcel(parcel: Parcel): BasketStepperRemove {
                parcel.readInt()
                return BasketStepperRemove
            }
            override fun newArray(size: Int): Array<BasketStepperRemove?> = arrayOfNulls(size)
        }
    }

    // cross sell
    data class CrossSell(
        val isComplexItem: Boolean,
        val conversationId: String
    ) : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Booleans go in as 1 or 0. The reader tests != 0, so any nonzero int decodes as true.
            dest.writeInt(if (isComplexItem) 1 else 0)
            // conversationId is non-null here, so the !! in CrossSellCreator holds for parcels
            // written by this method.
            dest.writeString(conversationId)
        }
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = CrossSellCreator()
        }
        class CrossSellCreator : Parcelable.Creator<CrossSell> {
            override fun createFromParcel(parcel: Parcel): CrossSell {
                // Kotlin evaluates the arguments left to right, so the flag int is read before the
                // string, which mirrors the write order.
                return CrossSell(
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }
            override fun newArray(size: Int): Array<CrossSell?> = arrayOfNulls(size)
        }
    }

    // branded cross sell
    data class BrandedCrossSell(
        val isComplexItem: Boolean,
        val conversationId: String
    ) : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Same layout as CrossSell, but BrandedCrossSell is a separate class, so its own
            // CREATOR is resolved when it is read.
            dest.writeInt(if (isComplexItem) 1 else 0)
            dest.writeString(conversationId)
        }
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = BrandedCrossSellCreator()
        }
        class BrandedCrossSellCreator : Parcelable.Creator<BrandedCrossSell> {
            override fun createFromParcel(parcel: Parcel): BrandedCrossSell {
                return BrandedCrossSell(
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }
            override fun newArray(size: Int): Array<BrandedCrossSell?> = arrayOfNulls(size)
        }
    }

    // dish showcase
    data class DishShowcase(
        val type: DishType,
        val isComplexItem: Boolean,
        val index: Int
    ) : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable stores the DishType class name ahead of its data. That is why the
            // reader uses readParcelable with a class loader rather than a fixed creator.
            dest.writeParcelable(type, flags)
            dest.writeInt(if (isComplexItem) 1 else 0)
            dest.writeInt(index)
        }
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = DishShowcaseCreator()
        }
        class DishShowcaseCreator : Parcelable.Creator<DishShowcase> {
            override fun createFromParcel(parcel: Parcel): DishShowcase {
                return DishShowcase(
                    parcel.readParcelable<DishType>(DishShowcase::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<DishShowcase?> = arrayOfNulls(size)
        }
    }

    // favorites
    object Favourites : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        /**
         * Same one-int placeholder layout, which FavouritesCreator reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @Suppress("unused")
        @JvmField
        val CREATOR = FavouritesCreator()

        class FavouritesCreator : Parcelable.Creator<Favourites> {
            override fun createFromParcel(parcel: Parcel): Favourites {
                parcel.readInt()
                return Favourites
            }
            override fun newArray(size: Int): Array<Favourites?> = arrayOfNulls(size)
        }
    }

    // free item pop up
    object FreeItemPopUp : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        /**
         * Same one-int placeholder layout, which FreeItemPopUpCreator reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @Suppress("unused")
        @JvmField
        val CREATOR = FreeItemPopUpCreator()

        class FreeItemPopUpCreator : Parcelable.Creator<FreeItemPopUp> {
            override fun createFromParcel(parcel: Parcel): FreeItemPopUp {
                parcel.readInt()
                return FreeItemPopUp
            }
            override fun newArray(size: Int): Array<FreeItemPopUp?> = arrayOfNulls(size)
        }
    }

    // item selector
    data class ItemSelector(
        val isComplexItem: Boolean? = null,
        val menuOriginTracking: MenuOriginTracking? = null,
        val index: Int? = null,
        val isProductDetailsItem: Boolean = false,
        val isOverallComponent: Boolean = false
    ) : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // nullable values are prefixed with a presence flag
            isComplexItem?.let {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            } ?: dest.writeInt(0)
            menuOriginTracking?.let {
                dest.writeInt(1)
                // menuOriginTracking is written inline, without a class name. The reader therefore
                // builds it through parcelableCreator<MenuOriginTracking>() rather than
                // readParcelable.
                menuOriginTracking.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
            index?.let {
                dest.writeInt(1)
                // The val is smart-cast to Int inside let, so index can be written directly.
                dest.writeInt(index)
            } ?: dest.writeInt(0)
            // These two booleans are non-null, so they have no presence flag and take one int
            // each.
            dest.writeInt(if (isProductDetailsItem) 1 else 0)
            dest.writeInt(if (isOverallComponent) 1 else 0)
        }
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = ItemSelectorCreator()
        }
        class ItemSelectorCreator : Parcelable.Creator<ItemSelector> {
            override fun createFromParcel(parcel: Parcel): ItemSelector {
                return ItemSelector(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcelableCreator<MenuOriginTracking>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<ItemSelector?> = arrayOfNulls(size)
        }
    }

    // item selector remove
    data class ItemSelectorRemove(
        val isComplexItem: Boolean,
        val isProductDetailsItem: Boolean
    ) : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Two flag ints are written in a fixed order: isComplexItem first, then
            // isProductDetailsItem.
            dest.writeInt(if (isComplexItem) 1 else 0)
            dest.writeInt(if (isProductDetailsItem) 1 else 0)
        }
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = ItemSelectorRemoveCreator()
        }
        class ItemSelectorRemoveCreator : Parcelable.Creator<ItemSelectorRemove> {
            override fun createFromParcel(parcel: Parcel): ItemSelectorRemove {
                // The arguments are evaluated left to right, so the first int read becomes
                // isComplexItem, which matches the write order.
                return ItemSelectorRemove(parcel.readInt() != 0, parcel.readInt() != 0)
            }
            override fun newArray(size: Int): Array<ItemSelectorRemove?> = arrayOfNulls(size)
        }
    }

    object Other : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        /**
         * Same one-int placeholder layout, which OtherCreator reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @Suppress("unused")
        @JvmField
        val CREATOR = OtherCreator()

        class OtherCreator : Parcelable.Creator<Other> {
            override fun createFromParcel(parcel: Parcel): Other {
                parcel.readInt()
                return Other
            }
            override fun newArray(size: Int): Array<Other?> = arrayOfNulls(size)
        }
    }

    // quick add
    data class QuickAdd(
        val isComplexItem: Boolean,
        val index: Int,
        val menuOriginTracking: MenuOriginTracking
    ) : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isComplexItem) 1 else 0)
            dest.writeInt(index)
            // The nested tracking object is written last and inline. It must stay last so that
            // QuickAddCreator can read the two ints first and then hand the rest of the parcel to
            // MenuOriginTracking's creator.
            menuOriginTracking.writeToParcel(dest, flags)
        }
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = QuickAddCreator()
        }
        class QuickAddCreator : Parcelable.Creator<QuickAdd> {
            override fun createFromParcel(parcel: Parcel): QuickAdd {
                // The read order is flag, index, then the nested MenuOriginTracking built by its
                // own creator from the current parcel position.
                return QuickAdd(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcelableCreator<MenuOriginTracking>().createFromParcel(parcel)
                )
            }
            override fun newArray(size: Int): Array<QuickAdd?> = arrayOfNulls(size)
        }
    }

    /**
     * Same parcel layout as DishShowcase: a DishType parcelable, then the flag int, then the index
     * int.
     */
    data class QuickAddFromMenuHighlights(
        val type: DishType,
        val isComplexItem: Boolean,
        val index: Int
    ) : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(type, flags)
            dest.writeInt(if (isComplexItem) 1 else 0)
            dest.writeInt(index)
        }
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = QuickAddFromMenuHighlightsCreator()
        }
        class QuickAddFromMenuHighlightsCreator : Parcelable.Creator<QuickAddFromMenuHighlights> {
            override fun createFromParcel(parcel: Parcel): QuickAddFromMenuHighlights {
                return QuickAddFromMenuHighlights(
                    parcel.readParcelable<DishType>(QuickAddFromMenuHighlights::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }
            override fun newArray(size: Int): Array<QuickAddFromMenuHighlights?> = arrayOfNulls(size)
        }
    }

    // reorder carousel
    data class QuickAddFromReorderCarousel(
        val isComplexItem: Boolean,
        val index: Int
    ) : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Two ints with no nested objects: the complex-item flag first, then the index.
            dest.writeInt(if (isComplexItem) 1 else 0)
            dest.writeInt(index)
        }
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = QuickAddFromReorderCarouselCreator()
        }
        class QuickAddFromReorderCarouselCreator : Parcelable.Creator<QuickAddFromReorderCarousel> {
            override fun createFromParcel(parcel: Parcel): QuickAddFromReorderCarousel {
                return QuickAddFromReorderCarousel(
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }
            override fun newArray(size: Int): Array<QuickAddFromReorderCarousel?> = arrayOfNulls(size)
        }
    }

    /**
     * Same parcel layout as DishShowcase: a DishType parcelable, then the flag, then the index.
     */
    data class ReorderCarousel(
        val type: DishType,
        val isComplexItem: Boolean,
        val index: Int
    ) : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(type, flags)
            dest.writeInt(if (isComplexItem) 1 else 0)
            dest.writeInt(index)
        }
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = ReorderCarouselCreator()
        }
        class ReorderCarouselCreator : Parcelable.Creator<ReorderCarousel> {
            override fun createFromParcel(parcel: Parcel): ReorderCarousel {
                return ReorderCarousel(
                    parcel.readParcelable<DishType>(ReorderCarousel::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }
            override fun newArray(size: Int): Array<ReorderCarousel?> = arrayOfNulls(size)
        }
    }

    // search
    data class Search(
        val searchText: String,
        val searchResultsCount: Int,
        val isComplexItem: Boolean
    ) : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The string goes first, so SearchCreator must read it before the two ints. An empty
            // searchText is written and read back unchanged.
            dest.writeString(searchText)
            dest.writeInt(searchResultsCount)
            dest.writeInt(if (isComplexItem) 1 else 0)
        }
        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR = SearchCreator()
        }
        class SearchCreator : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel): Search {
                return Search(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)
        }
    }

    object Submit : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        /**
         * Same one-int placeholder layout, which SubmitCreator reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @Suppress("unused")
        @JvmField
        val CREATOR = SubmitCreator()

        class SubmitCreator : Parcelable.Creator<Submit> {
            override fun createFromParcel(parcel: Parcel): Submit {
                parcel.readInt()
                return Submit
            }
            override fun newArray(size: Int): Array<Submit?> = arrayOfNulls(size)
        }
    }

    object SwipeToRemove : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        /**
         * Same one-int placeholder layout, which SwipeToRemoveCreator reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @Suppress("unused")
        @JvmField
        val CREATOR = SwipeToRemoveCreator()

        class SwipeToRemoveCreator : Parcelable.Creator<SwipeToRemove> {
            override fun createFromParcel(parcel: Parcel): SwipeToRemove {
                parcel.readInt()
                return SwipeToRemove
            }
            override fun newArray(size: Int): Array<SwipeToRemove?> = arrayOfNulls(size)
        }
    }

    object UndoingBasketRemove : BasketActionOriginTracking() {
        override fun describeContents(): Int = 0
        /**
         * Same one-int placeholder layout, which UndoingBasketRemoveCreator reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
        @Suppress("unused")
        @JvmField
        val CREATOR = UndoingBasketRemoveCreator()

        class UndoingBasketRemoveCreator : Parcelable.Creator<UndoingBasketRemove> {
            override fun createFromParcel(parcel: Parcel): UndoingBasketRemove {
                // Consumes the placeholder and returns the singleton, so equality checks against
                // UndoingBasketRemove still hold after unparceling.
                parcel.readInt()
                return UndoingBasketRemove
            }
            override fun newArray(size: Int): Array<UndoingBasketRemove?> = arrayOfNulls(size)
        }
    }
}
