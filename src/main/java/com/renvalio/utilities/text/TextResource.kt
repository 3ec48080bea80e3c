package com.renvalio.utilities.text

import android.os.Parcelable

/**
 * Text to be displayed, held either as a plain [String] or as a resource id.
 *
 * There are helper methods available in the companion object and as an extension to [String]
 * should you need a new [TextResource].
 */
sealed class TextResource : Parcelable {
    /**
     * The subclasses are internal, so code outside this module builds a TextResource only through
     * these helpers. An empty formatArgs is stored as null, so two calls without arguments give
     * equal values.
     */
    companion object {
        /**
         * A [TextResource] for a resource [id] with optional [formatArgs].
         * When no [formatArgs] are given, none are stored.
         *
         * @param id A resource id.
         *
         * @param formatArgs Values to go with the resource.
         */
        fun idText(id: Int, vararg formatArgs: FormatArgs): TextResource =
            IdTextResource(id, if (formatArgs.isEmpty()) null else ArrayList(formatArgs.asList()))

        /**
         * A [TextResource] for a plurals resource.
         *
         * @param id A plurals resource id.
         * @param pluralValue An integer used to choose which plural to display.
         */
        fun pluralText(id: Int, pluralValue: Int): TextResource =
            PluralTextResource(id, pluralValue)

        /**
         * A [TextResource] wrapping a [String].
         * Handy when the value is already a [String].
         */
        fun String.toTextResource(): TextResource = SimpleTextResource(this)
        /**
         * Same result as toTextResource, for callers that prefer a plain function call.
         */
        fun simpleText(text: String): TextResource = SimpleTextResource(text)
    }
}
