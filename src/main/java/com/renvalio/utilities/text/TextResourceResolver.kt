/*
 * Turns a TextResource into a string by its subtype. Plain text is returned as is; an id is
 * formatted with its args when it has any; a plural uses the quantity both to pick the form and as
 * its argument; an array entry is read at its index. The other functions all delegate to resolve.
 */
package com.renvalio.utilities.text

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * The text this [TextResource] stands for, read from [resources].
 */
fun TextResource.resolve(resources: Resources): String = when (this) {
    is SimpleTextResource -> text
    is IdTextResource -> formatArgs?.let { args ->
        resources.getString(id, *args.map { it.value() }.toTypedArray())
    } ?: resources.getString(id)
    is PluralTextResource -> resources.getQuantityString(pluralId, quantity, quantity)
    is ArrayTextResource -> resources.getStringArray(arrayId)[index]
}

/**
 * Delegates to resolve, so both names give the same text.
 */
fun TextResource.asString(resources: Resources): String = resolve(resources)

fun TextResource.getText(resources: Resources): String = resolve(resources)

/**
 * Reads resources from LocalContext, so it can only be called during composition.
 */
@Composable
fun TextResource.asString(): String = resolve(LocalContext.current.resources)

/**
 * Unwraps an arg for getString's varargs; an IntArg stays an Int so numeric placeholders can
 * format it.
 */
private fun FormatArgs.value(): Any = when (this) {
    is FormatArgs.StringArg -> value
    is FormatArgs.IntArg -> value
}
