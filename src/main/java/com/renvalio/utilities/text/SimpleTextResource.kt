/*
 * Parcelable text that is already a plain String, needing no lookup.
 */
package com.renvalio.utilities.text

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SimpleTextResource(val text: String) : TextResource()
