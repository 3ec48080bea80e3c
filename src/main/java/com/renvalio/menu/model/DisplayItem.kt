/*
 * Models the items a menu screen shows as a sealed hierarchy, with five concrete data classes:
 * three product kinds (a showcase item, a restaurant item and two shop layouts) and a basket
 * entry. Each concrete class writes its own Parcelable form by hand. writeToParcel pushes fields
 * into a Parcel in a fixed sequence, and the companion CREATOR pulls them back in exactly that
 * sequence, so the two must always change together. A nullable value travels as a 0/1 presence
 * flag followed by the value only when present, and a list travels as a count followed by that
 * many elements.
 */
package com.renvalio.menu.model

import kotlinx.parcelize.parcelableCreator
import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.renvalio.menu.domain.model.DishType
import com.renvalio.menu.network.model.ImageSource
import com.renvalio.menu.network.model.InitialProductInformation
import com.renvalio.menu.ui.widget.Labels
import delegates.ReflectionDiffComparable
import delegates.TypedDelegate

/**
 * Because the class is sealed, every subclass is declared in this file, so a when over a
 * DisplayItem that covers all five concrete classes needs no else branch. Every property here is
 * abstract, and each concrete class supplies it as a constructor parameter.
 */
sealed class DisplayItem : Parcelable {

    /**
     * Written first by every concrete class and read back with readString()!!, so a parcel whose
     * first string is null makes the CREATOR throw.
     */
    abstract val id: String
    abstract val name: String
    /**
     * Carried as a raw double through writeDouble and readDouble, so the exact binary value,
     * including NaN or infinities, survives a round trip.
     */
    abstract val price: Double
    /**
     * Written and read as a plain int with no range check, so any value, including zero or a
     * negative one, comes back unchanged.
     */
    abstract val basketQuantity: Int
    /**
     * Sent with writeStringList and rebuilt with createStringArrayList()!!, so the restored list
     * is a new ArrayList with the same strings in the same order.
     */
    abstract val basketProductIds: List<String>
    /**
     * Nullable: writeString accepts null and readString returns it, so this field needs no
     * presence flag, unlike priceBeforeDiscount.
     */
    abstract val categoryId: String?
    abstract val isOffline: Boolean
    /**
     * A Double has no null marker in a Parcel, so every writer puts an int flag first. For
     * example, 12.5 is written as 1 then 12.5, while null is written as 0 alone, and the reader
     * takes the double only after a non-zero flag.
     */
    abstract val priceBeforeDiscount: Double?
    abstract val isComplex: Boolean

    /**
     * Groups the catalogue details shared by all product kinds. BasketItem is the only concrete
     * class outside this branch and carries none of these fields.
     */
    sealed class ProductItem : DisplayItem() {
        /**
         * Non-null and read back with readString()!!, unlike description, which is nullable and
         * read without the assertion.
         */
        abstract val category: String
        /**
         * Nullable here, whereas BasketItem declares its own non-null description that is not tied
         * to this property.
         */
        abstract val description: String?
        abstract val labels: List<Labels.Type>
        /**
         * Each variation is written through its own writeToParcel with no class header. On
         * reading, the count comes first, then that many DisplayItemVariation.CREATOR calls.
         */
        abstract val variations: List<DisplayItemVariation>
        /**
         * Written with writeParcelable, which records the concrete class, so whichever subtype was
         * stored is the one restored through the class loader passed to readParcelable.
         */
        abstract val quantityRestrictionState: QuantityRestrictionState
        /**
         * Written with its own writeToParcel and read with DisplayCaloriesAndServings.CREATOR, so
         * no class name or null flag goes with it, and it must never be null.
         */
        abstract val caloriesAndServings: DisplayCaloriesAndServings
        /**
         * Optional and guarded by a 0/1 flag in every writer; the object's own data follows only
         * when the flag is 1.
         */
        abstract val initialProductInformation: InitialProductInformation?

        data class MenuShowcaseItem(
            override val id: String,
            override val name: String,
            override val category: String,
            override val price: Double,
            override val isOffline: Boolean,
            val images: List<ImageSource>,
            override val caloriesAndServings: DisplayCaloriesAndServings,
            override val initialProductInformation: InitialProductInformation?,
            override val isComplex: Boolean,
            override val basketQuantity: Int,
            override val labels: List<Labels.Type>,
            override val basketProductIds: List<String>,
            val sortOrder: Int,
            override val categoryId: String?,
            override val priceBeforeDiscount: Double?,
            override val description: String?,
            override val variations: List<DisplayItemVariation>,
            override val quantityRestrictionState: QuantityRestrictionState,
            val restaurantId: String,
            val dishType: DishType,
            val tracking: MenuShowcaseTracking,
            val dishShowcasePosition: Int
        ) : Parcelable, ProductItem() {

            // Taken from the first of the variations, or empty when there are none
            val firstLabelName: String = variations.firstOrNull()?.name ?: ""

            // Returns 0 because none of the written fields is a file descriptor.
            override fun describeContents() = 0

            // The field order here differs from the other product classes: category follows name,
            // images come early, and restaurantId, dishType, tracking and dishShowcasePosition
            // close the record. firstLabelName is not written, because the constructor recomputes
            // it from the restored variations.
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(name)
                dest.writeString(category)
                dest.writeDouble(price)
                // Booleans go out as 1 or 0, and the reader treats any non-zero int as true.
                dest.writeInt(if (isOffline) 1 else 0)
                // The count goes first so the reader knows how many ImageSource records follow.
                // Zero writes no elements and reads back as an empty list.
                dest.writeInt(images.size)
                // Calls writeToParcel directly, so no class name precedes each image, and the
                // reader must use ImageSource's own creator rather than readParcelable.
                images.forEach { it.writeToParcel(dest, flags) }
                caloriesAndServings.writeToParcel(dest, flags)
                // Writes the presence flag for the optional product information; a 0 here means
                // nothing else is written for this field.
                if (initialProductInformation == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // Inside the else branch the property is smart-cast to non-null, because a val
                    // of a data class cannot change between the check and this call.
                    initialProductInformation.writeToParcel(dest, flags)
                }
                dest.writeInt(if (isComplex) 1 else 0)
                dest.writeInt(basketQuantity)
                dest.writeInt(labels.size)
                // Unlike images, each label goes through writeParcelable, which writes the class
                // name ahead of the data; that is why the reader uses readParcelable with a class
                // loader.
                labels.forEach { label -> dest.writeParcelable(label, flags) }
                // Carries the count inside the string-list encoding, so no separate size int is
                // written for this list.
                dest.writeStringList(basketProductIds)
                dest.writeInt(sortOrder)
                // May write null; readString on the other side returns null for it.
                dest.writeString(categoryId)
                // Presence flag then value; for example, a price of 9.99 before discount becomes
                // the two writes 1 and 9.99.
                if (priceBeforeDiscount == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeDouble(priceBeforeDiscount)
                }
                // Nullable description, so it is read back with plain readString and no non-null
                // assertion.
                dest.writeString(description)
                dest.writeInt(variations.size)
                // Each variation is written in list order, and MutableList on the read side calls
                // the creator once per index, in ascending order, so the order is kept.
                variations.forEach { variation -> variation.writeToParcel(dest, flags) }
                // The restriction state is written with its class name, so the reader restores the
                // same subtype.
                dest.writeParcelable(quantityRestrictionState, flags)
                // Non-null on both sides; readString()!! throws if the parcel holds null at this
                // position.
                dest.writeString(restaurantId)
                // The dish type is written with writeParcelable, so its class is recorded and read
                // back through this class's loader.
                dest.writeParcelable(dishType, flags)
                // Tracking is written raw, with no class header, and read with
                // MenuShowcaseTracking.CREATOR, so it cannot be a subtype that needs its own
                // creator.
                tracking.writeToParcel(dest, flags)
                // The last value of the record; the reader's final argument consumes it, leaving
                // the parcel positioned just after this item.
                dest.writeInt(dishShowcasePosition)
            }

            // Holds the creator that Parcel looks up when unparcelling this class.
            companion object {
                /**
                 * Exposes CREATOR as a static Java field, which is where Android's Parcel
                 * reflection looks for it; without the annotation it would sit inside the
                 * companion object and not be found.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<MenuShowcaseItem> = object : Parcelable.Creator<MenuShowcaseItem> {
                    // Kotlin evaluates named arguments in the order they appear at the call site,
                    // so the reads below follow this argument order and not the constructor's
                    // parameter order; the argument order must mirror writeToParcel exactly.
                    override fun createFromParcel(parcel: Parcel): MenuShowcaseItem {
                        // Each MutableList(n) { ... } below reads n from the parcel first, then
                        // runs its lambda n times, each call consuming the next element.
                        return MenuShowcaseItem(
                            id = parcel.readString()!!,
                            name = parcel.readString()!!,
                            category = parcel.readString()!!,
                            price = parcel.readDouble(),
                            isOffline = parcel.readInt() != 0,
                            images = MutableList(parcel.readInt()) { parcelableCreator<ImageSource>().createFromParcel(parcel) },
                            caloriesAndServings = DisplayCaloriesAndServings.CREATOR.createFromParcel(parcel),
                            initialProductInformation = if (parcel.readInt() == 0) null else InitialProductInformation.CREATOR.createFromParcel(parcel),
                            isComplex = parcel.readInt() != 0,
                            basketQuantity = parcel.readInt(),
                            labels = MutableList(parcel.readInt()) { parcel.readParcelable<Labels.Type>(MenuShowcaseItem::class.java.classLoader)!! },
                            basketProductIds = parcel.createStringArrayList()!!,
                            sortOrder = parcel.readInt(),
                            categoryId = parcel.readString(),
                            priceBeforeDiscount = if (parcel.readInt() != 0) parcel.readDouble() else null,
                            description = parcel.readString(),
                            variations = MutableList(parcel.readInt()) { DisplayItemVariation.CREATOR.createFromParcel(parcel) },
                            quantityRestrictionState = parcel.readParcelable(MenuShowcaseItem::class.java.classLoader)!!,
                            restaurantId = parcel.readString()!!,
                            dishType = parcel.readParcelable(MenuShowcaseItem::class.java.classLoader)!!,
                            tracking = MenuShowcaseTracking.CREATOR.createFromParcel(parcel),
                            dishShowcasePosition = parcel.readInt()
                        )
                    }

                    // Gives Parcel a null-filled array of the requested size for reading arrays of
                    // this type.
                    override fun newArray(size: Int): Array<MenuShowcaseItem?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * The annotation silences lint's ParcelCreator check for this class, whose CREATOR is
         * declared by hand in the companion below.
         */
        @SuppressLint("ParcelCreator")
        data class RestaurantItem(
            override val id: String,
            override val name: String,
            override val price: Double,
            override val basketQuantity: Int,
            override val basketProductIds: List<String>,
            val sortOrder: Int,
            override val categoryId: String?,
            override val isOffline: Boolean,
            override val priceBeforeDiscount: Double?,
            override val category: String,
            override val description: String?,
            override val labels: List<Labels.Type>,
            override val isComplex: Boolean,
            override val variations: List<DisplayItemVariation>,
            val images: List<ImageSource>,
            override val caloriesAndServings: DisplayCaloriesAndServings,
            override val initialProductInformation: InitialProductInformation?,
            override val quantityRestrictionState: QuantityRestrictionState = QuantityRestrictionState.NotRestricted,
            val hasVariablePrice: Boolean,
            val offerMessage: DisplayCategoryItemOfferMessage
        ) :
            Parcelable, ProductItem(), TypedDelegate, ReflectionDiffComparable {

            /**
             * Returns 0, as no field is a file descriptor.
             */
            override fun describeContents() = 0

            /**
             * The sequence runs id, name, price, basket data, sortOrder, categoryId, offline flag
             * and discount, then catalogue fields, with offerMessage last. GridItem and ListItem
             * instead put offerMessage before initialProductInformation, so their layouts are not
             * interchangeable with this one.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(name)
                dest.writeDouble(price)
                dest.writeInt(basketQuantity)
                dest.writeStringList(basketProductIds)
                dest.writeInt(sortOrder)
                dest.writeString(categoryId)
                // The offline flag is written as 1 or 0 and decoded with != 0.
                dest.writeInt(if (isOffline) 1 else 0)
                // A null discount writes only the 0 flag, so the next value read is the category
                // string.
                if (priceBeforeDiscount == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeDouble(priceBeforeDiscount)
                }
                // Non-null category, then a nullable description that readString returns as null
                // when it was null.
                dest.writeString(category)
                dest.writeString(description)
                dest.writeInt(labels.size)
                // Each label is written with its class name, matching the readParcelable call in
                // the CREATOR.
                labels.forEach { dest.writeParcelable(it, flags) }
                dest.writeInt(if (isComplex) 1 else 0)
                dest.writeInt(variations.size)
                // Variations are written raw and are preceded by the count written on the line
                // above.
                variations.forEach { it.writeToParcel(dest, flags) }
                dest.writeInt(images.size)
                // Images are written raw, matching parcelableCreator<ImageSource>() on the read
                // side.
                images.forEach { it.writeToParcel(dest, flags) }
                caloriesAndServings.writeToParcel(dest, flags)
                // The product information is optional, behind a 0/1 flag.
                if (initialProductInformation == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    initialProductInformation.writeToParcel(dest, flags)
                }
                // The default NotRestricted in the constructor applies only when an instance is
                // built in code; unparcelling always passes the stored value.
                dest.writeParcelable(quantityRestrictionState, flags)
                // Whether the price is variable, encoded as 1 or 0.
                dest.writeInt(if (hasVariablePrice) 1 else 0)
                // The offer message is written with its class name and is the final value of this
                // record.
                dest.writeParcelable(offerMessage, flags)
            }

            /**
             * Holds the hand-written creator matching the writeToParcel layout above.
             */
            companion object {
                /**
                 * A static field, so Parcel's reflection can find CREATOR.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<RestaurantItem> = object : Parcelable.Creator<RestaurantItem> {
                    // Reads in argument order, which here matches the write order above field for
                    // field.
                    override fun createFromParcel(parcel: Parcel): RestaurantItem {
                        // Field count and order must match writeToParcel; one missing or extra
                        // read shifts every later field and corrupts or breaks the rest of the
                        // parcel.
                        return RestaurantItem(
                            id = parcel.readString()!!,
                            name = parcel.readString()!!,
                            price = parcel.readDouble(),
                            basketQuantity = parcel.readInt(),
                            basketProductIds = parcel.createStringArrayList()!!,
                            sortOrder = parcel.readInt(),
                            categoryId = parcel.readString(),
                            isOffline = parcel.readInt() != 0,
                            priceBeforeDiscount = if (parcel.readInt() != 0) parcel.readDouble() else null,
                            category = parcel.readString()!!,
                            description = parcel.readString(),
                            labels = MutableList(parcel.readInt()) {
                                // Uses this class's class loader to resolve the class name that
                                // writeParcelable stored, then asserts the result is non-null.
                                parcel.readParcelable<Labels.Type>(RestaurantItem::class.java.classLoader)!!
                            },
                            isComplex = parcel.readInt() != 0,
                            variations = MutableList(parcel.readInt()) { DisplayItemVariation.CREATOR.createFromParcel(parcel) },
                            images = MutableList(parcel.readInt()) { parcelableCreator<ImageSource>().createFromParcel(parcel) },
                            caloriesAndServings = DisplayCaloriesAndServings.CREATOR.createFromParcel(parcel),
                            initialProductInformation = if (parcel.readInt() != 0) InitialProductInformation.CREATOR.createFromParcel(parcel) else null,
                            quantityRestrictionState = parcel.readParcelable(RestaurantItem::class.java.classLoader)!!,
                            hasVariablePrice = parcel.readInt() != 0,
                            offerMessage = parcel.readParcelable(RestaurantItem::class.java.classLoader)!!
                        )
                    }

                    // Allocates a null-filled array for Parcel when a typed array is read.
                    override fun newArray(size: Int): Array<RestaurantItem?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Adds the variable-price flag and offer message for the two shop layouts; both concrete
         * subclasses share one parcel layout, yet each has its own CREATOR, so a parcel must be
         * read with the creator of the class that wrote it.
         */
        sealed class ShopItem : ProductItem(), ReflectionDiffComparable {

            /**
             * Parcelled as an int flag in the last position of both shop layouts.
             */
            abstract val hasVariablePrice: Boolean

            /**
             * Parcelled with writeParcelable, so the concrete message class is restored on read.
             */
            abstract val offerMessage: DisplayCategoryItemOfferMessage

            /**
             * The annotation suppresses lint's ParcelCreator warning; the CREATOR is supplied by
             * hand in the companion.
             */
            @SuppressLint("ParcelCreator")
            data class GridItem(
                override val id: String,
                override val name: String,
                override val price: Double,
                override val basketQuantity: Int,
                override val basketProductIds: List<String>,
                val sortOrder: Int,
                override val categoryId: String?,
                override val isOffline: Boolean,
                override val priceBeforeDiscount: Double?,
                override val category: String,
                override val description: String?,
                override val labels: List<Labels.Type>,
                override val isComplex: Boolean,
                override val variations: List<DisplayItemVariation>,
                val images: List<ImageSource>,
                override val caloriesAndServings: DisplayCaloriesAndServings,
                override val offerMessage: DisplayCategoryItemOfferMessage,
                override val initialProductInformation: InitialProductInformation?,
                override val quantityRestrictionState: QuantityRestrictionState,
                override val hasVariablePrice: Boolean
            ) :
                Parcelable, ShopItem() {

                /**
                 * Returns 0 because there are no file descriptors to flag.
                 */
                override fun describeContents() = 0

                /**
                 * The layout is identical to ListItem's. Compared with RestaurantItem,
                 * offerMessage comes right after caloriesAndServings and hasVariablePrice ends the
                 * record.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(id)
                    dest.writeString(name)
                    dest.writeDouble(price)
                    dest.writeInt(basketQuantity)
                    dest.writeStringList(basketProductIds)
                    dest.writeInt(sortOrder)
                    dest.writeString(categoryId)
                    dest.writeInt(if (isOffline) 1 else 0)
                    // Presence flag for the optional discount price; the double follows only when
                    // the flag is 1.
                    if (priceBeforeDiscount == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeDouble(priceBeforeDiscount)
                    }
                    dest.writeString(category)
                    dest.writeString(description)
                    dest.writeInt(labels.size)
                    // Labels are written with class names, matching readParcelable in the CREATOR.
                    labels.forEach { dest.writeParcelable(it, flags) }
                    dest.writeInt(if (isComplex) 1 else 0)
                    dest.writeInt(variations.size)
                    variations.forEach { it.writeToParcel(dest, flags) }
                    dest.writeInt(images.size)
                    images.forEach { it.writeToParcel(dest, flags) }
                    caloriesAndServings.writeToParcel(dest, flags)
                    // The offer message is written here, before the optional product information,
                    // and the CREATOR reads it at the same position.
                    dest.writeParcelable(offerMessage, flags)
                    // Flag 0 means no product information follows, so the next read is the
                    // restriction state.
                    if (initialProductInformation == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        initialProductInformation.writeToParcel(dest, flags)
                    }
                    dest.writeParcelable(quantityRestrictionState, flags)
                    // The final value; the CREATOR's last argument decodes it with != 0.
                    dest.writeInt(if (hasVariablePrice) 1 else 0)
                }

                /**
                 * Holds GridItem's creator; it must stay in step with writeToParcel above.
                 */
                companion object {
                    /**
                     * A static field, as Parcel's reflection requires for CREATOR.
                     */
                    @JvmField
                    val CREATOR: Parcelable.Creator<GridItem> = object : Parcelable.Creator<GridItem> {
                        // Builds the item by reading the parcel in the same order that
                        // writeToParcel wrote it.
                        override fun createFromParcel(parcel: Parcel): GridItem {
                            // Arguments are evaluated top to bottom, so each one consumes the next
                            // value in the parcel.
                            return GridItem(
                                id = parcel.readString()!!,
                                name = parcel.readString()!!,
                                price = parcel.readDouble(),
                                basketQuantity = parcel.readInt(),
                                basketProductIds = parcel.createStringArrayList()!!,
                                sortOrder = parcel.readInt(),
                                categoryId = parcel.readString(),
                                isOffline = parcel.readInt() != 0,
                                priceBeforeDiscount = if (parcel.readInt() != 0) parcel.readDouble() else null,
                                category = parcel.readString()!!,
                                description = parcel.readString(),
                                labels = MutableList(parcel.readInt()) {
                                    // Resolves each label's stored class through GridItem's class
                                    // loader.
                                    parcel.readParcelable<Labels.Type>(GridItem::class.java.classLoader)!!
                                },
                                isComplex = parcel.readInt() != 0,
                                variations = MutableList(parcel.readInt()) { DisplayItemVariation.CREATOR.createFromParcel(parcel) },
                                images = MutableList(parcel.readInt()) { parcelableCreator<ImageSource>().createFromParcel(parcel) },
                                caloriesAndServings = DisplayCaloriesAndServings.CREATOR.createFromParcel(parcel),
                                offerMessage = parcel.readParcelable(GridItem::class.java.classLoader)!!,
                                initialProductInformation = if (parcel.readInt() != 0) InitialProductInformation.CREATOR.createFromParcel(parcel) else null,
                                quantityRestrictionState = parcel.readParcelable(GridItem::class.java.classLoader)!!,
                                hasVariablePrice = parcel.readInt() != 0
                            )
                        }

                        // Supplies Parcel with a null-filled array of the given size.
                        override fun newArray(size: Int): Array<GridItem?> = arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same fields and parcel layout as GridItem; only the concrete type differs, which
             * lets a when over ShopItem tell the two apart.
             */
            @SuppressLint("ParcelCreator")
            data class ListItem(
                override val id: String,
                override val name: String,
                override val price: Double,
                override val basketQuantity: Int,
                override val basketProductIds: List<String>,
                val sortOrder: Int,
                override val categoryId: String?,
                override val isOffline: Boolean,
                override val priceBeforeDiscount: Double?,
                override val category: String,
                override val description: String?,
                override val labels: List<Labels.Type>,
                override val isComplex: Boolean,
                override val variations: List<DisplayItemVariation>,
                val images: List<ImageSource>,
                override val caloriesAndServings: DisplayCaloriesAndServings,
                override val offerMessage: DisplayCategoryItemOfferMessage,
                override val initialProductInformation: InitialProductInformation?,
                override val quantityRestrictionState: QuantityRestrictionState,
                override val hasVariablePrice: Boolean
            ) :
                Parcelable, ShopItem() {

                /**
                 * Returns 0, since no field is a file descriptor.
                 */
                override fun describeContents() = 0

                /**
                 * Writes the same sequence as GridItem, so a change to one shop layout has to be
                 * made in both classes and in both CREATORs.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(id)
                    dest.writeString(name)
                    dest.writeDouble(price)
                    dest.writeInt(basketQuantity)
                    dest.writeStringList(basketProductIds)
                    dest.writeInt(sortOrder)
                    dest.writeString(categoryId)
                    dest.writeInt(if (isOffline) 1 else 0)
                    // For example, a null discount writes 0 and nothing more; 4.5 writes 1 then
                    // 4.5.
                    if (priceBeforeDiscount == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeDouble(priceBeforeDiscount)
                    }
                    dest.writeString(category)
                    dest.writeString(description)
                    dest.writeInt(labels.size)
                    labels.forEach { dest.writeParcelable(it, flags) }
                    dest.writeInt(if (isComplex) 1 else 0)
                    dest.writeInt(variations.size)
                    variations.forEach { it.writeToParcel(dest, flags) }
                    dest.writeInt(images.size)
                    images.forEach { it.writeToParcel(dest, flags) }
                    caloriesAndServings.writeToParcel(dest, flags)
                    // The offer message is written ahead of the product information, as in
                    // GridItem.
                    dest.writeParcelable(offerMessage, flags)
                    if (initialProductInformation == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        initialProductInformation.writeToParcel(dest, flags)
                    }
                    // The restriction state carries its class name, so the right subtype is
                    // restored.
                    dest.writeParcelable(quantityRestrictionState, flags)
                    dest.writeInt(if (hasVariablePrice) 1 else 0)
                }

                /**
                 * Holds ListItem's creator, which mirrors the writes above.
                 */
                companion object {
                    /**
                     * A static field for Parcel's reflective lookup.
                     */
                    @JvmField
                    val CREATOR: Parcelable.Creator<ListItem> = object : Parcelable.Creator<ListItem> {
                        // Reads the fields in the order ListItem's writeToParcel wrote them.
                        override fun createFromParcel(parcel: Parcel): ListItem {
                            // Every read must pair with one write above; a missing or extra read
                            // shifts all later fields.
                            return ListItem(
                                id = parcel.readString()!!,
                                name = parcel.readString()!!,
                                price = parcel.readDouble(),
                                basketQuantity = parcel.readInt(),
                                basketProductIds = parcel.createStringArrayList()!!,
                                sortOrder = parcel.readInt(),
                                categoryId = parcel.readString(),
                                isOffline = parcel.readInt() != 0,
                                priceBeforeDiscount = if (parcel.readInt() != 0) parcel.readDouble() else null,
                                category = parcel.readString()!!,
                                description = parcel.readString(),
                                labels = MutableList(parcel.readInt()) {
                                    // Resolves each label's class with ListItem's class loader.
                                    parcel.readParcelable<Labels.Type>(ListItem::class.java.classLoader)!!
                                },
                                isComplex = parcel.readInt() != 0,
                                variations = MutableList(parcel.readInt()) { DisplayItemVariation.CREATOR.createFromParcel(parcel) },
                                images = MutableList(parcel.readInt()) { parcelableCreator<ImageSource>().createFromParcel(parcel) },
                                caloriesAndServings = DisplayCaloriesAndServings.CREATOR.createFromParcel(parcel),
                                offerMessage = parcel.readParcelable(ListItem::class.java.classLoader)!!,
                                initialProductInformation = if (parcel.readInt() != 0) InitialProductInformation.CREATOR.createFromParcel(parcel) else null,
                                quantityRestrictionState = parcel.readParcelable(ListItem::class.java.classLoader)!!,
                                hasVariablePrice = parcel.readInt() != 0
                            )
                        }

                        // Gives Parcel a null-filled array of the requested size.
                        override fun newArray(size: Int): Array<ListItem?> = arrayOfNulls(size)
                    }
                }
            }
        }
    }

    /**
     * A basket entry holds only the shared DisplayItem fields plus a non-null description and a
     * selection flag, so it carries no images, variations or labels.
     */
    @SuppressLint("ParcelCreator")
    data class BasketItem(
        override val id: String,
        override val name: String,
        override val price: Double,
        override val basketQuantity: Int,
        override val basketProductIds: List<String>,
        val sortOrder: Int,
        override val categoryId: String?,
        override val isOffline: Boolean,
        override val priceBeforeDiscount: Double?,
        override val isComplex: Boolean,
        val description: String,
        val noModifierOrDealSelectionsMade: Boolean
    ) :
        Parcelable, DisplayItem(), TypedDelegate, ReflectionDiffComparable {

        /**
         * Returns 0, as nothing written is a file descriptor.
         */
        override fun describeContents() = 0

        /**
         * Starts with the same run of fields as RestaurantItem and the shop layouts, from id
         * through the discount, then isComplex, description and the selection flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(name)
            dest.writeDouble(price)
            dest.writeInt(basketQuantity)
            dest.writeStringList(basketProductIds)
            dest.writeInt(sortOrder)
            dest.writeString(categoryId)
            dest.writeInt(if (isOffline) 1 else 0)
            // The discount is flagged; the reader below uses == 0 to choose null, which matches
            // the 0 written here.
            if (priceBeforeDiscount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(priceBeforeDiscount)
            }
            // isComplex is written after the discount block here, whereas the product classes
            // write it after their labels.
            dest.writeInt(if (isComplex) 1 else 0)
            // The description must be non-null, because the reader asserts readString()!! at this
            // position.
            dest.writeString(description)
            // The final value, read back as true for any non-zero int.
            dest.writeInt(if (noModifierOrDealSelectionsMade) 1 else 0)
        }

        /**
         * Holds BasketItem's creator; its type is inferred from the object expression.
         */
        companion object {
            /**
             * Exposes CREATOR as a static field so Parcel can find it by reflection.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<BasketItem> {
                // Builds a BasketItem from expression-bodied reads, whose named-argument order
                // matches writeToParcel.
                override fun createFromParcel(parcel: Parcel) =
                    BasketItem(
                        id = parcel.readString()!!,
                        name = parcel.readString()!!,
                        price = parcel.readDouble(),
                        basketQuantity = parcel.readInt(),
                        basketProductIds = parcel.createStringArrayList()!!,
                        sortOrder = parcel.readInt(),
                        categoryId = parcel.readString(),
                        isOffline = parcel.readInt() != 0,
                        priceBeforeDiscount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        isComplex = parcel.readInt() != 0,
                        description = parcel.readString()!!,
                        noModifierOrDealSelectionsMade = parcel.readInt() != 0
                    )

                // Returns a null-filled array of the given size for Parcel's typed-array reads.
                override fun newArray(size: Int): Array<BasketItem?> = arrayOfNulls(size)
            }
        }
    }

}
