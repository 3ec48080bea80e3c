package mapper

import com.renvalio.menu.model.QuantityRestrictionState

/** The most of one item a basket may hold, for the product screens; 0 when it is not limited. */
object QuantityRestrictionMapper {
    fun map(state: QuantityRestrictionState?): Int = when (state) {
        null, QuantityRestrictionState.NotRestricted -> 0
    }
}
