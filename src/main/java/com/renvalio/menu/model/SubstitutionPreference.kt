package com.renvalio.menu.model

import java.io.Serializable

/** What the restaurant does with a product of the basket that turns out unavailable. */
enum class SubstitutionPreference : Serializable {
    BestMatch,
    Remove,
}
