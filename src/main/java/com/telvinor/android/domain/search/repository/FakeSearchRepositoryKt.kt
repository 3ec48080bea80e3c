/*
 * Top-level data for the generated search entries: one cuisine attached to every fake restaurant,
 * and the keyword pool from which random dish and restaurant names are built.
 */
@file:JvmName("FakeSearchRepositoryKt")

package com.telvinor.android.domain.search.repository

import com.telvinor.android.domain.search.models.CuisineDomainModel

val cuisineTypes = listOf(
    CuisineDomainModel(2, "Italian style pizza"),
)

val restaurantKeywords = listOf(
    "Pizza",
    "Burger",
    "Magic",
    "Maestro",
    "Kitchen",
    "Tasty",
    "Yours",
    "Sushi",
    "Max",
    "Solo",
    "Haus",
    "Italian",
    "Tokyo",
    "City",
    "Yellow",
    "Green",
    "Yoko",
    "Yana",
    "One",
    "Two",
    "Three",
)
