package menudisplay

import com.renvalio.menu.model.DisplayCategory
import com.renvalio.menu.model.DisplayItem
import servicetypes.ServiceType

/** What the category screen lists: one category's items, or with no category the menu's highlights. */
data class CategoryItems(
    val category: DisplayCategory?,
    val items: List<DisplayItem.ProductItem>,
    /** The service the items are listed for; ALL_SERVICES closes the category screen. */
    val service: ServiceType? = null,
)
