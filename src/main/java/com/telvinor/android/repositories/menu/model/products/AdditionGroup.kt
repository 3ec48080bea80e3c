package com.telvinor.android.repositories.menu.model.products

/**
 * A group of additions shown together; a SPINNER group asks for exactly one choice.
 */
data class AdditionGroup(
    val id: String,
    val name: String,
    val type: LayoutType,
    val additionIds: List<String>
) {
    enum class LayoutType {
        SPINNER,
        CHECKBOX
    }
}
