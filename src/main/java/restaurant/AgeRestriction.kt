package restaurant

import groupbasketui.GroupBasketRestaurant

/** What a restaurant's items need the customer's age confirmed for, and the age. */
data class AgeRestriction(val name: String, val minimumAge: Int)

/** The restaurant's age restriction, when it sells items with a minimum age. */
fun ageRestriction(restaurant: GroupBasketRestaurant): AgeRestriction? =
    restaurant.minimumAge?.let { AgeRestriction(restaurant.name, it) }
