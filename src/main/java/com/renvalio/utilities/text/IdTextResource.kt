/*
 * Parcelable resource-id text; formatArgs is null when idText receives no arguments.
 */
package com.renvalio.utilities.text

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class IdTextResource(val id: Int, val formatArgs: List<FormatArgs>?) :
    TextResource()
