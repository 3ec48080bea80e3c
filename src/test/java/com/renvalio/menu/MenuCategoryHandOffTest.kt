/*
 * Writes two ItemActions into a Bundle, one of them a category with nested subcategories. It then
 * passes the Bundle through a Parcel, reads it back, and expects both values to compare equal to
 * what was written.
 */
package com.renvalio.menu

import android.os.Bundle
import android.os.Parcel
import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayCategoryOfferMessage
import com.renvalio.menu.model.ItemActions
import com.renvalio.menu.model.MenuOriginTracking
import com.renvalio.menu.model.MenuShowcaseCategory
import com.renvalio.menu.model.ViewItems
import com.renvalio.menu.network.model.ImageSource
import com.renvalio.utilities.text.TextResource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuCategoryHandOffTest {
    /**
     * Each level gets two item ids derived from its id, an offer message and an image, so the
     * parcel has nested values to carry at every depth.
     */
    private fun category(id: String, sub: List<DisplayCategory> = emptyList()) = DisplayCategory(
        id, TextResource.simpleText("Cat $id"), false, "", false, false, 0, listOf("$id-1", "$id-2"), "",
        DisplayCategoryOfferMessage.Bogof(2), listOf(ImageSource("cdn", null)), setOf("root"), sub,
    )

    @Test
    fun aCategoryWithItsSubcategoriesReachesTheCategoryScreenWhole() {
        val opened = ViewItems.FromCategory(category("pizzas", listOf(category("red", listOf(category("hot"))), category("white"))))
        val parcel = Parcel.obtain()
        val showcase = ViewItems.FromShowcase(MenuShowcaseCategory("popular", "Popular"), MenuOriginTracking.DISH_SHOWCASE)
        Bundle().apply { putParcelable("actions", opened); putParcelable("showcase", showcase) }.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts at the Bundle just written.
        parcel.setDataPosition(0)
        // The Bundle is read with the class loader of ItemActions, which getParcelable needs to
        // rebuild those classes.
        val read = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = ItemActions::class.java.classLoader }
        assertEquals(opened, read.getParcelable<ItemActions>("actions"))
        assertEquals(showcase, read.getParcelable<ItemActions>("showcase"))
    }
}
