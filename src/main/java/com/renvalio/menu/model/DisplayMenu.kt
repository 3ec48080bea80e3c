package com.renvalio.menu.model

/**
 * One restaurant's menu as the screens show it: its categories in menu order and the items they
 * list (each item once, in the order of the first category that lists it).
 */
data class DisplayMenu(
    val restaurantId: String,
    val restaurantName: String,
    val restaurantSeoName: String,
    val categories: List<DisplayCategory>,
    val description: String,
    val subtitle: String,
    val items: List<DisplayItem.ProductItem>
)
