/*
 * Parcelable plurals text: a plurals id and the quantity choosing its form.
 */
package com.renvalio.utilities.text

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class PluralTextResource(val pluralId: Int, val quantity: Int) :
    TextResource()
