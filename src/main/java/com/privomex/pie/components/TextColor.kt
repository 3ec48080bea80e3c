package com.privomex.pie.components

/** The design system's text colours a button or label may take. */
enum class TextColor {
    Default,
    Error,
}
