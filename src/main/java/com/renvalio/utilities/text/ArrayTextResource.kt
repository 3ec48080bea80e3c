/*
 * Parcelable text entry holding an array id and an index within it.
 */
package com.renvalio.utilities.text

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class ArrayTextResource(
    val arrayId: Int,
    val index: Int
) : TextResource()
