/*
 * Models a display category that forms a tree through its subCategories list, and carries the
 * whole tree across an Android Parcel. Images, parent ids and subcategories are each written as a
 * count followed by that many entries. DisplayCategoryCreator reads them back in the same order
 * and recurses through CREATOR for each child. equals and hashCode cover every field, children
 * included, so comparing two trees walks both fully.
 */
package com.renvalio.menu.model

import kotlinx.parcelize.parcelableCreator
import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.renvalio.menu.network.model.ImageSource
import com.renvalio.utilities.text.TextResource

/**
 * subCategories is the only var property, and both equals and hashCode read it, so reassigning it
 * changes the hash of a category already held in a hash-based set or map.
 */
@SuppressLint("ParcelCreator")
class DisplayCategory(
    val id: String,
    val title: TextResource,
    val isSelected: Boolean,
    val preview: String,
    val offerBogof: Boolean,
    val offerBogohp: Boolean,
    val quantity: Int,
    val itemIds: List<String>,
    val description: String,
    val offerMessage: DisplayCategoryOfferMessage,
    val images: List<ImageSource>,
    val parentCategoryIds: Set<String>,
    var subCategories: List<DisplayCategory>
) : Parcelable {

    // Reads the fields in the order writeToParcel writes them.
    class DisplayCategoryCreator : Parcelable.Creator<DisplayCategory> {
        override fun createFromParcel(parcel: Parcel): DisplayCategory {
            val id = parcel.readString()!!
            val title = parcel.readParcelable<TextResource>(DisplayCategory::class.java.classLoader)!!
            val isSelected = parcel.readInt() != 0
            val preview = parcel.readString()!!
            val offerBogof = parcel.readInt() != 0
            val offerBogohp = parcel.readInt() != 0
            val quantity = parcel.readInt()
            // createStringArrayList pairs with writeStringList, which carries its own length, so
            // no separate count is read here.
            val itemIds = parcel.createStringArrayList()!!
            val description = parcel.readString()!!
            val offerMessage =
                parcel.readParcelable<DisplayCategoryOfferMessage>(DisplayCategory::class.java.classLoader)!!
            // Images carry no class header, so each one is read straight from the ImageSource
            // creator. A stored count of 2 reads exactly two images; a count that disagrees with
            // what was written shifts every later read.
            val imageCount = parcel.readInt()
            val images = ArrayList<ImageSource>(imageCount)
            for (index in 0 until imageCount) {
                images.add(parcelableCreator<ImageSource>().createFromParcel(parcel))
            }
            val parentCount = parcel.readInt()
            // A LinkedHashSet keeps the ids in the order they were written, and because they were
            // written from a Set, no duplicates arise.
            val parentCategoryIds = LinkedHashSet<String>(parentCount)
            for (index in 0 until parentCount) {
                parentCategoryIds.add(parcel.readString()!!)
            }
            val subCategoryCount = parcel.readInt()
            val subCategories = ArrayList<DisplayCategory>(subCategoryCount)
            // Each child is decoded by this same creator, so a leaf whose written count is 0 ends
            // the recursion, and the nesting depth of the tree sets the recursion depth.
            for (index in 0 until subCategoryCount) {
                subCategories.add(CREATOR.createFromParcel(parcel))
            }
            return DisplayCategory(
                id, title, isSelected, preview, offerBogof, offerBogohp, quantity, itemIds, description,
                offerMessage, images, parentCategoryIds, subCategories
            )
        }

        override fun newArray(size: Int): Array<DisplayCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayCategory> = DisplayCategoryCreator()
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is DisplayCategory -> return false
            else -> {
                if (this.id != other.id) return false
                if (this.title != other.title) return false
                if (this.isSelected != other.isSelected) return false
                if (this.preview != other.preview) return false
                if (this.offerBogof != other.offerBogof) return false
                if (this.offerBogohp != other.offerBogohp) return false
                if (this.quantity != other.quantity) return false
                if (this.itemIds != other.itemIds) return false
                if (this.description != other.description) return false
                if (this.offerMessage != other.offerMessage) return false
                if (this.images != other.images) return false
                if (this.parentCategoryIds != other.parentCategoryIds) return false
                if (this.subCategories != other.subCategories) return false
            }
        }
        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash in declaration order. Int overflow
     * wraps silently, and the list and set hashes recurse into images and children.
     */
    override fun hashCode(): Int =
        ((((((((((((id.hashCode() * 31 + title.hashCode()) * 31 + isSelected.hashCode()) * 31 + preview.hashCode()) * 31 + offerBogof.hashCode()) * 31 + offerBogohp.hashCode()) * 31 + quantity.hashCode()) * 31 + itemIds.hashCode()) * 31 + description.hashCode()) * 31 + offerMessage.hashCode()) * 31 + images.hashCode()) * 31 + parentCategoryIds.hashCode()) * 31 + subCategories.hashCode())

    override fun toString(): String =
        "DisplayCategory(id=$id, title=$title, isSelected=$isSelected, preview=$preview, offerBogof=$offerBogof, offerBogohp=$offerBogohp, quantity=$quantity, itemIds=$itemIds, description=$description, offerMessage=$offerMessage, images=$images, parentCategoryIds=$parentCategoryIds, subCategories=$subCategories)"

    /**
     * The fields are written from id through subCategories in the order the creator reads them, so
     * a new field must go in at the same position on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(title, flags)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(preview)
        dest.writeInt(if (offerBogof) 1 else 0)
        dest.writeInt(if (offerBogohp) 1 else 0)
        dest.writeInt(quantity)
        dest.writeStringList(itemIds)
        dest.writeString(description)
        dest.writeParcelable(offerMessage, flags)
        dest.writeInt(images.size)
        for (item in images) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(parentCategoryIds.size)
        for (item in parentCategoryIds) {
            dest.writeString(item)
        }
        // Each child writes its whole subtree before the next sibling, and the creator's recursive
        // read depends on this depth-first layout.
        dest.writeInt(subCategories.size)
        for (item in subCategories) {
            item.writeToParcel(dest, flags)
        }
    }
}
