/*
 * Carries a quick-add request to put a product in the basket, holding the product item, an integer
 * index and an origin-tracking value, and lets it cross an Android Parcel. writeToParcel and
 * FromQuickAddCreator must agree on field order and encoding. equals, hashCode and toString give
 * the class value semantics over those three fields.
 */
package com.renvalio.menu.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

sealed class AddItemToBasket : ItemActions() {
    class FromQuickAdd(
        val productItem: DisplayItem.ProductItem,
        val index: Int,
        val menuOriginTracking: MenuOriginTracking
    ) : AddItemToBasket() {

        // Reads the fields in the order writeToParcel writes them.
        class FromQuickAddCreator : Parcelable.Creator<FromQuickAdd> {
            /**
             * The item is read back with a class-name header, while menuOriginTracking is read
             * straight from its creator with no header, matching how writeToParcel writes each
             * one. If the item was written as null, the !! throws.
             */
            override fun createFromParcel(parcel: Parcel): FromQuickAdd =
                FromQuickAdd(
                    parcel.readParcelable<DisplayItem.ProductItem>(FromQuickAdd::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcelableCreator<MenuOriginTracking>().createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<FromQuickAdd?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromQuickAdd> = FromQuickAddCreator()
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            when {
                this === other -> return true
                other !is FromQuickAdd -> return false
                else -> {
                    if (this.productItem != other.productItem) return false
                    if (this.index != other.index) return false
                    if (this.menuOriginTracking != other.menuOriginTracking) return false
                }
            }
            return true
        }

        override fun hashCode(): Int =
            (productItem.hashCode() * 31 + index.hashCode()) * 31 + menuOriginTracking.hashCode()

        override fun toString(): String =
            "FromQuickAdd(productItem=$productItem, index=$index, menuOriginTracking=$menuOriginTracking)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(productItem, flags)
            dest.writeInt(index)
            menuOriginTracking.writeToParcel(dest, flags)
        }
    }
}
